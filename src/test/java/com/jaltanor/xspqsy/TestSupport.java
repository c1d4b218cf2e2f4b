package com.jaltanor.xspqsy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.jaltanor.core.login.entity.LoginResult;
import com.jaltanor.core.request.API;
import com.jaltanor.core.request.RequestParam;
import com.jaltanor.core.utils.FileUtils;
import com.jaltanor.core.utils.JsonUtils;
import com.jaltanor.core.utils.PreferenceStorageUtils;
import com.jaltanor.xspqsy.db.entity.HistoryConvertedResource;
import com.xuexiang.xormlite.ZyxspqsyDataBaseRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.host.MediaScannerStandIn;
import stubs.host.MediaStoreStandIn;
import stubs.host.PdfRendererStandIn;
import stubs.host.SurfaceStandIn;
import stubs.host.VideoDecoderStandIn;
import stubs.server.BackendServer;

/**
 * The host the app runs in for the tests and the start: the backend stand-in, the device's media store,
 * media scanner, video decoders, display surfaces and album folder, and a driver that opens the activities the app starts, closes the finished ones (handing
 * their results back), and taps, types and draws the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {MediaScannerStandIn.class, SurfaceStandIn.class, PdfRendererStandIn.class, PdfRendererStandIn.PageStandIn.class})
public abstract class TestSupport {
    protected Application app;
    private final List<Opened> stack = new ArrayList<>();
    private Activity anyActivity;
    private int toastsSeen;
    /** Intents the app started that no activity of this app answers (installer, share, ...). */
    protected final List<Intent> otherIntents = new ArrayList<>();

    private static final class Opened {
        ActivityController<? extends Activity> controller;
        Activity caller;
        Intent intent;
        int requestCode;
        boolean paused;
    }

    @BeforeClass
    public static void startBackend() throws IOException {
        BackendServer.start();
    }

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs();
        VideoDecoderStandIn.install();
        // The native runtime looks up its NIO buffer classes on first use without a lock: use them here,
        // on the main thread, before the app's worker threads can race for them (the JVM aborts otherwise).
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }

    @After
    public void closeActivities() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).controller.get();
            if (!activity.isDestroyed()) {
                activity.finish();
                stack.get(i).controller.pause().stop().destroy();
            }
        }
        // the album's folder outlives the test: it is free again for the next one
        if (albumBlock().isFile()) {
            albumBlock().delete();
        }
    }

    /** Logs a phone in through the backend stand-in, as the login page does, without the UI. */
    protected static LoginResult loginAs(String phone) {
        RequestParam send = new RequestParam();
        send.put("phone", phone);
        API.post(Constants.API_URL_SEND_VERIFY_CODE, send);
        RequestParam login = new RequestParam();
        login.put("phone", phone);
        login.put("code", BackendServer.lastCode(phone));
        JSONObject response = API.post(Constants.API_URL_LOGIN, login);
        LoginResult result = JsonUtils.JSONObject2Bean(response.getJSONObject("data"), LoginResult.class);
        PreferenceStorageUtils.handleLoginSuccess(result.getLoginResult().getAccess_token(), result.getUser(), true);
        return result;
    }

    /** A returning user: logged in through the backend, the privacy summary agreed, the app launched. */
    protected Activity launchAs(String phone) {
        loginAs(phone);
        PreferenceStorageUtils.setIsAgreePrivacy(true);
        return launch();
    }

    /** The newest rows of the conversion history. */
    protected static List<HistoryConvertedResource> history() throws Exception {
        return ZyxspqsyDataBaseRepository.getInstance().getDataBase(HistoryConvertedResource.class).queryPage(0, 10, "convertTime", false);
    }

    /** A file in the device's storage, with its parent folders. */
    protected static File storageFile(String path) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        return file;
    }

    /** The app's own picture folder is taken by a file, so nothing can be saved to the album. */
    protected static void blockAlbum() throws IOException {
        albumBlock().getParentFile().mkdirs();
        assertTrue(albumBlock().createNewFile());
    }

    /** The app's own picture folder, the album's first choice (fixed when FileUtils first loads). */
    private static File albumBlock() {
        try {
            Field root = FileUtils.class.getDeclaredField("ROOT_PATH");
            root.setAccessible(true);
            return new File((String) root.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the activities ----

    /** Starts the app as the launcher does and lets it settle. */
    protected Activity launch() {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
        settle();
        return top();
    }

    /** Opens an activity of the app on top, as if the app had started it. */
    protected Activity open(Intent intent, Activity caller, int requestCode) {
        if (!stack.isEmpty() && !stack.get(stack.size() - 1).paused) {
            stack.get(stack.size() - 1).controller.pause();
            stack.get(stack.size() - 1).paused = true;
        }
        Opened opened = new Opened();
        try {
            opened.controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        opened.caller = caller;
        opened.intent = intent;
        opened.requestCode = requestCode;
        stack.add(opened);
        anyActivity = opened.controller.get();
        return anyActivity;
    }

    protected Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Opens what the app started and closes what it finished; true if anything changed. */
    private boolean pump() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            changed = true;
            int requestCode = anyActivity == null ? -1 : shadowOf(anyActivity).getNextStartedActivityForResult().requestCode;
            ResolveInfo info = intent.getComponent() != null ? null : app.getPackageManager().resolveActivity(intent, 0);
            if (intent.getComponent() == null && (info == null || !app.getPackageName().equals(info.activityInfo.packageName))) {
                otherIntents.add(intent);
                continue;
            }
            if (intent.getComponent() == null) {
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            Activity caller = null;
            for (int i = stack.size() - 1; i >= 0 && requestCode >= 0; i--) {
                if (!stack.get(i).controller.get().isFinishing()) {
                    caller = stack.get(i).controller.get();
                    break;
                }
            }
            open(intent, caller, requestCode);
        }
        for (Opened opened : new ArrayList<>(stack)) {
            Activity activity = opened.controller.get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                changed = true;
                stack.remove(opened);
                if (!activity.isDestroyed()) {
                    if (!opened.paused) {
                        opened.controller.pause();
                    }
                    opened.controller.stop().destroy();
                }
                if (opened.requestCode >= 0 && opened.caller != null && !opened.caller.isDestroyed()) {
                    shadowOf(opened.caller).receiveResult(opened.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
            }
        }
        if (!stack.isEmpty() && stack.get(stack.size() - 1).paused) {
            stack.get(stack.size() - 1).controller.resume();
            stack.get(stack.size() - 1).paused = false;
            changed = true;
        }
        return changed;
    }

    /** Runs the app until nothing has happened on the main thread, in the activities or in a progress bar for a while (30 s at most). */
    protected void settle() {
        long end = System.currentTimeMillis() + 30_000;
        for (int quiet = 0; quiet < 8 && System.currentTimeMillis() < end; ) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            busy |= pump() || progressShowing();
            quiet = busy ? 0 : quiet + 1;
            sleep(50);
        }
    }

    /** Runs the app until the condition holds (60 s at most). */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pump();
            sleep(50);
        }
        settle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- the screen ----

    /** The root views of all windows (activities, dialogs, pop-ups), bottom first. */
    @SuppressWarnings("unchecked")
    protected static List<View> roots() {
        try {
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(WindowManagerGlobal.getInstance()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static WindowManager.LayoutParams params(View root) {
        return root.getLayoutParams() instanceof WindowManager.LayoutParams ? (WindowManager.LayoutParams) root.getLayoutParams() : new WindowManager.LayoutParams();
    }

    /** The visible windows from the top activity's up. */
    private List<View> shownRoots() {
        List<View> roots = roots();
        int from = top() == null ? 0 : Math.max(0, roots.indexOf(top().getWindow().getDecorView()));
        List<View> shown = new ArrayList<>();
        for (View root : roots.subList(from, roots.size())) {
            if (root.isShown()) {
                shown.add(root);
            }
        }
        return shown;
    }

    private boolean progressShowing() {
        for (View root : shownRoots()) {
            if (any(root, v -> v instanceof ProgressBar && !(v instanceof AbsSeekBar) && v.isShown()) != null) {
                return true;
            }
        }
        return false;
    }

    private interface Match {
        boolean test(View view);
    }

    private static View any(View view, Match match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = any(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with this id name or text, the topmost window first, on screen before off screen. */
    protected View find(String key) {
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        List<View> roots = shownRoots();
        for (boolean onScreen : new boolean[]{true, false}) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = any(roots.get(i), v -> v.isShown() && (!onScreen || v.getGlobalVisibleRect(new Rect()))
                        && ((id != 0 && v.getId() == id) || (v instanceof TextView && key.equals(((TextView) v).getText().toString().trim()))
                        || key.equals(String.valueOf(v.getContentDescription()))));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view (by id name or text), a list row, or a toolbar menu item (by id name). */
    protected void tap(String key) {
        View view = find(key);
        if (view == null) {
            int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
            for (View root : shownRoots()) {
                Toolbar toolbar = (Toolbar) any(root, v -> v instanceof Toolbar && ((Toolbar) v).getMenu().findItem(id) != null);
                if (id != 0 && toolbar != null) {
                    toolbar.getMenu().performIdentifierAction(id, 0);
                    settle();
                    return;
                }
            }
        }
        assertNotNull("nothing to tap: " + key, view);
        for (View v = view; ; v = (View) v.getParent()) {
            ViewParent parent = v.getParent();
            if (v.isClickable() || v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            assertTrue("nothing clickable at " + key, parent instanceof View);
        }
        settle();
    }

    protected void type(String key, String text) {
        View view = find(key);
        assertTrue("no text field: " + key, view instanceof TextView);
        ((TextView) view).setText(text);
        settle();
    }

    /** Presses the back key in the topmost window. */
    protected void back() {
        List<View> roots = shownRoots();
        View root = roots.get(roots.size() - 1);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Draws the top activity and the windows over it into a PNG. */
    protected void screenshot(File file) throws IOException {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : shownRoots()) {
            WindowManager.LayoutParams params = params(root);
            if (root != decor && (params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
            }
            int vertical = params.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int x = (bitmap.getWidth() - root.getWidth()) / 2;
            int y = vertical == Gravity.TOP ? params.y : vertical == Gravity.BOTTOM ? bitmap.getHeight() - root.getHeight() - params.y
                    : (bitmap.getHeight() - root.getHeight()) / 2;
            canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The top activity, its resumed pages, the texts of the windows over it and the toasts shown since the last call. */
    protected String describe() {
        StringBuilder text = new StringBuilder("top: ").append(top() == null ? "-" : top().getClass().getSimpleName());
        if (top() instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
                if (fragment.isResumed() && fragment.isVisible()) {
                    text.append(" / ").append(fragment.getClass().getSimpleName());
                }
            }
        }
        List<View> roots = shownRoots();
        for (View root : roots.subList(Math.min(1, roots.size()), roots.size())) {
            StringBuilder words = new StringBuilder();
            any(root, v -> {
                if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                    words.append(words.length() > 0 ? " | " : "").append(((TextView) v).getText());
                }
                return false;
            });
            text.append("\n  window: ").append(words);
        }
        List<android.widget.Toast> toasts = shadowOf(app).getShownToasts();
        for (android.widget.Toast toast : toasts.subList(Math.min(toastsSeen, toasts.size()), toasts.size())) {
            text.append("\n  toast: ").append(toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText() : toastText(toast));
        }
        toastsSeen = toasts.size();
        return text.toString();
    }

    private static Object toastText(android.widget.Toast toast) {
        try {
            Object shadow = Shadow.extract(toast);
            Field field = ShadowToast.class.getDeclaredField("text");
            field.setAccessible(true);
            return field.get(shadow);
        } catch (ReflectiveOperationException e) {
            return "?";
        }
    }
}
