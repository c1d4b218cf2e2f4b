/*
 * Plays a video file in a SurfaceView through MediaPlayer, with a play/pause icon button and a box
 * overlay container inflated from one layout. setVideo must run first: it builds the player, and
 * only once preparation finishes does playback start. The isPlaying flag is shared by play, stop,
 * the click handler and the player's completion and error listeners, and each of them keeps the
 * button icon in step with it. The measured size and the overlay's boxes are exposed to callers.
 */
package com.jaltanor.core.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Size;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltanor.core.utils.ObjectUtils;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.widget.resizable_bounding_box.Box;
import com.jaltanor.xspqsy.widget.resizable_bounding_box.BoxView;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class AddWaterMarkView extends FrameLayout implements View.OnClickListener {
    private SurfaceView surfaceView;
    private IconTextView btnPlayToggle;
    /**
     * Set by play and cleared by stop, completion and error; the toggle button reads it to choose
     * between pausing and playing.
     */
    private boolean isPlaying = false;
    private MediaPlayer mediaPlayer;
    private String videoPath = null;
    BoxView boxContainer;
    /**
     * Null until the first onMeasure pass.
     */
    Size size;

    public List<Box> getBoxes() {
        // Returns null, not an empty list, when no box container was found after inflation.
        if (null == boxContainer) return null;
        return boxContainer.getBoxes();
    }

    public Size getSize() {
        return size;
    }

    @Override
    public void onClick(View v) {
        // Only the play toggle is handled; clicks from any other view routed here are ignored.
        if (v.getId() == R.id.btnPlayToggle) {
            if (isPlaying) {
                stop();
            } else {
                // Before setVideo has created a player and stored a path, a tap does nothing.
                if (mediaPlayer != null && videoPath != null) {
                    play();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after super.onMeasure so it holds this pass's final dimensions, e.g. a 1080 by 607
        // measurement gives Size(1080, 607).
        size = new Size(getMeasuredWidth(), getMeasuredHeight());

    }

    protected void play() {
        if (surfaceView == null || mediaPlayer == null || ObjectUtils.isNull(videoPath)) {
            return;
        }
        // Prevents a second start call and a redundant icon change while already playing.
        if (isPlaying) return;
        isPlaying = true;
        changeButtionToPause();
        mediaPlayer.start();
    }

    /**
     * Each call stops and releases the previous MediaPlayer and creates a new one. Preparation is
     * asynchronous, so playback and onStart happen later in onPrepared. A setup exception is
     * printed, the new player is released and dropped, and onError fires.
     */
    public void setVideo(String path, IVideoStatusChangeCallback videoStatusChangeCallback) {
        // Pausing first resets isPlaying and the icon before the old player is released.
        stop();
        if (mediaPlayer != null) mediaPlayer.release();
        videoPath = path;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path);
            // The display surface is bound before preparation so decoded frames render into the
            // SurfaceView.
            mediaPlayer.setDisplay(surfaceView.getHolder());
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // play sets isPlaying and starts the prepared player, and then the caller
                    // learns the player is ready.
                    play();
                    videoStatusChangeCallback.onStart(mp);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Clearing the flag lets the next tap call play, and MediaPlayer.start after
                    // completion restarts from the beginning.
                    isPlaying = false;
                    changeButtonToPlay();
                    videoStatusChangeCallback.onCompletion(mp);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    isPlaying = false;
                    changeButtonToPlay();
                    videoStatusChangeCallback.onError();
                    // Returning false tells MediaPlayer the error was not handled, so the
                    // completion listener also runs and the caller gets onError followed by
                    // onCompletion.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            // Dropping the player makes later play and stop calls return at their null guard.
            mediaPlayer = null;
            videoStatusChangeCallback.onError();
        }

    }

    protected void stop() {
        if (surfaceView == null || mediaPlayer == null || ObjectUtils.isNull(videoPath)) {
            return;
        }
        // Pauses only when this view has started playback, so repeated stop calls change nothing.
        if (!isPlaying) return;
        isPlaying = false;
        changeButtonToPlay();
        // pause keeps the position, so a later play resumes from the same point.
        mediaPlayer.pause();
    }

    private void changeButtionToPause() {
        // Iconify renders the braced name as a glyph.
        btnPlayToggle.setText("{fa-pause}");
    }

    private void changeButtonToPlay() {
        btnPlayToggle.setText("{fa-play}");
    }

    public AddWaterMarkView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AddWaterMarkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddWaterMarkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AddWaterMarkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as root attaches the layout's children directly inside this
        // frame.
        View wrapper = FrameLayout.inflate(context, R.layout.view_add_water_mark, this);
        surfaceView = findViewById(R.id.surfaceView);
        btnPlayToggle = wrapper.findViewById(R.id.btnPlayToggle);
        boxContainer = wrapper.findViewById(R.id.boxContainer);
        btnPlayToggle.setOnClickListener(this);
    }

    /**
     * Receives setVideo's events: onStart after preparation, onCompletion at the end of playback,
     * onError on a setup exception or a player error.
     */
    public interface IVideoStatusChangeCallback {
        void onStart(MediaPlayer mp);

        void onCompletion(MediaPlayer mp);

        void onError();
    }
}
