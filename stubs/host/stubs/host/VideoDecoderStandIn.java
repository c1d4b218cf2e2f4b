// Stand-in for the device's video decoders (part of the host): Robolectric has none, so a player would
// never select a video track nor learn the video's size. These pass each frame through unchanged.
package stubs.host;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

public final class VideoDecoderStandIn {
    private static final String[] MIME_TYPES = {"video/avc", "video/mp4v-es", "video/hevc", "video/x-vnd.on2.vp8", "video/x-vnd.on2.vp9"};

    private VideoDecoderStandIn() {
    }

    /** H.264 baseline, main and high profiles up to level 5.1 (the other types list none) */
    private static MediaCodecInfo.CodecProfileLevel[] profileLevels() {
        int[] profiles = {MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline, MediaCodecInfo.CodecProfileLevel.AVCProfileMain,
                MediaCodecInfo.CodecProfileLevel.AVCProfileHigh};
        MediaCodecInfo.CodecProfileLevel[] levels = new MediaCodecInfo.CodecProfileLevel[profiles.length];
        for (int i = 0; i < profiles.length; i++) {
            levels[i] = new MediaCodecInfo.CodecProfileLevel();
            levels[i].profile = profiles[i];
            levels[i].level = MediaCodecInfo.CodecProfileLevel.AVCLevel51;
        }
        return levels;
    }

    public static void install() {
        for (String mime : MIME_TYPES) {
            String name = "host.decoder." + mime;
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false)
                    .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                            .setMediaFormat(MediaFormat.createVideoFormat(mime, 1920, 1080))
                            .setProfileLevels(profileLevels())
                            .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible})
                            .build())
                    .build());
            ShadowMediaCodec.addDecoder(name, new ShadowMediaCodec.CodecConfig(1 << 20, 1 << 20, (in, out) -> out.put(in)));
        }
    }
}
