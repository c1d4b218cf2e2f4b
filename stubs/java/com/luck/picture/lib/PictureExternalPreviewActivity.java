// Stand-in for PictureSelector's external picture preview (PictureSelector 2.x isn't served): shows the picture at "position" of "previewSelectList"; a tap closes it.
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureExternalPreviewActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<LocalMedia> images = (List<LocalMedia>) getIntent().getSerializableExtra("previewSelectList");
        int position = getIntent().getIntExtra("position", 0);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        // Only this one picture is shown; PictureSelector's own preview pages through the whole
        // list.
        if (images != null && position >= 0 && position < images.size()) {
            image.setImageBitmap(BitmapFactory.decodeFile(images.get(position).getPath()));
        }
        image.setOnClickListener(v -> finish());
        setContentView(image);
    }
}
