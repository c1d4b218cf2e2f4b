/*
 * A plain AppCompat activity that shows PrivacyFragment in the container of the activity_agent_web
 * layout. It closes itself when the user slides back. SlideBack is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.jaltanor.xspqsy.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.fragment.protocal.PrivacyFragment;
import com.xuexiang.xui.widget.slideback.SlideBack;
import com.xuexiang.xui.widget.slideback.SlideBackManager;

public class PrivacyActivity extends AppCompatActivity{
    /**
     * Only set when openFragment runs. After a recreation it stays null, because the restored
     * fragment is never looked up.
     */
    private PrivacyFragment mPrivacyFragment;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_web);
        SlideBackManager slideBackManager = SlideBack.with(this);
        slideBackManager.haveScroll(true);
        // The slide-back callback just finishes the activity, with no confirmation.
        slideBackManager.callBack(this :: finish);
        slideBackManager.register();
        // A recreated activity gets its privacy page back from the fragment manager.
        if (savedInstanceState == null) {
            openFragment();
        }
    }

    private void openFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mPrivacyFragment = new PrivacyFragment();
        // add rather than replace: this only runs on a first creation, when the container holds no
        // fragment yet.
        transaction.add(R.id.container_frame_layout, mPrivacyFragment);
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        // 销毁SlideBack
        SlideBack.unregister(this);
        // Unregistering first lets SlideBack let go of this activity before the base class tears
        // it down.
        super.onDestroy();
    }
}
