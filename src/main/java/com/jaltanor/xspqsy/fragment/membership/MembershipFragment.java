/*
 * Shows the membership page: the user's current VIP level, a fixed list of member benefits, and
 * the products and payment methods fetched from the server. initViews wires up the adapters.
 * loadProducts then runs loadMembershipData through API.backend, which stores results in products
 * and paymentMethods and hands refresh work back through ui.runInUI. Taps on a product or a
 * payment checkbox update the selected and checked flags that the adapters render. doPay starts
 * the chosen payment, and the PayResult that arrives over EventBus records the purchase through
 * afterBuy and refreshes the header.
 */
package com.jaltanor.xspqsy.fragment.membership;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.core.pay.alipay.Alipay;
import com.jaltanor.core.pay.entity.PayResult;
import com.jaltanor.core.pay.entity.Product;
import com.jaltanor.core.pay.wxpay.WeixinPay;
import com.jaltanor.core.request.API;
import com.jaltanor.core.user.entity.User;
import com.jaltanor.core.utils.DateUtils;
import com.jaltanor.core.utils.JsonUtils;
import com.jaltanor.core.utils.ObjectUtils;
import com.jaltanor.core.utils.PreferenceStorageUtils;
import com.jaltanor.core.utils.XToastUtils;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.activity.LoginActivity;
import com.jaltanor.xspqsy.databinding.FragmentMembershipBinding;
import com.jaltanor.xspqsy.fragment.membership.entity.Advantage;
import com.jaltanor.xspqsy.fragment.membership.entity.PaymentPlugin;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.utils.Utils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the item-click listener for the product list, so a tap moves the single selected
 * product.
 */
@Page(name = "会员")
public class MembershipFragment extends BaseFragment<FragmentMembershipBinding> implements AdapterView.OnItemClickListener {

    /**
     * loadMembershipData replaces this list wholesale. onItemClick indexes it by list position, so
     * it must be the same list the products adapter was given.
     */
    private List<Product> products = new ArrayList<>();
    private MembershipProductsAdapter productsAdapter;

    private MembershipAdvantageAdapter advantageAdapter;
    private List<Advantage> advantages = new ArrayList<>();

    private MembershipPaymentMethodAdapter membershipAPaymentMethodAdapter;
    private List<PaymentPlugin> paymentMethods = new ArrayList<>();
    /**
     * These keys are compared against PaymentPlugin.getKey(), and the payment adapter also uses
     * them to pick row icons.
     */
    public  static final String PAYMENT_METHOD_WEIXIN = "appWeixinPay";
    public static final String PAYMENT_METHOD_ALIPAY = "appAliPay";
    /**
     * Starts on the ALIPAY key, so a pay click works before any checkbox is touched. The payment
     * checkbox listener overwrites it with the tapped plugin's key.
     */
    private String paymentMethod = PAYMENT_METHOD_ALIPAY;

    /**
     * Four benefit rows, each with index, title, leftContent (the non-member limit) and
     * rightContent (the member benefit). initAdvantages parses them into Advantage objects.
     */
    private static final String ADVANTAGES = "[" +
                                                 "{" +
                                                     "        index: 1," +
                                                     "        title: '无限次数'," +
                                                     "        leftContent: '存在次数限制，需额外获得保存次数'," +
                                                     "        rightContent: '不限次数保存转换的视频/图片'," +
                                                 "    },   "+
                                                 " {        index: 2,        title: '免广告',        leftContent: '观看广告获得额外保存的视频的机会',        rightContent: '去除广告，更安心、更省心'," +
                                                 "    },   "+
                                                 " {        index: 3,        title: '专属客服',        leftContent: '不提供在线客服支持',        rightContent: '在线客服随时提供支持'," +
                                                 "    },   "+
                                                 " {        index: 4,        title: '高清输出',        leftContent: '仅支持低分辨率视频输出',        rightContent: '所有视频均存储高清格式',  " +
                                                 "  }]";


    @Override
    @NonNull
    protected FragmentMembershipBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentMembershipBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroyView, so PayResult events are only
        // delivered while the view exists.
        EventBus.getDefault().register(this);
        payLoadingDialog = null;
        // Only touches binding views, so it can run before the adapters are created.
        refreshMembershipPage();

        productsAdapter = new MembershipProductsAdapter(getContext());
        advantageAdapter = new MembershipAdvantageAdapter(getContext());
        membershipAPaymentMethodAdapter = new MembershipPaymentMethodAdapter(getContext());
        membershipAPaymentMethodAdapter.setOnClickListener(onClickPaymentListener);

