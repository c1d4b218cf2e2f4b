/*
 * List adapter that renders each PaymentPlugin as a SuperTextView row with a description, a name,
 * an icon chosen by key and a checkbox. The checkbox carries its PaymentPlugin as a tag and
 * reports changes to the listener the fragment supplies. That listener reads the tag to update
 * paymentMethod and the checked flags.
 */
package com.jaltanor.xspqsy.fragment.membership;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.fragment.membership.entity.PaymentPlugin;
import com.xuexiang.xui.adapter.listview.BaseListAdapter;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class MembershipPaymentMethodAdapter extends BaseListAdapter<PaymentPlugin, MembershipPaymentMethodAdapter.ViewHolder> {

    private CompoundButton.OnCheckedChangeListener onClickListener;

    public MembershipPaymentMethodAdapter(Context context) {

        super(context);
    }

    /**
     * Must be set before rows are bound, because convert attaches whatever listener is held at
     * that moment.
     */
    public void setOnClickListener(CompoundButton.OnCheckedChangeListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, PaymentPlugin item, int position) {
        holder.paymentMethodTextView.setLeftBottomString(item.getDesc());
        // Only the two known keys get an icon here.
        if (item.getKey().equals(MembershipFragment.PAYMENT_METHOD_WEIXIN)) {
            holder.paymentMethodTextView.setLeftIcon(R.drawable.weixin);
        } else if (item.getKey().equals(MembershipFragment.PAYMENT_METHOD_ALIPAY)) {
            holder.paymentMethodTextView.setLeftIcon(R.drawable.alipay);
        }

        holder.paymentMethodTextView.setLeftString(item.getName());
        // The tag is set before the listener so that a change event can recover this item through
        // getTag.
        holder.paymentMethodTextView.getCheckBox().setTag(item);
        holder.paymentMethodTextView.setCheckBoxCheckedChangeListener(onClickListener);
        if (item.isChecked()) {
            holder.paymentMethodTextView.setCheckBoxChecked(true);
        }
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        ViewHolder holder = new ViewHolder();

        holder.paymentMethodTextView = view.findViewById(R.id.paymentMethod);
        return holder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_member_ship_payment_methods;
    }

    public static class ViewHolder {
        public SuperTextView paymentMethodTextView;
    }
}
