/*
 * Stacks an ExoPlayer video view with a drawable sketch layer, a box overlay and a play/pause
 * button, and lets callers bring the sketch or box layer to the front. initializePlayer builds the
 * player once and loads a local file through a content URI. When the video size becomes known, the
 * player, sketch and box layers are all resized to one scaled size that fits the measured view, so
 * viewSize from onMeasure must exist by then. releasePlayer saves the position and play state so
 * that a later initializePlayer resumes there, while destory tears down the player and both
 * layers.
 */
package com.jaltanor.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.jaltanor.core.utils.FileUtils;
import com.jaltanor.core.utils.ObjectUtils;
import com.jaltanor.core.utils.ScaledSize;
import com.jaltanor.core.utils.Utils;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.widget.resizable_bounding_box.Box;
import com.jaltanor.xspqsy.widget.resizable_bounding_box.BoxView;
import com.joanzapata.iconify.widget.IconTextView;

import java.io.File;
import java.util.List;

public class ScatchAndBoxVideoWrapperView extends FrameLayout implements View.OnClickListener {
    /**
     * Null until the player reports a video size.
     */
    private ScaledSize scaledVideoSize;
    private IconTextView btnPlayToggle;
    private PlayerView playerView;
    private String videoPath = null;
    private BoxView boxContainer;
    private LinearLayout scatchWrapper;
    private SketchCanvasView sketchCanvas;
    private SimpleExoPlayer exoPlayer;
    private DataSource.Factory dataSourceFactory;
    /**
     * Saved by updateStartPosition on release and applied as a seek by the next initializePlayer.
     */
    private long startPosition;
    /**
     * Applied only when a new player is built, so a video reloaded after release plays on its own
     * only if it was playing when released.
     */
    private boolean startAutoPlay = true;
    private LinearLayout boxWrapper;
    /**
     * Set on each measure pass and used as the bounds the video is scaled into.
     */
    private Size viewSize;
    private IOnVideoPreparedListener onVideoPreparedListener;


    public void addImageBox(Bitmap bitmap) {
        boxContainer.addImageBox(bitmap);
    }

    public void destory() {
        // Detaches the view from the player before releasing it; unlike releasePlayer, the
        // position is not saved.
        if (playerView != null) playerView.setPlayer(null);
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        if (sketchCanvas != null) sketchCanvas.destory();
        if (boxContainer != null) boxContainer.destory();
    }

    public List<Box> getBoxes() {
        if (null == boxContainer) return null;
        return boxContainer.getBoxes();
    }

    public ExoPlayer getPlayer() {
        return exoPlayer;
    }

    public ScaledSize getScaledVideoSize() {
        return scaledVideoSize;
    }

    public String getSketchBase64Image() {
        // Exports the sketch as PNG with the same flags as getSketchBitmapImage.
        return sketchCanvas.getBase64("png", true, false, false, false);
    }

    public Bitmap getSketchBitmapImage() {
        return sketchCanvas.getBitmap("png", true, false, false, false);
    }

    public Size getViewSize() {
        return viewSize;
    }

