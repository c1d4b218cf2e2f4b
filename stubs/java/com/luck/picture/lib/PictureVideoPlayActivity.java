// Stand-in for PictureSelector's video player screen (PictureSelector 2.x isn't served): plays "video_path".
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

public class PictureVideoPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        video.setMediaController(new MediaController(this));
        video.setVideoPath(getIntent().getStringExtra("video_path"));
        setContentView(video);
        video.start();
    }
}
