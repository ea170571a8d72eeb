/*
 * Stand-in for com.tencent.trtc.TRTCCloudDef of the Tencent LiteAV TRTC SDK (its classes call native
 * libraries that no JVM loads): the constants and parameter classes the app passes to TRTCCloud, with
 * only the members the app uses. The values are this stand-in's own.
 */
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_LIVE = 1;
    public static final int TRTC_APP_SCENE_VOICECHATROOM = 3;

    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;

    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;
    public static final int TRTC_AUDIO_QUALITY_DEFAULT = 2;
    public static final int TRTC_AUDIO_QUALITY_MUSIC = 3;

    public static final int TRTC_VIDEO_PIXEL_FORMAT_Texture_2D = 7;
    public static final int TRTC_VIDEO_BUFFER_TYPE_TEXTURE = 3;

    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;

    public static final int TRTC_VIDEO_RESOLUTION_640_360 = 108;
    public static final int TRTC_VIDEO_RESOLUTION_960_540 = 110;
    public static final int TRTC_VIDEO_RESOLUTION_1280_720 = 112;
    public static final int TRTC_VIDEO_RESOLUTION_1920_1080 = 114;
    public static final int TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT = 1;

    /** What enterRoom needs: the application, the user and its signature, the room and the role. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public String strRoomId;
        public int role = TRTCRoleAnchor;
    }

    /** The encoder settings of the local video. */
    public static class TRTCVideoEncParam {
        public int videoResolution = TRTC_VIDEO_RESOLUTION_640_360;
        public int videoResolutionMode = TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        public int videoFps = 15;
        public int videoBitrate = 900;
        public int minVideoBitrate;
    }

    /** The network quality of one user (1 best ... 6 down). */
    public static class TRTCQuality {
        public String userId;
        public int quality;
    }

    /** The volume (0-100) of one user; vad 1 where voice is detected. */
    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
        public int vad;
    }

    /** How the screen is shared (no options are used here). */
    public static class TRTCScreenShareParams {
    }
}
