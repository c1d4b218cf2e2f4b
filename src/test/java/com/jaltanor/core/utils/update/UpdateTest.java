/*
 * Drives the update flow through the app's screens. BackendServer.setVersion advertises a build
 * with its version code, name, notes and APK bytes, and each test then checks the prompt, the
 * installer intent or the progress dialog. After each test, noNewerVersion sets the advertised
 * code back to the installed one, so later tests see no prompt. The launch, find, tap and settle
 * helpers come from TestSupport, which also collects in otherIntents the intents that no activity
 * of the app answers.
 */
package com.jaltanor.core.utils.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.jaltanor.xspqsy.BuildConfig;
import com.jaltanor.xspqsy.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import stubs.server.BackendServer;

// The update check at start and from Settings, the download and its cancelling.
public class UpdateTest extends TestSupport {
    private static byte[] apk() {
        // The bytes follow i * 31 cut to a byte (index 9 gives 279, stored as 23), so a truncated
        // or zero-filled download does not compare equal.
        byte[] apk = new byte[300_000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31);
        }
        return apk;
    }

    @After
    public void noNewerVersion() {
        BackendServer.setVersion(BuildConfig.VERSION_CODE, "2.0.4", "", new byte[0], 0);
    }

    private void start(String phone) {
        launchAs(phone);
    }

    @Test
    public void startUpCheckShowsTheNewerVersionAndUpdateDownloadsIt() throws Exception {
        byte[] apk = apk();
        // The newer code is advertised before launch, so the start-up check finds it.
        BackendServer.setVersion(BuildConfig.VERSION_CODE + 1, "2.1.0", "修复了若干问题", apk, 0);
        start("13900000011");
        assertNotNull(find("修复了若干问题"));
        tap("更新");
        // The notes no longer being found shows that the prompt was dismissed.
        assertNull(find("修复了若干问题"));
        // No activity of the app answers the installer intent, so it lands in otherIntents, and
        // its data path names the downloaded file.
        Intent install = otherIntents.get(otherIntents.size() - 1);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void settingsCheckShowsADialogOnlyForANewerVersion() {
        BackendServer.setVersion(BuildConfig.VERSION_CODE, "2.0.4", "当前版本", apk(), 0);
        start("13900000012");
        tap("nav_profile");
        tap("menu_settings");
        tap("menu_check_version");
        // With the same version code as the installed build, the check shows no dialog.
        assertNull(find("当前版本"));

        BackendServer.setVersion(BuildConfig.VERSION_CODE + 2, "2.2.0", "新的设置页", apk(), 0);
        // The second check runs on the same page after a newer code is advertised, with no
        // relaunch.
        tap("menu_check_version");
        assertNotNull(find("新的设置页"));
    }

    @Test
    public void cancellingTheDownloadClosesTheProgressDialog() {
        BackendServer.setVersion(BuildConfig.VERSION_CODE + 1, "2.1.0", "修复了若干问题", apk(), 0);
        start("13900000013");
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // the backend answers nothing while its lock is held: the download stays under way
        synchronized (BackendServer.class) {
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs the click's posted work, so the start of UpdateTipDialog
            // is recorded.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(UpdateTipDialog.class.getName(), started.getComponent().getClassName());
            ActivityController<UpdateTipDialog> dialog = Robolectric.buildActivity(UpdateTipDialog.class, started).setup();
            assertFalse(dialog.get().isFinishing());
            // A back press must finish the progress activity while the download is still waiting
            // on the server.
            dialog.get().onBackPressed();
            assertTrue(dialog.get().isFinishing());
            // The activity is destroyed before the lock is released, so the download can only
            // resume after the cancel.
            dialog.pause().stop().destroy();
        }
        // Once the lock is free, settle lets the cancelled download end, and the empty
        // otherIntents shows that no installer was started.
        settle();
        assertTrue(otherIntents.isEmpty());
    }
}
