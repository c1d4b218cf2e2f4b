// Stand-in for XUI's BaseListAdapter (XUI isn't served): a ListView/GridView adapter over a list, with a selected position.
package com.xuexiang.xui.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class BaseListAdapter<T, H> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mData = new ArrayList<>();
    private final Map<View, H> mHolders = new WeakHashMap<>();
    private int mSelectPosition = -1;

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
    }

    /** The item at the selected position, or null when nothing is selected. */
    public T getSelectItem() {
        return mSelectPosition >= 0 && mSelectPosition < mData.size() ? mData.get(mSelectPosition) : null;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // holders are kept here, not in the view tag, which convert() may use for its own data
        H holder = convertView == null ? null : mHolders.get(convertView);
        if (holder == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            holder = newViewHolder(convertView);
            mHolders.put(convertView, holder);
        }
        convert(holder, getItem(position), position);
        return convertView;
    }

    protected abstract H newViewHolder(View itemView);

    protected abstract int getLayoutId();

    protected abstract void convert(H holder, T item, int position);
}
