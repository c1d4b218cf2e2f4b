/*
 * Tests the membership page reached from the Profile tab. It covers the product and payment-method
 * lists, the prompts for no product and for an unpaid Alipay result, the WeChat path when WeChat
 * is missing, and a paid result that sets the VIP level and end date. PayTask.paidForTest is a
 * static switch that makes the Alipay step report payment, and the @After hook resets it so a paid
 * state can't carry into the next test. Two more tests call WeixinPay's private signing method
 * through reflection and send a forged pay reply to WXPayEntryActivity through the OpenSDK
 * channel.
 */
package com.jaltanor.xspqsy.fragment.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jaltanor.core.pay.wxpay.WeixinPay;
import com.jaltanor.core.utils.PreferenceStorageUtils;
import com.jaltanor.xspqsy.TestSupport;
import com.jaltanor.xspqsy.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

// Profile → 会员: the products and payment methods, paying, and what a paid answer grants.
public class MembershipTest extends TestSupport {

    @After
    public void unpaid() {
        PayTask.paidForTest = false;
    }

    private void openMembership(String phone) {
        launchAs(phone);
        tap("nav_profile");
        tap("membership");
    }

    private String text(String id) {
        return ((TextView) find(id)).getText().toString();
    }

    private static String monthsFromNow(int months) {
        // Today plus the given months, formatted as yyyy-MM-dd, which is the form the stored end
        // date is compared in.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM-dd").format(end.getTime());
    }

    @Test
    public void pageListsProductsAndMethodsAndAlipayEndsUnpaid() {
        openMembership("13900000001");
        assertEquals("非会员", text("vipLevelLabel"));
        assertEquals(3, ((GridView) find("productList")).getCount());
        assertEquals(2, ((GridView) find("paymentMethodsGridView")).getCount());
        assertNotNull(find("支付宝"));
        assertNotNull(find("微信支付"));

        // Paying with no product gives the choose-a-level toast. With the monthly product chosen
        // and paidForTest false, the pay step reports unpaid, so the failure toast shows and the
        // level stays 0.
        tap("btnPay");
        assertTrue(describe().contains("toast: 请选择一个会员等级"));
        tap("月度会员");
        tap("btnPay");
        assertTrue(describe().contains("toast: 支付失败，请重新支付！"));
        assertEquals(0, PreferenceStorageUtils.getUser().getVipLevel().intValue());
        assertEquals("非会员", text("vipLevelLabel"));
    }

    @Test
    public void choosingWeChatPaysWithWeChatWhichIsNotInstalled() {
        openMembership("13900000002");
        View row = find("微信支付");
        // The view found by its text sits inside a SuperTextView row; climbing the parents reaches
        // that row so its checkbox can be clicked.
        while (!(row instanceof SuperTextView)) {
            row = (View) row.getParent();
        }
        ((SuperTextView) row).getCheckBox().performClick();
        tap("永久会员");
        tap("btnPay");
        assertTrue(describe().contains("toast: 您的手机中未安装微信，请安装微信后再进行微信支付！"));
    }

    @Test
    public void paidAlipayAnswerMakesTheUserVipForTheProductsMonths() {
        openMembership("13900000003");
        // The switch is set before paying so the Alipay step reports success. The half-year
        // product then gives level 3, shown as the VIP2 label, with an end date six months ahead.
        PayTask.paidForTest = true;
        tap("半年度会员");
        tap("btnPay");
        assertEquals(3, PreferenceStorageUtils.getUser().getVipLevel().intValue());
        assertEquals(monthsFromNow(6), PreferenceStorageUtils.getUser().getVipTerminateTime());
        assertEquals("VIP2", text("vipLevelLabel"));
        assertTrue(text("titleTerminateTime").endsWith(" 至 " + monthsFromNow(6)));
    }

    @Test
    public void weChatSignKeepsTheDigestsLeadingZero() throws Exception {
        Map<String, String> fields = new HashMap<>();
        fields.put("appid", "wx0000000000000000");
        fields.put("noncestr", "abc123");
        fields.put("package", "Sign=WXPay");
        fields.put("partnerid", "1900000000");
        fields.put("prepayid", "wx1700000000001234");
        fields.put("timestamp", "1700000004");
        // getSignToken is private and static, hence setAccessible and a null target. The expected
        // digest is 32 upper-case hex characters starting with 0, so it fails if the hex
        // conversion drops a leading zero.
        Method sign = WeixinPay.class.getDeclaredMethod("getSignToken", Map.class, String.class);
        sign.setAccessible(true);
        assertEquals("0D46E4C690D4D7C379C95A3D80843F4F", sign.invoke(null, fields, "0123456789abcdef0123456789abcdef"));
    }

    @Test
    public void payReplyNotFromWeChatGrantsNothing() {
        openMembership("13900000004");
        tap("永久会员");
        // another app sends WXPayEntryActivity a "paid" reply through the OpenSDK
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        assertTrue(MMessageActV2.send(app, args));
        // The reply does start WXPayEntryActivity, but after settling that activity is gone and
        // the user is still level 0, so an ERR_OK from an unknown sender grants nothing.
        assertEquals(WXPayEntryActivity.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
        settle();
        assertFalse(top() instanceof WXPayEntryActivity);
        assertEquals(0, PreferenceStorageUtils.getUser().getVipLevel().intValue());
        assertEquals("非会员", text("vipLevelLabel"));
    }
}
