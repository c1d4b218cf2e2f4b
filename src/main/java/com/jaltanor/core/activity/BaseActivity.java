package com.jaltanor.core.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xui.widget.slideback.SlideBack;
import com.xuexiang.xui.widget.slideback.SlideBackManager;

/**
 * 基础Activity：有绑定时显示绑定的布局，否则作为页面容器显示 intent 指定的页面
 */
public class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initStatusBarStyle();
        super.onCreate(savedInstanceState);
        binding = viewBindingInflate(getLayoutInflater());
        if (binding != null) {
            setContentView(binding.getRoot());
        } else if (savedInstanceState == null && getIntent().hasExtra(PageOption.KEY_PAGE)) {
            try {
                openPage(Class.forName(getIntent().getStringExtra(PageOption.KEY_PAGE)).asSubclass(Fragment.class),
                        getIntent().getBundleExtra(PageOption.KEY_ARGS));
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
        }
        if (isSupportSlideBack()) {
            SlideBackManager slideBackManager = SlideBack.with(this);
            slideBackManager.haveScroll(true);
            slideBackManager.callBack(this::finish);
            slideBackManager.register();
        }
    }

    /**
     * 布局的绑定，为null时作为页面容器
     */
    protected VB viewBindingInflate(LayoutInflater inflater) {
        return null;
    }

    /**
     * 状态栏样式
     */
    protected void initStatusBarStyle() {
    }

    /**
     * 是否支持滑动返回
     */
    protected boolean isSupportSlideBack() {
        return true;
    }

    /**
     * 在本Activity中打开页面
     */
    public <T extends Fragment> T openPage(Class<T> clazz, Bundle bundle) {
        T fragment = clazz.cast(getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), clazz.getName()));
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        return fragment;
    }

    /**
     * 在新的Activity中打开页面
     */
    public void openNewPage(Class<? extends Fragment> clazz) {
        PageOption.to(clazz).open(this);
    }

    @Override
    protected void onDestroy() {
        if (isSupportSlideBack()) {
            SlideBack.unregister(this);
        }
        super.onDestroy();
    }
}
