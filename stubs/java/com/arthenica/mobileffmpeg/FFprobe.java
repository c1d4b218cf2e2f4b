// Stand-in for mobile-ffmpeg's FFprobe (mobile-ffmpeg isn't served): runs the host's ffprobe and reads its JSON.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class FFprobe {
    private FFprobe() {
    }

    /** null when ffprobe can't read the file */
    public static MediaInformation getMediaInformation(String path) {
        try {
            // Runs the host's /usr/bin/ffprobe as a child process, where mobile-ffmpeg runs its
            // bundled native ffprobe inside the app's process.
            Process process = new ProcessBuilder("/usr/bin/ffprobe", "-v", "quiet", "-print_format", "json",
                    "-show_format", "-show_streams", path).redirectErrorStream(true).start();
            process.getOutputStream().close();
            ByteArrayOutputStream json = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    json.write(buf, 0, n);
                }
            }
            if (process.waitFor() != 0) {
                return null;
            }
            return new MediaInformation(JSON.parseObject(json.toString("UTF-8")));
        } catch (Exception e) {
            Log.e(FFmpeg.TAG, "ffprobe failed on " + path, e);
            return null;
        }
    }
}
