// Stand-in for mobile-ffmpeg's StreamInformation (mobile-ffmpeg isn't served): one stream ffprobe reported.
package com.arthenica.mobileffmpeg;

import com.alibaba.fastjson.JSONObject;

public class StreamInformation {
    private final JSONObject stream;

    StreamInformation(JSONObject stream) {
        this.stream = stream;
    }

    /** null for a stream without a picture (audio) */
    public Long getWidth() {
        return stream.getLong("width");
    }

    public Long getHeight() {
        return stream.getLong("height");
    }
}
