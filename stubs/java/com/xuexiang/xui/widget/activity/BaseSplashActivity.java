// Stand-in for XUI's BaseSplashActivity (XUI isn't served): shows a splash picture and calls onSplashFinished() after a delay.
package com.xuexiang.xui.widget.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseSplashActivity extends AppCompatActivity {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageView mSplashView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateActivity();
    }

    /** Shows the drawable full screen. */
    protected void initSplashView(@DrawableRes int drawableRes) {
        mSplashView = new ImageView(this);
        mSplashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mSplashView.setImageResource(drawableRes);
        setContentView(mSplashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Waits getSplashDurationMillis(), fading the splash in over that time when fadeIn, then calls onSplashFinished(). */
    protected void startSplash(boolean fadeIn) {
        long duration = getSplashDurationMillis();
        if (fadeIn && mSplashView != null) {
            mSplashView.setAlpha(0f);
            mSplashView.animate().alpha(1f).setDuration(duration);
        }
        mHandler.postDelayed(this::onSplashFinished, duration);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected abstract void onCreateActivity();

    protected abstract long getSplashDurationMillis();

    protected abstract void onSplashFinished();
}
