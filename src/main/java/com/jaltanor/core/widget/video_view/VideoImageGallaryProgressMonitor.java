/*
 * Polls the wrapper's player every 100 ms on a Handler and passes the playback fraction to the
 * image gallery, plus current time and duration to an optional timeline view. The gallery reports
 * back through callbacks: a move gesture stops the wrapper, and a position change restarts it from
 * that progress. init() registers those callbacks, start() begins the polling, and stop() or
 * destory() cancel every pending post on the handler.
 */
package com.jaltanor.core.widget.video_view;

import android.os.Handler;
import android.view.MotionEvent;

import com.jaltanor.core.widget.ScatchAndBoxVideoWrapperView;
import com.jaltanor.xspqsy.widget.auto_scrolling_image_gallary.ImageScrollingGallary;
import com.jaltanor.xspqsy.widget.auto_scrolling_image_gallary.TimelineView;

/**
 * 视频进度监听器 用于视频进度更新后通知图片轮播器
 */

public class VideoImageGallaryProgressMonitor {

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the monitor must
     * be created on a thread that has one, usually the main thread.
     */
    private Handler mHandler = new Handler();

    ImageScrollingGallary imageScrollingGallary;
    private ScatchAndBoxVideoWrapperView scatchAndBoxVideoWrapperView;
    private TimelineView timelineView;

    public VideoImageGallaryProgressMonitor(ScatchAndBoxVideoWrapperView scatchAndBoxVideoWrapperView, ImageScrollingGallary imageScrollingGallary) {
        this.scatchAndBoxVideoWrapperView = scatchAndBoxVideoWrapperView;
        this.imageScrollingGallary = imageScrollingGallary;
    }

    private boolean isMonitorPaused = false;

    private void handleStateChanged(MotionEvent event) {
        // Only ACTION_MOVE stops playback; other actions pass through untouched.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            scatchAndBoxVideoWrapperView.stop();
        }
    }

    private void seekTo(double progress) {
        scatchAndBoxVideoWrapperView.startFrom(progress);
    }

    /**
     * Starts at -1 so the first real fraction, which is always 0 or more, is never skipped as a
     * duplicate.
     */
    private double lastPercent = -1;

    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (isMonitorPaused) return;
                if (scatchAndBoxVideoWrapperView.getPlayer() == null) {
                    return;
                }
                // destory() nulls the gallery, so ticks still queued after it return here instead
                // of calling into it.
                if (imageScrollingGallary == null || !imageScrollingGallary.isInited()) return;
                long currentPosition = scatchAndBoxVideoWrapperView.getPlayer().getCurrentPosition();
                long totalDuration = scatchAndBoxVideoWrapperView.getPlayer().getDuration();
                if (currentPosition < 0 || totalDuration < 0) return;
                // Example: position 2500 ms of 10000 ms gives 0.25.
                double percent = new Double(currentPosition) / totalDuration;
                // Skips unchanged fractions, so a stalled player does not make the gallery and
                // timeline update again.
                if (lastPercent == percent) return;
                lastPercent = percent;
                imageScrollingGallary.walkTo(percent);
                if (timelineView != null) {
                    timelineView.updateCurrentTime(currentPosition);
                    timelineView.updateTotalDuration(totalDuration);
                }
            } finally {
                // Rescheduling in finally keeps the loop alive even after an early return, so only
                // stop() or destory() end it.
                loopRunnable();
            }
        }
    };

    private void loopRunnable() {
        mHandler.postDelayed(playRunnable, 100);
    }


    public void destory() {
        // The null token removes playRunnable and any other message posted to this handler.
        mHandler.removeCallbacksAndMessages(null);
        imageScrollingGallary = null;
    }

    public void init() {
        imageScrollingGallary.setOnStateChangedListener((event) -> {
            handleStateChanged(event);
        });
        imageScrollingGallary.setOnPositionChangedListener((double progress) -> {
            seekTo(progress);
        });
    }

    public void setTimelineView(TimelineView timelineView) {
        this.timelineView = timelineView;
    }

    public void start() {
        loopRunnable();
    }

    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
    }

}
