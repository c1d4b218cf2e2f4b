// Stand-in for mobile-ffmpeg's MediaInformation (mobile-ffmpeg isn't served): the format and streams ffprobe reported.
package com.arthenica.mobileffmpeg;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MediaInformation {
    private final JSONObject format;
    private final List<StreamInformation> streams = new ArrayList<>();

    MediaInformation(JSONObject probe) {
        JSONObject format = probe.getJSONObject("format");
        this.format = format != null ? format : new JSONObject();
        JSONArray streams = probe.getJSONArray("streams");
        if (streams != null) {
            for (int i = 0; i < streams.size(); i++) {
                this.streams.add(new StreamInformation(streams.getJSONObject(i)));
            }
        }
    }

    /** bits per second, as ffprobe prints it */
    public String getBitrate() {
        return format.getString("bit_rate");
    }

    /** seconds, as ffprobe prints it (e.g. "10.240000") */
    public String getDuration() {
        return format.getString("duration");
    }

    public List<StreamInformation> getStreams() {
        return streams;
    }
}