    private void init(Context context, AttributeSet attrs) {
        View wrapper = FrameLayout.inflate(context, R.layout.view_video_wrapper, this);
        boxContainer = wrapper.findViewById(R.id.boxContainer);
        boxWrapper = wrapper.findViewById(R.id.boxWrapper);
        scatchWrapper = wrapper.findViewById(R.id.scatchWrapper);
        sketchCanvas = wrapper.findViewById(R.id.sketchCanvas);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScatchAndBoxVideoWrapperView);
        // Index 1 decides whether the sketch layer is shown and index 0 is passed to the box
        // container as the double-tap setting; both default to false.
        boolean showScatch = typedArray.getBoolean(1, false);
        boolean disableDoubleClick = typedArray.getBoolean(0, false);
        // TypedArray must be recycled once its values have been read.
        typedArray.recycle();
        boxContainer.setDisableDoubleClickToAddBox(disableDoubleClick);
        // GONE also removes the sketch layer from layout, not just from view.
        if (!showScatch) scatchWrapper.setVisibility(GONE);
        btnPlayToggle = wrapper.findViewById(R.id.btnPlayToggle);
        playerView = wrapper.findViewById(R.id.exo_play_2);
        btnPlayToggle.setOnClickListener(this);
        playerView.requestFocus();
    }

    public void initializePlayer(String videoPath) {
        this.videoPath = videoPath;
        try {
            // The player is built once and reused on later calls; only this first build applies
            // the autoplay flag and hides the controller.
            if (exoPlayer == null) {
                exoPlayer = new SimpleExoPlayer.Builder(getContext()).build();
                playerView.setPlayer(exoPlayer);
                playerView.setControllerAutoShow(false);
                playerView.hideController();
                exoPlayer.setPlayWhenReady(startAutoPlay);
            }
            FileUtils.getVideoContentUri(getContext(), new File(this.videoPath));
            // Loads the file through the content URI that FileUtils returns for it.
            dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "MyApplication"));
            MediaSource videoSource =
                    new ProgressiveMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(FileUtils.getVideoContentUri(getContext(), new File(videoPath)));
            exoPlayer.addVideoListener(new VideoListener() {
                @Override
                public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                    // Scaled from the video and view dimensions by Utils; the same width and
                    // height go to the player view and both overlays so that sketch and box
                    // coordinates line up with the video frame.
                    scaledVideoSize = Utils.computeAppropriateImageSize(width, height, viewSize.getWidth(), viewSize.getHeight());
                    playerView.setLayoutParams(new LinearLayout.LayoutParams(scaledVideoSize.getWidth(), scaledVideoSize.getHeight()));
                    if (scatchWrapper != null) {
                        sketchCanvas.setLayoutParams(new LinearLayout.LayoutParams
                                (scaledVideoSize.getWidth(), scaledVideoSize.getHeight()));
                    }
                    if (boxContainer != null) {
                        boxContainer.setLayoutParams(new LinearLayout.LayoutParams
                                (scaledVideoSize.getWidth(), scaledVideoSize.getHeight()));
                    }

                }
            });
            exoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    // The icon follows ExoPlayer's actual playing state, including stops the
                    // player makes itself, such as at the end of the media.
                    if (isPlaying) {
                        btnPlayToggle.setText("{fa-pause}");
                    } else {
                        btnPlayToggle.setText("{fa-play}");
                    }
                }
            });
            // Seeking before prepare makes playback begin at the saved position instead of at
            // zero.
            if (startPosition > 0) {
                exoPlayer.seekTo(startPosition);
            }
            exoPlayer.prepare(videoSource);
            // prepare is asynchronous, so the listener is told right after the request, before the
            // media has finished loading.
            if (null != onVideoPreparedListener) {
                onVideoPreparedListener.onVideoPrepared(exoPlayer, playerView);
            }
        } catch (Exception e) {
            // Errors are only printed; the caller gets no failure signal.
            e.printStackTrace();
        }

    }

    public boolean isSketchCanvasDirty() {
        return sketchCanvas.isPaiting();
    }

    @Override
    public void onClick(View v) {
        // No-op before initializePlayer or after the player is released.
        if (this.exoPlayer == null) return;
        if (v.getId() == R.id.btnPlayToggle) {
            if (exoPlayer.isPlaying()) {
                stop();
            } else {
                start();
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewSize = new Size(getMeasuredWidth(), getMeasuredHeight());
    }

    public void onPause() {
        // Forwards activity pauses to PlayerView.
        if (playerView != null) playerView.onPause();
    }

    public void onResume() {
        if (playerView != null) playerView.onResume();
    }

    public void releasePlayer() {
        if (exoPlayer != null) {
            // The position and play state are read before release, while the player still holds
            // them.
            updateStartPosition();
            exoPlayer.release();
            exoPlayer = null;
        }
        if (playerView != null) {
            playerView.setPlayer(null);
        }
    }

    public void setOnVideoPreparedListener(IOnVideoPreparedListener onVideoPreparedListener) {
        this.onVideoPreparedListener = onVideoPreparedListener;
    }

    public void setSketchCanvasStrokeColor(String strokeColor) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on an unknown string.
        sketchCanvas.setStrokeColor(Color.parseColor(strokeColor));

    }

    public void setSketchCanvasStrokeWidth(int strokeWidth) {
        sketchCanvas.setStrokeWidth(strokeWidth);

    }

    private void updateStartPosition() {
        if (exoPlayer != null) {
            startAutoPlay = exoPlayer.isPlaying();
            // Clamped so a negative position never becomes a start position.
            startPosition = Math.max(0, exoPlayer.getContentPosition());
        }
    }

    public void showBoxView() {
        // The button is raised after the layer so it stays on top and clickable.
        boxWrapper.bringToFront();
        btnPlayToggle.bringToFront();

    }

    public void showScatchView() {
        scatchWrapper.bringToFront();
        btnPlayToggle.bringToFront();

    }

    public void start() {
        if (playerView == null || exoPlayer == null || ObjectUtils.isNull(videoPath)) {
            return;
        }
        if (exoPlayer.isPlaying()) return;
        // In the ended state, seeking to 0 makes a tap replay from the start rather than do
        // nothing.
        if (exoPlayer.getPlaybackState() == Player.STATE_ENDED) {
            exoPlayer.seekTo(0);
            exoPlayer.setPlayWhenReady(true);
        } else {
            exoPlayer.setPlayWhenReady(true);
        }
        // Set at once; onIsPlayingChanged sets it again when playback actually begins.
        btnPlayToggle.setText("{fa-pause}");
    }

    public void startFrom(double percent) {
        if (playerView == null || exoPlayer == null || ObjectUtils.isNull(videoPath)) {
            return;
        }
        // While playing, this pauses and returns without seeking, so a call toggles playback off.
        if (exoPlayer.isPlaying()) {
            exoPlayer.setPlayWhenReady(false);
            return;
        } else {
            long duration = exoPlayer.getDuration();
            // The percent is a fraction of the duration, e.g. 0.25 of a 120000 ms video seeks to
            // 30000 ms.
            long seekTo = (long) (percent * duration);
            exoPlayer.seekTo(seekTo);
            exoPlayer.setPlayWhenReady(true);
        }
        btnPlayToggle.setText("{fa-pause}");
    }

    public void stop() {
        if (playerView == null || exoPlayer == null || ObjectUtils.isNull(videoPath)) {
            return;
        }
        // Already paused: nothing changes.
        if (!exoPlayer.isPlaying()) return;
        exoPlayer.setPlayWhenReady(false);
        btnPlayToggle.setText("{fa-play}");
    }


    public void addImageBox(Bitmap bitmap, Rect bitmapSrcRect) {
        boxContainer.addImageBox(bitmap, bitmapSrcRect);
    }

    public ScatchAndBoxVideoWrapperView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ScatchAndBoxVideoWrapperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScatchAndBoxVideoWrapperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ScatchAndBoxVideoWrapperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    /**
     * Called from initializePlayer right after preparation has been requested, with the player and
     * the view that shows it.
     */
    public interface IOnVideoPreparedListener {
        void onVideoPrepared(ExoPlayer exoPlayer, PlayerView playerView);
    }
}
