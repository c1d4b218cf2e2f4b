// Stand-in for XUI's RecyclerViewHolder (XUI isn't served): a view holder that finds and caches its child views.
package com.xuexiang.xui.adapter.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** The child with this id (cached). */
    public View findView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** Sets the text of the TextView with this id. */
    public RecyclerViewHolder text(@IdRes int viewId, CharSequence text) {
        ((TextView) findView(viewId)).setText(text);
        return this;
    }

    /** Sets the text colour of the TextView with this id from a colour resource. */
    public RecyclerViewHolder textColorId(@IdRes int viewId, @ColorRes int colorRes) {
        ((TextView) findView(viewId)).setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }
}
