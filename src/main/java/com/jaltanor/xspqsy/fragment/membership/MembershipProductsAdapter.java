/*
 * List adapter that renders each membership Product as a card with a name, a description, a price
 * and a struck-through original price. The selected flag set by the fragment's onItemClick decides
 * the card's highlight colours. This is why the fragment notifies the adapter again after each
 * selection.
 */
package com.jaltanor.xspqsy.fragment.membership;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.jaltanor.core.pay.entity.Product;
import com.jaltanor.xspqsy.R;
import com.xuexiang.xui.adapter.listview.BaseListAdapter;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xupdate.utils.ColorUtils;

public class MembershipProductsAdapter extends BaseListAdapter<Product, MembershipProductsAdapter.ViewHolder> {
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_SUB_TITLE = "key_sub_title";

    public MembershipProductsAdapter(Context context) {
        super(context);
    }


    @Override
    protected void convert(ViewHolder holder, Product item, int position) {
        holder.name.setText(item.getName());
        holder.desc.setText(item.getDesc());
        // intValue drops any fraction, so a price of 19.9 shows as "19". The same applies to the
        // original price.
        holder.price.setText(String.valueOf(item.getPrice().intValue()));
        holder.originalPrice.setText(String.valueOf(item.getOriginalPrice().intValue()));
        // Selected cards get the warning colour on both header and border. The others use a
        // transparent colour, so only the chosen card stands out.
        if (item.isSelected()) {
            holder.headerContainer.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.xui_config_color_waring));
            holder.outerWrapper.setBorderColor(ColorUtils.getColor(getContext(), R.color.xui_config_color_waring));
        } else {
            holder.headerContainer.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.picture_transparent_db));
            holder.outerWrapper.setBorderColor(ColorUtils.getColor(getContext(), R.color.picture_transparent_db));
        }
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        ViewHolder holder = new ViewHolder();

        holder.name = view.findViewById(R.id.name);
        holder.desc = view.findViewById(R.id.desc);
        holder.price = view.findViewById(R.id.price);
        holder.originalPrice = view.findViewById(R.id.originalPrice);
        holder.headerContainer = view.findViewById(R.id.headerContainer);
        holder.outerWrapper = view.findViewById(R.id.outerWrapper);

        // Radii and strike-through are applied once per holder, when the row view is first
        // created, not on each bind.
        holder.headerContainer.setRadius(22, 3);
        holder.outerWrapper.setRadius(22);

        // setFlags replaces the paint's whole flag set with strike-through alone rather than
        // adding to it.
        holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        return holder;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.adapter_membership_product;
    }

    public static class ViewHolder {
        public TextView name;
        public TextView desc;
        public TextView price;
        public TextView originalPrice;
        public XUILinearLayout headerContainer;
        public XUILinearLayout outerWrapper;

    }
}
