// Stand-in for PictureSelector's audio player screen (PictureSelector 2.x isn't served): plays "audio_path"; a tap pauses or resumes.
package com.luck.picture.lib;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

public class PicturePlayAudioActivity extends Activity {
    private final MediaPlayer player = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("audio_path");
        TextView name = new TextView(this);
        name.setGravity(Gravity.CENTER);
        name.setText(new File(String.valueOf(path)).getName());
        setContentView(name);
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            name.setText(name.getText() + "\n无法播放");
            return;
        }
        // Tapping the name is the only control; PictureSelector's player has buttons and a seek
        // bar.
        name.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
