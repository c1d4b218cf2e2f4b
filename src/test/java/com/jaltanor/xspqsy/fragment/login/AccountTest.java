/*
 * Tests the account lifecycle against BackendServer. The cases are code login from a fresh start,
 * refusal without protocol consent or with a wrong code, auto-login with a valid or a stale token,
 * and logout, account closing and cache clearing from Settings. The login state lives in
 * PreferenceStorageUtils (user, token, privacy consent), which the tests both set up and inspect.
 * BackendServer.lastCode exposes the code the server issued for a phone.
 */
package com.jaltanor.xspqsy.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaltanor.core.request.API;
import com.jaltanor.core.utils.PreferenceStorageUtils;
import com.jaltanor.xspqsy.Constants;
import com.jaltanor.xspqsy.TestSupport;
import com.jaltanor.xspqsy.activity.LoginActivity;
import com.jaltanor.xspqsy.activity.MainActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubs.server.BackendServer;

/** Issue 4: login, auto-login, logout, close account, clear cache. */
public class AccountTest extends TestSupport {

    /** Logged in through the stand-in, then Main → Profile tab → Settings, as the user gets there. */
    private void openSettings(String phone) {
        launchAs(phone);
        tap("nav_profile");
        tap("menu_settings");
    }

    @Test
    public void loginWithTheCodeTheServerSentLandsOnMainWithTheUserStored() {
        launch();
        // A fresh launch asks for privacy consent first, and agreeing leads to the login screen.
        tap("同意");
        assertTrue(top() instanceof LoginActivity);
        type("et_phone_number", "13800000401");
        tap("cb_protocol");
        tap("btn_get_verify_code");
        // The code is whatever the server issued for this phone; null would mean no code request
        // reached it.
        String code = BackendServer.lastCode("13800000401");
        assertNotNull(code);
        assertFalse("the button counts down", find("btn_get_verify_code").isEnabled());
        type("et_verify_code", code);
        tap("btn_login");

        assertTrue(top() instanceof MainActivity);
        assertEquals("13800000401", PreferenceStorageUtils.getUser().getPhone());
        assertFalse(PreferenceStorageUtils.getToken().isEmpty());
    }

    @Test
    public void uncheckedProtocolSendsNothingAndAWrongCodeIsRefused() {
        // Consent is stored ahead of launch, so launch goes straight to login without the dialog
        // the first test taps through.
        PreferenceStorageUtils.setIsAgreePrivacy(true);
        launch();
        type("et_phone_number", "13800000402");
        type("et_verify_code", "123456");
        tap("btn_get_verify_code");
        tap("btn_login");
        // No code recorded for this phone shows that get-code sent nothing while the protocol box
        // was unchecked, and the consent prompt must be on screen.
        assertNull(BackendServer.lastCode("13800000402"));
        assertTrue(describe().contains("请先阅读并同意"));

        tap("cb_protocol");
        // With consent given, the typed 123456 was never issued for this phone, so login fails and
        // the user stays logged out.
        tap("btn_login");
        assertTrue(describe().contains("登录失败"));
        assertTrue(top() instanceof LoginActivity);
        assertFalse(PreferenceStorageUtils.isLogin());
    }

    @Test
    public void autoLoginGoesToMainWithAValidTokenAndToLoginWithAStaleOne() {
        launchAs("13800000403");
        assertTrue(top() instanceof MainActivity);

        // Replacing the stored token with one the server never issued makes the next launch's
        // auto-login fail and land on login.
        PreferenceStorageUtils.setToken("stale-token");
        launch();
        assertTrue(top() instanceof LoginActivity);
    }

    @Test
    public void logoutClearsTheUserAndShowsLogin() {
        openSettings("13800000404");
        tap("menu_logout");
        tap("确定");
        assertTrue(top() instanceof LoginActivity);
        assertFalse(PreferenceStorageUtils.isLogin());
        assertNull(PreferenceStorageUtils.getToken());
    }

    @Test
    public void closeAccountRemovesTheUserOnTheServerAndShowsLogin() {
        openSettings("13800000405");
        // The token is kept before closing so it can be put back afterwards and tried against the
        // auto-login endpoint, where the server must reject it.
        String token = PreferenceStorageUtils.getToken();
        tap("menu_close_account");
        tap("确定");
        assertTrue(top() instanceof LoginActivity);
        assertFalse(PreferenceStorageUtils.isLogin());

        PreferenceStorageUtils.setToken(token);
        assertFalse(API.isValidResponse(API.get(Constants.API_URL_AUTO_LOGIN, null)));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws IOException {
        // 1 MiB in the internal cache plus 200 KiB in the external one is 1248 KiB, about 1.22
        // MiB, which the settings row must show as 1.2MB. The nested frames folder checks that
        // clearing also reaches subfolders.
        File cached = new File(app.getCacheDir(), "frames/a.jpg");
        File external = new File(app.getExternalCacheDir(), "b.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024 * 1024]);
        }
        try (FileOutputStream out = new FileOutputStream(external)) {
            out.write(new byte[200 * 1024]);
        }
        openSettings("13800000406");
        assertNotNull(find("1.2MB"));
        tap("menu_clear_cache");
        tap("确定");
        assertFalse(cached.exists() || external.exists());
        assertNotNull(find("0B"));
    }
}
