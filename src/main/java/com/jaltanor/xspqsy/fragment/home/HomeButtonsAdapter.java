/*
 * List adapter for the home screen's button rows: each HomeButton fills a row with a left icon and
 * title and a right title and content, and all rows share one click listener.
 */
package com.jaltanor.xspqsy.fragment.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltanor.core.utils.HuxgDrawableUtils;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.fragment.home.entity.HomeButton;
import com.joanzapata.iconify.widget.IconTextView;
import com.xuexiang.xui.adapter.listview.BaseListAdapter;

public class HomeButtonsAdapter extends BaseListAdapter<HomeButton, HomeButtonsAdapter.ViewHolder> {
    View.OnClickListener clickListener;


    public HomeButtonsAdapter(Context context, View.OnClickListener onClickListener) {
        super(context);
        this.clickListener = onClickListener;
    }

    @Override
    protected void convert(HomeButtonsAdapter.ViewHolder holder, HomeButton item, int position) {
        holder.btnWrapper.setOnClickListener(clickListener);
        // The tag carries the item id, so the shared listener can tell the rows apart by reading
        // the view's tag.
        holder.btnWrapper.setTag(item.getId());
        // The background is picked by row position, e.g. position 2 loads bg_main_button_2, so
        // each position needs a matching drawable.
        holder.leftBlock.setBackground(HuxgDrawableUtils.getDrawable("bg_main_button_" + position));
        holder.leftIcon.setText(item.getLeft().getIcon());
        holder.leftTitle.setText(item.getLeft().getTitle());
        holder.rightTitle.setText(item.getRight().getTitle());
        holder.rightContent.setText(item.getRight().getContent());

    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // Views are looked up once for each inflated row and cached in the holder for reuse in
        // convert.
        ViewHolder holder = new ViewHolder();
        holder.btnWrapper = view.findViewById(R.id.button_wrapper);
        holder.leftBlock = view.findViewById(R.id.leftBlock);
        holder.leftIcon = view.findViewById(R.id.icon);
        holder.leftTitle = view.findViewById(R.id.leftTitle);
        holder.rightTitle = view.findViewById(R.id.rightTitle);
        holder.rightContent = view.findViewById(R.id.rightDescription);
        return holder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_button;
    }

    public static class ViewHolder {
        public LinearLayout btnWrapper;
        public LinearLayout leftBlock;
        public IconTextView leftIcon;
        public TextView leftTitle;
        public TextView rightTitle;
        public TextView rightContent;
    }

}
