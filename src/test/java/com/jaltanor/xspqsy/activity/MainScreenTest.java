/*
 * Drives the logged-in main screen through Robolectric: tab switching by tap and by pager change,
 * the home rows, the about page with its two protocol pages, the back-key exit rule, and history
 * refresh after the activity is recreated. Most tests start through startLoggedIn, which makes the
 * server report the app's own version before launching. They then assert on whichever activity or
 * fragment ends up on top. Each test logs in with a different phone number.
 */
package com.jaltanor.xspqsy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaltanor.core.widget.pdf_selector_fragment.PDFSelectorActivity;
import com.jaltanor.xspqsy.BuildConfig;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.TestSupport;
import com.jaltanor.xspqsy.db.entity.HistoryConvertedResource;
import com.jaltanor.xspqsy.fragment.history.HistoryFragment;
import com.jaltanor.xspqsy.fragment.home.EraseFromLinkFragment;
import com.jaltanor.xspqsy.fragment.protocal.ServiceProtocolFragment;
import com.luck.picture.lib.PictureSelectorActivity;
import com.xuexiang.xormlite.ZyxspqsyDataBaseRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.BackendServer;

public class MainScreenTest extends TestSupport {

    /**
     * Fails with describe()'s text unless MainActivity ends on top, so the cast on return is only
     * reached after that check.
     */
    private MainActivity startLoggedIn(String phone) {
        // the server holds this very version, so no update prompt covers the screen
        BackendServer.setVersion(BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME, "", new byte[0], 0);
        launchAs(phone);
        assertTrue(describe(), top() instanceof MainActivity);
        return (MainActivity) top();
    }

    /**
     * Checks the three views that must agree for one tab: toolbar title, ViewPager index and the
     * bottom menu's selected id. The calls below pair pages 0, 1 and 2 with the home, history and
     * profile menu ids.
     */
    private void assertTab(String title, int page, int menuId) {
        assertEquals(title, ((Toolbar) find("toolbar")).getTitle().toString());
        assertEquals(page, ((ViewPager) find("view_pager")).getCurrentItem());
        assertEquals(menuId, ((BottomNavigationView) find("bottom_navigation")).getSelectedItemId());
    }

    /**
     * Returns the first fragment in the top activity's manager, or null when it lists none.
     */
    private Fragment page() {
        for (Fragment fragment : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            return fragment;
        }
        return null;
    }

    @Test
    public void tapAndSwipeKeepTitleTabAndPageInStep() {
        startLoggedIn("13800000101");
        assertTab("首页", 0, R.id.nav_home);
        tap("我的");
        assertTab("我的", 2, R.id.nav_profile);
        ((ViewPager) find("view_pager")).setCurrentItem(1);
        // The pager was moved directly, with no tap; settle lets the page-change callbacks run, so
        // the check shows that the toolbar and the menu follow a page change as well as a tap.
        settle();
        assertTab("历史", 1, R.id.nav_history);
        tap("首页");
        assertTab("首页", 0, R.id.nav_home);
    }

    @Test
    public void homeRowsOpenTheirPageOrPicker() {
        startLoggedIn("13800000102");
        // rows and opened are parallel arrays: tapping rows[i] must open opened[i]. The link row
        // opens a fragment, and every other row opens an activity.
        String[] rows = {"链接去水印", "视频去水印", "图片去水印", "PDF去水印", "添加水印"};
        Class<?>[] opened = {EraseFromLinkFragment.class, PictureSelectorActivity.class, PictureSelectorActivity.class,
                PDFSelectorActivity.class, PictureSelectorActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i]);
            // If MainActivity is still on top, nothing opened, and shown stays null, which
            // isInstance rejects. For the fragment row, the first fragment of the new top activity
            // is checked, and for the rest the top activity itself; for example, i = 3 expects a
            // PDFSelectorActivity on top.
            Object shown = top() instanceof MainActivity ? null : opened[i] == EraseFromLinkFragment.class ? page() : top();
            assertTrue(rows[i] + ": " + describe(), opened[i].isInstance(shown));
            // Back must return to MainActivity before the next row is tapped; otherwise that tap
            // would land on the previous page.
            back();
            assertTrue(describe(), top() instanceof MainActivity);
        }
    }

    @Test
    public void aboutShowsTheVersionAndOpensBothProtocols() {
        startLoggedIn("13800000103");
        tap("action_about");
        // The version line is the label followed by BuildConfig.VERSION_NAME, so it tracks the
        // build.
        assertEquals("版本号：" + BuildConfig.VERSION_NAME, ((TextView) find("tv_version")).getText().toString());
        // The user agreement opens as a fragment and is checked through page(), while the privacy
        // policy below opens its own PrivacyActivity; both fill tv_protocol_text.
        tap("用户协议");
        assertTrue(describe(), page() instanceof ServiceProtocolFragment);
        assertTrue(((TextView) find("tv_protocol_text")).getText().toString().startsWith("示例视频去水印用户协议"));
        back();
        tap("隐私政策");
        assertTrue(describe(), top() instanceof PrivacyActivity);
        assertTrue(((TextView) find("tv_protocol_text")).getText().toString().startsWith("示例应用隐私政策"));
        // iv_back on the privacy page must lead back to the about page, which is shown by
        // tv_version being findable again.
        tap("iv_back");
        assertNotNull(find("tv_version"));
    }

    @Test
    public void twoBacksWithinTwoSecondsExitOneDoesNotAndOtherKeysPassOn() {
        MainActivity main = startLoggedIn("13800000104");
        // A false return from onKeyDown means the activity did not consume the key.
        assertFalse("a volume key is left to the system", main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Idling three seconds puts any earlier back press outside the two-second window, so the
        // next back counts as a first press and only shows the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Waiting past the window again makes the following back a fresh first press, so the
        // activity must not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        back();
        assertFalse(main.isFinishing());
        // This back comes within two seconds of the previous one. The activity may already be
        // destroyed when the check runs, so either state passes.
        back();
        assertTrue(main.isFinishing() || main.isDestroyed());
    }

    @Test
    public void aRecreatedMainScreenRefreshesTheHistoryItShows() throws Exception {
        // Same version setup as startLoggedIn, which this test cannot use because it builds the
        // activity itself through a controller.
        BackendServer.setVersion(BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME, "", new byte[0], 0);
        loginAs("13800000105");
        // recreate() replaces the activity, so controller.get() below returns the new instance.
        // The row is inserted only after that, so it can appear only if the recreated screen
        // reloads history when its page is shown.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        try {
            ZyxspqsyDataBaseRepository.getInstance().getDataBase(HistoryConvertedResource.class)
                    .insert(new HistoryConvertedResource().setName("late.mp4").setType("mp4").setConvertType(-1).setConvertTime(System.currentTimeMillis()));
            ((ViewPager) controller.get().findViewById(R.id.view_pager)).setCurrentItem(1);
            settle();
            Fragment shown = null;
            // Keeps the last HistoryFragment the manager lists, since the manager can hold several
            // pages' fragments.
            for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
                shown = fragment instanceof HistoryFragment ? fragment : shown;
            }
            assertEquals(1, ((RecyclerView) shown.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        } finally {
            // The controller-built activity is paused, stopped and destroyed in order even when an
            // assertion above fails.
            controller.pause().stop().destroy();
        }
    }
}
