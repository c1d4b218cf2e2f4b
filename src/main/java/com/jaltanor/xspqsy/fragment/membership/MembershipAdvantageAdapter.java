/*
 * Fills list rows from Advantage items. The base adapter inflates the layout from getLayoutId,
 * creates a ViewHolder for each row view via newViewHolder, then calls convert on each bind to
 * copy the item's fields into the cached views.
 */
package com.jaltanor.xspqsy.fragment.membership;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.fragment.membership.entity.Advantage;
import com.xuexiang.xui.adapter.listview.BaseListAdapter;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public class MembershipAdvantageAdapter extends BaseListAdapter<Advantage, MembershipAdvantageAdapter.ViewHolder> {



    public static final String KEY_TITLE = "key_title";
    public static final String KEY_SUB_TITLE = "key_sub_title";


    public MembershipAdvantageAdapter(Context context) {
        super(context);
    }





    @Override
    protected void convert(ViewHolder holder, Advantage item, int position) {
        // Shows a fixed label with the index appended, so index 3 gives the label followed by 3.
        holder.index.setText("特权" +item.getIndex());
        holder.title.setText(item.getTitle());
        holder.leftContent.setText(item.getLeftContent());
        holder.rightContent.setText(item.getRightContent());
    }
    /**
     * Caches the row's child views so binds skip the findViewById lookups.
     */
    public static class ViewHolder {
        public TextView leftContent;
        public TextView rightContent;
        public TextView title;
        public TextView index;
        public XUILinearLayout contentContainer;
    }

    @Override
    protected ViewHolder newViewHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.leftContent = convertView.findViewById(R.id.leftContent);

        holder.rightContent = convertView.findViewById(R.id.rightContent);
        holder.title = convertView.findViewById(R.id.title);
        holder.index = convertView.findViewById(R.id.index);
        holder.contentContainer = convertView.findViewById(R.id.contentContainer);
        XUILinearLayout indexContainer = convertView.findViewById(R.id.indexContainer);
        // Styled once when the holder is created and not kept in it; recycled rows keep the
        // radius.
        indexContainer.setRadius(8);
        return holder;
    }


    @Override
    protected int getLayoutId() {
        // This layout must contain every id looked up in newViewHolder, or the null view fails
        // when it is used.
        return R.layout.adapter_membership_advantage;
    }
}
