/*
 * Checks that a fresh install shows the privacy prompt, that agreeing opens LoginActivity and
 * stores the agreement, and that a second launch goes straight to login with no prompt.
 */
package com.jaltanor.xspqsy;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaltanor.core.utils.PreferenceStorageUtils;
import com.jaltanor.xspqsy.activity.LoginActivity;

import org.junit.Test;

public class LaunchTest extends TestSupport {

    @Test
    public void freshInstallAsksForPrivacyThenLogsInAndRemembersTheAgreement() {
        launch();
        assertTrue(find("不同意") != null && !PreferenceStorageUtils.isAgreePrivacy());
        tap("同意");
        assertTrue(top() instanceof LoginActivity);
        assertTrue(PreferenceStorageUtils.isAgreePrivacy());

        launch();
        assertTrue(top() instanceof LoginActivity);
        assertNull(find("不同意"));
    }
}
