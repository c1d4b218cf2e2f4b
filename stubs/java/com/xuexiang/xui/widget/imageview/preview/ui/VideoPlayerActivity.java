// Stand-in for XUI's VideoPlayerActivity (XUI isn't served): plays the file or URL given in KEY_URL with ExoPlayer.
package com.xuexiang.xui.widget.imageview.preview.ui;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoPlayerActivity extends Activity {

    public static final String KEY_URL = "com.xuexiang.xui.widget.preview.KEY_URL";

    private SimpleExoPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays through ExoPlayer's PlayerView, whereas XUI's VideoPlayerActivity plays the URL in
        // the platform VideoView.
        PlayerView playerView = new PlayerView(this);
        setContentView(playerView);
        mPlayer = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(mPlayer);
        String url = getIntent().getStringExtra(KEY_URL);
        if (url != null) {
            mPlayer.setMediaItem(MediaItem.fromUri(url));
            mPlayer.prepare();
            mPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onDestroy() {
        mPlayer.release();
        super.onDestroy();
    }
}
