// Stand-in for PictureSelector's EventEntity (PictureSelector 2.x isn't served): an event posted on RxBus.
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

public class EventEntity {
    public int what;
    public int position;
    public List<LocalMedia> medias = new ArrayList<>();
}
