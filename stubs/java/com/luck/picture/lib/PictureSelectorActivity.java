// Stand-in for PictureSelector's picker screen (PictureSelector 2.x isn't served): lists the pictures or videos by name; "确定" returns the checked ones.
package com.luck.picture.lib;

import android.Manifest;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.model.LocalMediaLoader;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.ToastManage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends PictureBaseActivity {
    private final List<LocalMedia> medias = new ArrayList<>();
    private ListView list;
    private Button ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String kind = config.mimeType == PictureMimeType.ofVideo() ? "视频" : "图片";
        TextView title = new TextView(this);
        title.setText("选择" + kind);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER_VERTICAL);
        ok = new Button(this);
        ok.setText("确定");
        ok.setEnabled(false);
        ok.setOnClickListener(v -> onResult(checkedMedias()));
        LinearLayout bar = new LinearLayout(this);
        bar.setPadding(24, 8, 8, 8);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        bar.addView(ok);

        list = new ListView(this);
        list.setChoiceMode(config.selectionMode == PictureConfig.MULTIPLE ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Going over the limit silently unchecks the tapped row, whereas PictureSelector's
            // picker also shows a toast naming the maximum.
            if (list.getCheckedItemCount() > Math.max(config.maxSelectNum, 1)) {
                list.setItemChecked(position, false);
            }
            ok.setEnabled(list.getCheckedItemCount() > 0);
        });
        TextView empty = new TextView(this);
        empty.setText("没有找到" + kind);
        empty.setGravity(Gravity.CENTER);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(empty, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        list.setEmptyView(empty);
        setContentView(root);

        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                readLocalMedia();
            } else {
                ToastManage.s(this, "读取内存卡权限已被拒绝");
                closeActivity();
            }
        });
    }

    private void readLocalMedia() {
        medias.clear();
        medias.addAll(LocalMediaLoader.query(this, config.mimeType));
        List<String> names = new ArrayList<>();
        for (LocalMedia media : medias) {
            names.add(new File(media.getPath()).getName());
        }
        // Rows show only file names, with no thumbnails, folders, preview or camera entry as
        // PictureSelector's grid has.
        list.setAdapter(new ArrayAdapter<>(this, list.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice, names));
    }

    private List<LocalMedia> checkedMedias() {
        List<LocalMedia> checked = new ArrayList<>();
        for (int i = 0; i < medias.size(); i++) {
            if (list.isItemChecked(i)) {
                checked.add(medias.get(i));
            }
        }
        return checked;
    }
}
