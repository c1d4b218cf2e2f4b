package com.jaltanor.xspqsy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.BackendServer;

/**
 * The start: launches the app from its manifest's launcher activity against the backend stand-in and plays
 * the user actions of the file named by -Dactions (one a line, # for comments):
 *   tap ID-OR-TEXT | type ID TEXT | back | wait MILLIS
 *   touch ID X Y [X2 Y2]         (a touch in the view's pixels, or a stroke to X2 Y2; two in a row are a double tap)
 *   put STORAGE-PATH HOST-FILE   (a file in the device's storage)
 *   serve NAME HOST-FILE         (a file the backend stand-in serves; {url:NAME} is its link)
 *   clip TEXT                    (the clipboard)
 *   version CODE NAME            (a newer app version on the backend stand-in)
 * In texts, {code:PHONE} is the SMS code the backend sent to PHONE. After each step it writes
 * target/start/NN.png and prints the top activity and page, the windows over it and the toasts; when the
 * app has closed itself, it says so and plays no further actions.
 * Run: mvn -B -q test -Dtest=Start -Dactions=FILE
 */
public class Start extends TestSupport {

    @Test
    public void run() throws Exception {
        List<String> actions = Files.readAllLines(Paths.get(System.getProperty("actions")), StandardCharsets.UTF_8);
        launch();
        step(0, "launch");
        int n = 0;
        for (String line : actions) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] words = line.trim().split("\\s+", 3);
            String arg = words.length > 1 ? fill(words[1]) : null;
            String rest = words.length > 2 ? fill(words[2]) : null;
            switch (words[0]) {
                case "tap":
                    tap(line.trim().substring(4).trim());
                    break;
                case "type":
                    type(arg, rest);
                    break;
                case "touch":
                    touch(arg, rest.split("\\s+"));
                    break;
                case "back":
                    back();
                    break;
                case "wait":
                    long end = System.currentTimeMillis() + Long.parseLong(arg);
                    waitUntil(() -> System.currentTimeMillis() >= end);
                    break;
                case "put":
                    Files.copy(Paths.get(rest), storageFile(arg).toPath());
                    break;
                case "serve":
                    System.out.println("[start] served at " + BackendServer.putFile(arg, Files.readAllBytes(Paths.get(rest))));
                    break;
                case "clip":
                    ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("text", fill(line.trim().substring(4).trim())));
                    break;
                case "version":
                    BackendServer.setVersion(Integer.parseInt(arg), rest, "新版本 " + rest, new byte[4096], 0);
                    break;
                default:
                    throw new IllegalArgumentException("unknown action: " + line);
            }
            if (!step(++n, line.trim())) {
                return;
            }
        }
    }

    private void touch(String key, String[] xy) {
        View view = find(key);
        float[] p = new float[4];
        for (int i = 0; i < 4; i++) {
            p[i] = Float.parseFloat(xy[i < xy.length ? i : i - 2]);
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, (p[0] + p[2]) / 2, (p[1] + p[3]) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p[2], p[3], 0));
    }

    private static String fill(String text) {
        Matcher matcher = Pattern.compile("\\{(code|url):([^}]+)}").matcher(text);
        StringBuffer filled = new StringBuffer();
        while (matcher.find()) {
            String value = matcher.group(1).equals("code") ? BackendServer.lastCode(matcher.group(2))
                    : System.getProperty("api.server.url") + "/files/" + matcher.group(2);
            matcher.appendReplacement(filled, Matcher.quoteReplacement(String.valueOf(value)));
        }
        return matcher.appendTail(filled).toString();
    }

    /** Writes the step's picture and line; false when no activity is left (the app has closed). */
    private boolean step(int n, String action) throws Exception {
        File png = new File(String.format("target/start/%02d.png", n));
        boolean open = top() != null;
        if (open) {
            screenshot(png);
        }
        System.out.println("[start] " + n + " " + action + " -> " + (open ? png : "the app has closed") + "\n  " + describe());
        return open;
    }
}
