/*
 * Tests the Profile tab: its logged-out and logged-in states, each row opening its page, feedback
 * reaching BackendServer, the custom-service contact list, and sharing to WeChat both when
 * unsupported and when a reply arrives. page() reads the fragment in android.R.id.content of the
 * top activity, which is how each row's destination is identified.
 */
package com.jaltanor.xspqsy.fragment.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaltanor.xspqsy.TestSupport;
import com.jaltanor.xspqsy.activity.LoginActivity;
import com.jaltanor.xspqsy.activity.MainActivity;
import com.jaltanor.xspqsy.fragment.about.AboutFragment;
import com.jaltanor.xspqsy.fragment.custom_service.CustomServiceFragment;
import com.jaltanor.xspqsy.fragment.feedback.FeedbackFragment;
import com.jaltanor.xspqsy.fragment.membership.MembershipFragment;
import com.jaltanor.xspqsy.fragment.settings.SettingsFragment;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;

import stubs.server.BackendServer;

/** Issue 13: the Profile tab, feedback, custom service, share to WeChat. */
public class ProfileTest extends TestSupport {

    private void openProfileLoggedIn(String phone) {
        launchAs(phone);
        tap("nav_profile");
    }

    private Fragment page() {
        return ((FragmentActivity) top()).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void hubShowsLoggedOutAndLoggedInAndItsRowsOpenTheirPages() {
        // Main is opened directly rather than through launchAs, so the profile starts logged out
        // with the login row visible.
        open(new Intent(app, MainActivity.class), null, -1);
        settle();
        tap("nav_profile");
        assertEquals(View.VISIBLE, find("menu_login").getVisibility());
        tap("未登录");
        assertTrue(top() instanceof LoginActivity);

        // After logging in on the login screen, finishing it returns to Main, which must now show
        // the phone number and no login row.
        loginAs("13800001301");
        top().finish();
        settle();
        assertTrue(top() instanceof MainActivity);
        assertNotNull(find("13800001301"));
        assertNull(find("menu_login"));

        // rows and pages are parallel arrays. Each tap must open an activity whose content
        // fragment is the matching class, and finishing it returns to Main before the next row is
        // tapped.
        String[] rows = {"membership", "menu_settings", "menu_about", "btnFeedback", "btnCustomService"};
        Class<?>[] pages = {MembershipFragment.class, SettingsFragment.class, AboutFragment.class, FeedbackFragment.class, CustomServiceFragment.class};
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i]);
            assertEquals(pages[i], page().getClass());
            top().finish();
            settle();
        }
    }

    @Test
    public void feedbackReachesTheServerAndAnEmptyOneIsRefused() {
        openProfileLoggedIn("13800001302");
        tap("btnFeedback");
        // An empty submit shows the fill-in prompt and keeps the feedback page open.
        tap("btnSubmit");
        assertTrue(describe().contains("请填写意见反馈内容"));
        assertTrue(page() instanceof FeedbackFragment);

        type("edtFeedbackContent", "导出的视频没有声音");
        tap("btnSubmit");
        assertTrue("the page closes", top() instanceof MainActivity);
        assertTrue(describe().contains("您的意见已经反馈成功"));
        // feedbackReceived lists what the server got, and one entry's content field must equal the
        // typed text.
        assertTrue(BackendServer.feedbackReceived().stream().anyMatch(f -> "导出的视频没有声音".equals(f.getString("content"))));
    }

    @Test
    public void customServiceListsTheServersContacts() {
        openProfileLoggedIn("13800001303");
        tap("btnCustomService");
        assertNotNull(find("客服小林"));
        assertNotNull(find("800067890"));
    }

    @Test
    public void shareWithoutWeChatSaysNotSupportedAndWeChatsAnswerIsShown() {
        openProfileLoggedIn("13800001304");
        tap("btnShare");
        tap("分享到微信");
        // Here sharing gives the not-supported text rather than opening anything.
        assertTrue(describe().contains("不支持微信分享"));

        // WeChat's answer, sent through the OpenSDK's own channel to the app's WXEntryActivity
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Unlike the pay reply in MembershipTest, no target class is set; the reply is addressed
        // by the app package and the sendresp content, with the token key added to the bundle.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        settle();
        // The success text shows and Main is back on top, so the activity that received the reply
        // has closed after handling it.
        assertTrue(describe().contains("分享成功"));
        assertTrue(top() instanceof MainActivity);
    }
}
