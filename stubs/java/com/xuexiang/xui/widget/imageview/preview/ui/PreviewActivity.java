// Stand-in for XUI's picture preview screen (XUI isn't served): shows the picture of the IPreviewInfo it is given.
package com.xuexiang.xui.widget.imageview.preview.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.xuexiang.xui.widget.imageview.preview.IPreviewInfo;

public class PreviewActivity extends Activity {

    public static final String KEY_INFO = "com.xuexiang.xui.widget.preview.KEY_INFO";
    public static final String KEY_SINGLE_FLING = "com.xuexiang.xui.widget.preview.KEY_SINGLE_FLING";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        IPreviewInfo info = getIntent().getParcelableExtra(KEY_INFO);
        if (info != null && info.getUrl() != null) {
            String url = info.getUrl();
            if (url.contains("://")) {
                // Only one picture is shown, with no zoom or paging, unlike XUI's preview, which
                // pages through a list of pictures with pinch zoom.
                imageView.setImageURI(Uri.parse(url));
            } else {
                imageView.setImageBitmap(BitmapFactory.decodeFile(url));
            }
        }
        if (getIntent().getBooleanExtra(KEY_SINGLE_FLING, false)) {
            imageView.setOnClickListener(v -> finish());
        }
        setContentView(imageView);
    }
}
