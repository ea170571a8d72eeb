/*
 * Stand-in for com.tencent.live2.impl.V2TXLivePlayerImpl of the Tencent LiteAV SDK. It plays the relayed
 * stream of an anchor of the TRTC stand-in's rooms: a URL whose last path part is the stream id
 * "<sdkAppId>_<roomId>_<userId>_main" (any extension). It watches that anchor as an audience member of the
 * room and tells its observer what the anchor's stream brings: connection, video, its size and the SEI
 * messages the anchor sends (payload type 242, the engine's SEI type), where that type is received.
 */
package com.tencent.live2.impl;

import android.content.Context;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class V2TXLivePlayerImpl extends V2TXLivePlayer {
    private static final Pattern STREAM = Pattern.compile("(\\d+)_(.+)_([^_]+)_main(\\.\\w+)?$");
    private static int viewers;
    private final Context context;
    private final Set<Integer> seiTypes = new HashSet<>();
    private TXCloudVideoView view;
    private V2TXLivePlayerObserver observer = new V2TXLivePlayerObserver() {};
    private TRTCCloud cloud;
    private String anchor;
    private boolean videoPaused;

    public V2TXLivePlayerImpl(Context context) {
        this.context = context;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        this.view = view;
        return 0;
    }

    @Override
    public int setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
        return 0;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        return 0;
    }

    @Override
    public int enableReceiveSeiMessage(boolean enable, int payloadType) {
        if (enable) seiTypes.add(payloadType); else seiTypes.remove(payloadType);
        return 0;
    }

    /** 0 when playing starts; -2 (invalid parameter) for a URL that names no stream. */
    @Override
    public int startLivePlay(String url) {
        Matcher m = url == null ? null : STREAM.matcher(url.substring(url.lastIndexOf('/') + 1));
        if (m == null || !m.find()) {
            return -2;
        }
        stopPlay();
        anchor = m.group(3);
        cloud = TRTCCloud.sharedInstance(context).createSubCloud();
        cloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long result) {
                if (result > 0) observer.onConnected(V2TXLivePlayerImpl.this, null);
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                if (!userId.equals(anchor)) return;
                if (available) {
                    cloud.startRemoteView(userId, 0, view);
                    observer.onVideoPlaying(V2TXLivePlayerImpl.this, true, null);
                } else {
                    observer.onVideoLoading(V2TXLivePlayerImpl.this, null);
                }
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
                if (userId.equals(anchor) && available) observer.onAudioPlaying(V2TXLivePlayerImpl.this, true, null);
            }

            @Override
            public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
                if (userId.equals(anchor)) observer.onVideoResolutionChanged(V2TXLivePlayerImpl.this, width, height);
            }

            @Override
            public void onRecvSEIMsg(String userId, byte[] data) {
                if (userId.equals(anchor) && seiTypes.contains(242)) observer.onReceiveSeiMessage(V2TXLivePlayerImpl.this, 242, data);
            }
        });
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = Integer.parseInt(m.group(1));
        params.strRoomId = m.group(2);
        params.userId = "cdn_viewer_" + (++viewers);
        params.userSig = "cdn";
        params.role = TRTCCloudDef.TRTCRoleAudience;
        cloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        return 0;
    }

    @Override
    public int stopPlay() {
        if (cloud != null) {
            cloud.setListener(null);
            cloud.exitRoom();
            cloud = null;
        }
        return 0;
    }

    @Override
    public int isPlaying() {
        return cloud != null && !videoPaused ? 1 : 0;
    }

    @Override
    public int pauseVideo() {
        videoPaused = true;
        return 0;
    }

    @Override
    public int resumeVideo() {
        videoPaused = false;
        return 0;
    }

    /** No sound plays here: audio pauses and resumes with nothing to tell. */
    @Override
    public int pauseAudio() {
        return 0;
    }

    @Override
    public int resumeAudio() {
        return 0;
    }
}
