// Stand-in for PictureSelector's video player screen (PictureSelector 2.x isn't served): plays "video_path" with ExoPlayer.
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

public class PictureVideoPlayActivity extends Activity {

    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows only a full-screen ExoPlayer view, without PictureSelector's own video screen
        // layout and its back and play buttons.
        PlayerView video = new PlayerView(this);
        setContentView(video);
        player = new SimpleExoPlayer.Builder(this).build();
        video.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("video_path")));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
