/*
 * List adapter that shows each QQService as one row, with the name as the main text and the QQ
 * number beneath it. The base adapter inflates the layout, calls newViewHolder once for each
 * inflated row, and calls convert to bind each item.
 */
package com.jaltanor.xspqsy.fragment.custom_service;

import android.content.Context;
import android.view.View;

import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.fragment.custom_service.entity.QQService;
import com.xuexiang.xui.adapter.listview.BaseListAdapter;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class CustomServiceAdapter extends BaseListAdapter<QQService, CustomServiceAdapter.ViewHolder> {

    public CustomServiceAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(ViewHolder holder, QQService item, int position) {
        holder.qqservice.setLeftBottomString(item.getQq());
        holder.qqservice.setLeftString(item.getName());
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        ViewHolder holder = new ViewHolder();
        holder.qqservice = itemView.findViewById(R.id.qqservice);
        return holder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_customservice_qq;
    }

    /**
     * Holding the looked-up view here means findViewById runs only when a row is first inflated.
     */
    public static class ViewHolder {
        public SuperTextView qqservice;
    }
}