        binding.vipProductContainer.setRadius(12);
        // Half of 60dp converted to pixels, giving a 30dp corner radius.
        binding.vipLevel.setRadius(Utils.dp2px(getContext(),  60) / 2);
        binding.productList.setAdapter(productsAdapter);
        binding.productList.setOnItemClickListener(this);
        binding.btnPay.setOnClickListener(view -> onPayClick(view));
        binding.advantageList.setAdapter(advantageAdapter);


        binding.paymentMethodsGridView.setAdapter(membershipAPaymentMethodAdapter);

        initAdvantages();
        // Must come after the adapters are attached, because the background callbacks call setData
        // on them.
        loadProducts();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Handles the result posted after a payment attempt, on the main thread. On success, afterBuy
     * uses whichever product is selected when the result arrives. The loading dialog is dismissed
     * and cleared even when payResult is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayResult payResult) {

        if (payResult != null) {
            if (payResult.isSuccess()) {
                afterBuy(productsAdapter.getSelectItem());
                XToastUtils.success("支付成功");
            } else {
                XToastUtils.error("支付失败，请重新支付！");
            }
        }

        if (payLoadingDialog != null) {
            payLoadingDialog.dismiss();
            payLoadingDialog = null;
        }

        if (payLoadingDialog != null && payLoadingDialog.isShowing()) {
            payLoadingDialog.dismiss();
        }
        payLoadingDialog = null;
    }

    /**
     * Only the Weixin branch of doPay sets this. It is cleared in initViews and after each payment
     * result.
     */
    MiniLoadingDialog payLoadingDialog;

    private void onPayClick(View view) {
      doPay();
    }

    /**
     * Checks run in this order: a payment method key, a selected product, then login. A failing
     * check shows a toast or opens LoginActivity and stops there. A key that matches neither
     * constant does nothing.
     */
    private void doPay() {
        if (ObjectUtils.isNull(this.paymentMethod)) {
            ToastUtils.toast("请选择一种支付方式");
            return;
        }

        if (this.productsAdapter.getSelectItem() == null) {
            ToastUtils.toast("请选择一个会员等级");
            return;
        }

        if (!PreferenceStorageUtils.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }

        if (PAYMENT_METHOD_WEIXIN.equals(this.paymentMethod)) {
            if (WeixinPay.getInstance().isSupported()) {
                // The returned dialog is kept so that onEventMainThread can dismiss it when the
                // result event arrives.
                payLoadingDialog = WeixinPay.getInstance().dopay(getContext(), paymentMethod, productsAdapter.getSelectItem());
            } else {
                ToastUtils.toast("您的手机中未安装微信，请安装微信后再进行微信支付！");
            }
        } else if (PAYMENT_METHOD_ALIPAY.equals(this.paymentMethod)) {
            Alipay.getInstance().dopay(getContext(), getActivity(), paymentMethod, productsAdapter.getSelectItem());
        }
    }

    /**
     * Runs the two GETs in sequence inside the API.backend callback. Each valid result is stored
     * in a field, and the matching refresh is posted through ui.runInUI. An invalid response
     * leaves that field and its list unchanged. The finally block closes ui even when a request
     * throws.
     */
    private void loadMembershipData(API.UI ui) {
        try {
            JSONObject response = API.get("/centro/api/viplevel/onSalesList", null);
            if (API.isValidResponse(response)) {
                this.products = JsonUtils.JSONArray2List(response.getJSONArray("data"), Product.class);
                ui.runInUI(data -> refreshProducts(data));
            }
            response = API.get("/payment/api/sitePaymentMethod/getAvaliablePaymentMethods", null);
            if (API.isValidResponse(response)) {
                this.paymentMethods = JsonUtils.JSONArray2List(response.getJSONArray("data"), PaymentPlugin.class);

                // Fills in a description and icon for the two known keys. Plugins with other keys
                // keep what the server sent.
                if (ObjectUtils.nonNull(this.paymentMethods)) {
                    for (PaymentPlugin pp : this.paymentMethods) {
                        if (pp.getKey().equals(PAYMENT_METHOD_WEIXIN)) {
                            pp.setDesc("推荐使用微信安全快速进行在线支付");
                            pp.setIconId(R.drawable.weixin);
                            continue;
                        }

                        if (pp.getKey().equals(PAYMENT_METHOD_ALIPAY)) {
                            pp.setDesc("推荐使用支付宝支付，安全便捷");
                            pp.setIconId(R.drawable.alipay);
                            continue;
                        }
                    }
                }
                ui.runInUI(data -> refreshPaymentMethods(data));
            }
        } finally {
            ui.close();
        }
    }


    /**
     * 初始化权益列表
     */
    private void initAdvantages() {
        // 数据可构造一个json来模拟：
        this.advantages = JsonUtils.String2List(ADVANTAGES, Advantage.class);
        advantageAdapter.setData(this.advantages);
        advantageAdapter.notifyDataSetChanged();
    }

    /**
     * The data argument is ignored; the list comes from the products field set by
     * loadMembershipData.
     */
    private void refreshProducts(Object data) {
        productsAdapter.setData(this.products);
        productsAdapter.notifyDataSetChanged();
    }

    private void loadProducts() {
        productsAdapter.notifyDataSetChanged();
        API.backend(getContext(), ui -> loadMembershipData(ui));
    }

    private void refreshPaymentMethods(Object data) {
        membershipAPaymentMethodAdapter.setData(this.paymentMethods);
        membershipAPaymentMethodAdapter.notifyDataSetChanged();
    }

    /**
     * Maps the stored user's vipLevel to header text: 1 becomes VIP1 monthly, 3 becomes VIP2
     * half-year, and 11 becomes VIP3 permanent, each with a start-to-end validity line. A null
     * user, a null level or any other value falls through to the non-member text and hides the
     * validity line. That is why the line is made visible at the start of each call.
     */
    private void refreshMembershipPage() {
        User user = PreferenceStorageUtils.getUser();
        binding.titleTerminateTime.setVisibility(View.VISIBLE);
        if (user != null && user.getVipLevel() != null) {
            if (user.getVipLevel().intValue() == 1) {
                binding.vipLevelLabel.setText("VIP1");
                binding.titleVipDesc.setText("月度会员");

                binding.titleTerminateTime.setText("有效期："+  user.getVipStartTime() + " 至 " + user.getVipTerminateTime());
                return;
            } else if (user.getVipLevel().intValue() == 3) {
                binding.vipLevelLabel.setText("VIP2");
                binding.titleVipDesc.setText("半年度会员");

                binding.titleTerminateTime.setText("有效期："+  user.getVipStartTime() + " 至 " + user.getVipTerminateTime());
                return;
            } else if (user.getVipLevel().intValue() == 11) {
                binding.vipLevelLabel.setText("VIP3");
                binding.titleVipDesc.setText("永久会员");
                binding.titleTerminateTime.setText("有效期："+  user.getVipStartTime() + " 至 " + user.getVipTerminateTime());
                return;
            }
        }

        binding.vipLevelLabel.setText("非会员");
        binding.titleVipDesc.setText("您尚未加入会员");
        binding.titleTerminateTime.setVisibility(View.GONE);
    }

    /**
     * Turns the product id into a VIP level and an end date: id "1" adds 1 month to now, "3" adds
     * 6 months and "11" adds 1200 months (100 years). For example, id "3" stores level 3 ending
     * six months from now, which refreshMembershipPage then shows as VIP2. Any other id shows an
     * error toast and stores nothing.
     */
    public void afterBuy(Product product) {
        Date now = new Date();
        Date end = null;
        if (product.getId().equals("1")) {
            end = DateUtils.addMonth(now, 1);
        } else if (product.getId().equals("3")) {
            end = DateUtils.addMonth(now, 6);
        } else if (product.getId().equals("11")){
            end = DateUtils.addMonth(now, 1200);
        } else {
            XToastUtils.error("您购买的VIP本APP暂不支持");
            return;
        }
        PreferenceStorageUtils.handleBuyVipLevelSuccess(Integer.parseInt(product.getId()), now, end);
        refreshMembershipPage();
    }




    /**
     * Clears every product's selected flag and sets it on the tapped one, so exactly one product
     * is selected. The adapter's select position is updated too, because doPay and
     * onEventMainThread read getSelectItem.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (Product product : this.products) {
            product.setSelected(false);
        }
        this.products.get(position).setSelected(true);
        this.productsAdapter.setSelectPosition(position);
        this.productsAdapter.notifyDataSetChanged();
    }

    /**
     * The checkbox tag is the PaymentPlugin bound by MembershipPaymentMethodAdapter.convert. Only
     * the plugin with the same key stays checked and the rest are unchecked. Its key becomes
     * paymentMethod for doPay. An untagged checkbox is ignored.
     */
    private CompoundButton.OnCheckedChangeListener onClickPaymentListener =  new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            PaymentPlugin tag = (PaymentPlugin) buttonView.getTag();
            if (tag != null) {
                for (PaymentPlugin pp : paymentMethods) {
                    if (!pp.getKey().equals(tag.getKey())) {
                        pp.setChecked(false);
                    } else {
                        pp.setChecked(true);
                    }
                }

                paymentMethod = tag.getKey();
                membershipAPaymentMethodAdapter.notifyDataSetChanged();
            }
        }
    };
}
