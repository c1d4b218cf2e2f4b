// Stand-in for PictureSelector's LocalMediaFolder (PictureSelector 2.x isn't served): a folder of media files.
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaFolder {
    private String name;
    private String path;
    private String firstImagePath;
    private int imageNum;
    private boolean checked;
    private List<LocalMedia> images = new ArrayList<>();

    /** getImageNum */
    public int c() {
        return imageNum;
    }

    /** getImages */
    public List<LocalMedia> d() {
        return images;
    }

    /** getName */
    public String e() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    /** setChecked */
    public void g(boolean checked) {
        this.checked = checked;
    }

    /** setFirstImagePath */
    public void i(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    /** setImageNum */
    public void j(int imageNum) {
        this.imageNum = imageNum;
    }

    /** setImages */
    public void k(List<LocalMedia> images) {
        this.images = images;
    }

    /** setName */
    public void l(String name) {
        this.name = name;
    }

    /** setPath */
    public void m(String path) {
        this.path = path;
    }
}
