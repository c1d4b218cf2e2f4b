// Stand-in for PictureSelector's LocalMediaFolder (PictureSelector 2.x isn't served): a folder of media files.
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaFolder {
    private String name;
    /**
     * The path and the first image's path can be set but not read back in this stub, unlike
     * PictureSelector's LocalMediaFolder, which has getters for both.
     */
    private String path;
    private String firstImagePath;
    private int imageNum;
    private boolean checked;
    private List<LocalMedia> images = new ArrayList<>();

    public int getImageNum() {
        return imageNum;
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public void setImages(List<LocalMedia> images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
