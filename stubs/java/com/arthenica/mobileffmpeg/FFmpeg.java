// Stand-in for mobile-ffmpeg's FFmpeg (mobile-ffmpeg isn't served): runs the host's ffmpeg with the same arguments.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FFmpeg {
    static final String TAG = "mobile-ffmpeg";

    private FFmpeg() {
    }

    /** Returns ffmpeg's exit code: 0 on success. */
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        // Runs the host's /usr/bin/ffmpeg as a child process, where mobile-ffmpeg runs its bundled
        // native library inside the app's process.
        command.add("/usr/bin/ffmpeg");
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = out.readLine()) != null) {
                    Log.d(TAG, line);
                }
            }
            return process.waitFor();
        } catch (Exception e) {
            Log.e(TAG, "ffmpeg failed to run", e);
            return 1;
        }
    }
}
