/*
 * Main screen: a toolbar, a ViewPager with three pages (home, history, profile) and a bottom
 * navigation bar, all kept in step. onCreate builds the views, starts an update check, then wires
 * the listeners. Choosing a bottom item finds its page by matching the item's title against
 * home_titles. Swiping to a page checks the bottom item at the same index and sets the toolbar
 * title, and reaching the history page refreshes it. Back uses press-twice-to-exit, and the
 * toolbar menu opens the about page.
 */
package com.jaltanor.xspqsy.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaltanor.core.activity.BaseActivity;
import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.core.utils.XToastUtils;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.databinding.ActivityMainBinding;
import com.jaltanor.xspqsy.fragment.about.AboutFragment;
import com.jaltanor.xspqsy.fragment.history.HistoryFragment;
import com.jaltanor.xspqsy.fragment.home.HomeFragment;
import com.jaltanor.xspqsy.fragment.my.ProfileFragment;
import com.jaltanor.xspqsy.init.XUpdateInit;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.common.CollectionUtils;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener, ClickUtils.OnClick2ExitListener, Toolbar.OnMenuItemClickListener {

    /**
     * Titles from R.array.home_titles. Their order must match fragments and the bottom menu,
     * because the same index picks the title, the page and the menu item.
     */
    private String[] mTitles;

    /**
     * New instances made with the activity; initViews may swap them for restored ones. Slot 1 must
     * stay a HistoryFragment because onPageSelected casts it.
     */
    BaseFragment[] fragments = new BaseFragment[]{new HomeFragment(), new HistoryFragment(), new ProfileFragment()};

    @Override
    protected ActivityMainBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }

    /**
     * 是否支持滑动返回
     *
     * @return 是否支持
     */
    @Override
    protected boolean isSupportSlideBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews fills mTitles and sets the adapter before the listeners are added, and the
        // navigation handler and page listener both rely on these.
        initViews();
        initData();
        initListeners();
    }

    //==============listener================//
    private boolean handleNavigationItemSelected(@NonNull MenuItem menuItem) {
        // 根据标题查找对应页面的下标
        int index = CollectionUtils.arrayIndexOf(mTitles, menuItem.getTitle());
        // arrayIndexOf gives -1 when the item's title is not in mTitles, and the selection is then
        // refused. A title equal to mTitles[2] gives 2, so the pager jumps to page 2.
        if (index != -1) {
            binding.includeMain.toolbar.setTitle(menuItem.getTitle());
            // false switches pages without animation; onPageSelected still fires and checks the
            // same menu item again.
            binding.includeMain.viewPager.setCurrentItem(index, false);
            return true;
        }
        return false;
    }

    private void initData() {
        XUpdateInit.checkUpdate(this,false);
    }

    private void initViews() {
        WidgetUtils.clearActivityBackground(this);

        mTitles = ResUtils.getStringArray(R.array.home_titles);
        // The first title matches the pager's starting page, which is 0.
        binding.includeMain.toolbar.setTitle(mTitles[0]);
        binding.includeMain.toolbar.inflateMenu(R.menu.menu_main);
        binding.includeMain.toolbar.setOnMenuItemClickListener(this);


        // After a recreation the pager shows the pages the fragment manager restored, so they take
        // the place of the new instances.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            // Matching uses the exact class, so a restored fragment only takes the slot that holds
            // its own type. That is why the cast below only runs on BaseFragment subclasses.
            for (int i = 0; i < fragments.length; i++) {
                if (fragments[i].getClass() == restored.getClass()) {
                    fragments[i] = (BaseFragment) restored;
                }
            }
        }
        FragmentAdapter<BaseFragment> adapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
        //viewpager加载adapter
        binding.includeMain.viewPager.setOffscreenPageLimit(mTitles.length - 1);
        binding.includeMain.viewPager.setAdapter(adapter);

    }


    @SingleClick
    @Override
    public void onClick(View v) {
        // Only the nav_header id shows a toast; clicks on any other view do nothing.
        if (v.getId() == R.id.nav_header) {
            XToastUtils.toast("点击头部！");
        }
    }

    protected void initListeners() {
        binding.includeMain.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pager position is used as the menu index, so the menu order must match the
                // page order.
                MenuItem menuItem = binding.includeMain.bottomNavigation.getMenu().getItem(position);
                binding.includeMain.toolbar.setTitle(menuItem.getTitle());
                menuItem.setChecked(true);

                // Position 1 is the history page, and it refreshes each time it is selected, by
                // swipe or by the bottom bar.
                if (position == 1) {
                    HistoryFragment historyFragment = (HistoryFragment) fragments[1];
                    historyFragment.autoRefresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.includeMain.bottomNavigation.setOnNavigationItemSelectedListener(this);
    }

    /**
     * 双击退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // exitBy2Click calls onRetry on the first press and onExit if a second press comes
            // within 2000 ms.
            ClickUtils.exitBy2Click(2000, this);
            // Consuming back stops the default handling from finishing the activity on one press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onExit() {
        XUtil.exitApp();
    }

    @Override
    public void onRetry() {
        XToastUtils.toast("再按一次退出程序");
    }



    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        return handleNavigationItemSelected(menuItem);
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_about) {
            openNewPage(AboutFragment.class);
        }
        // false leaves the click unconsumed, even after the about page has been opened.
        return false;
    }
}
