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

    /** findView: the child with this id (cached). */
    public View a(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    /** getContext */
    public Context c() {
        return itemView.getContext();
    }

    /** text: sets the text of the TextView with this id. */
    public RecyclerViewHolder d(@IdRes int viewId, CharSequence text) {
        ((TextView) a(viewId)).setText(text);
        return this;
    }

    /** textColorId: sets the text colour of the TextView with this id from a colour resource. */
    public RecyclerViewHolder e(@IdRes int viewId, @ColorRes int colorRes) {
        ((TextView) a(viewId)).setTextColor(ContextCompat.getColor(c(), colorRes));
        return this;
    }
}
