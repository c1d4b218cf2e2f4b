// Stand-in for PictureSelector's ImagesObservable (PictureSelector 2.x isn't served): the shared cache of loaded media.
package com.luck.picture.lib.observable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImagesObservable {
    private static final ImagesObservable INSTANCE = new ImagesObservable();
    private final List<LocalMedia> medias = new ArrayList<>();

    public static ImagesObservable getInstance() {
        return INSTANCE;
    }

    /** clears the cached media */
    public void clearLocalMedia() {
        medias.clear();
    }
}
