// Stand-in for XUpdate's OnUpdateFailureListener (XUpdate isn't served).
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
