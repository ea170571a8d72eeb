/*
 * Stand-in for com.tencent.trtc.TRTCCloud, the real-time audio/video engine of the Tencent LiteAV TRTC
 * SDK, whose classes call native libraries that no JVM loads. With only the members the app calls, it
 * keeps the rooms of this process: users enter and leave them, anchors publish audio (startLocalAudio,
 * muteLocalAudio) and video (startLocalPreview, the screen by startScreenCapture, or black frames by the
 * experimental API enableBlackStream), an anchor connects to an anchor of another room (ConnectOtherRoom), and SEI
 * messages ride on the video. Every change reaches each user's listener on the main thread as the
 * engine's callbacks: enter result, remote user enter/leave, audio/video available, first video frame,
 * voice volume, SEI message, connect other room, exit. No media flows: a publishing user's volume is the
 * sound level its microphone is said to hear (setMicrophoneSoundLevel), 0 until then.
 * createSubCloud() gives another participant (another device in the same rooms).
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class TRTCCloud {
    public static final int ERR_ENTER_ROOM_PARAM = -3316;
    public static final int ERR_CONNECT_NOT_IN_ROOM = -3330;
    public static final int ERR_CONNECT_USER_ABSENT = -3331;
    private static final int AUDIO = 1;
    private static final int VIDEO = 2;

    private static final Map<String, List<TRTCCloud>> ROOMS = new LinkedHashMap<>();
    /** Cross-room connections: {the anchor that connected, the anchor of the other room}. */
    private static final List<TRTCCloud[]> LINKS = new ArrayList<>();
    private static TRTCCloud shared;

    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    /** Volume reports run on this clock (a daemon thread), each handed to the main thread. */
    private static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "trtc-stand-in-clock");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> volumeTicks;
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
    private Map<String, Integer> seen = new LinkedHashMap<>();
    private String userId;
    private String roomId;
    private boolean anchor;
    private boolean audioStarted;
    private boolean audioMuted;
    private boolean previewOn;
    private boolean blackStream;
    private boolean screenCapture;
    private boolean remoteAudioMuted;
    private int volumeIntervalMs;
    private int soundLevel;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (shared == null) {
            shared = new TRTCCloud();
        }
        return shared;
    }

    /** Releases the shared engine: it leaves its room and gives no further callbacks. */
    public static synchronized void destroySharedInstance() {
        if (shared != null) {
            shared.listener = null;
            shared.leave();
            shared = null;
        }
    }

    public TRTCCloud createSubCloud() {
        return new TRTCCloud();
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /** The processor local frames would pass through; this stand-in has no camera frames to give it. */
    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoFrameListener listener) {
        return 0;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        String error = params == null ? "no params" : params.sdkAppId == 0 ? "no sdkAppId"
                : empty(params.userId) ? "no userId" : empty(params.userSig) ? "no userSig"
                : empty(params.strRoomId) ? "no room id" : null;
        if (error != null) {
            post(this, l -> l.onError(ERR_ENTER_ROOM_PARAM, error, null));
            post(this, l -> l.onEnterRoom(ERR_ENTER_ROOM_PARAM));
            return;
        }
        synchronized (ROOMS) {
            leave();
            List<TRTCCloud> room = ROOMS.computeIfAbsent(params.strRoomId, k -> new ArrayList<>());
            for (TRTCCloud other : new ArrayList<>(room)) {
                if (other.userId.equals(params.userId)) {
                    other.leave();
                    post(other, l -> l.onExitRoom(1));
                }
            }
            userId = params.userId;
            roomId = params.strRoomId;
            anchor = params.role == TRTCCloudDef.TRTCRoleAnchor;
            room.add(this);
            post(this, l -> l.onEnterRoom(1));
            sync();
        }
        scheduleVolumes();
    }

    public void exitRoom() {
        if (roomId != null) {
            leave();
            post(this, l -> l.onExitRoom(0));
        }
    }

    public void startLocalAudio(int quality) {
        audioStarted = true;
        sync();
    }

    public void stopLocalAudio() {
        audioStarted = false;
        sync();
    }

    public void muteLocalAudio(boolean mute) {
        audioMuted = mute;
        sync();
    }

    public void muteAllRemoteAudio(boolean mute) {
        remoteAudioMuted = mute;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        previewOn = true;
        deviceManager.switchCamera(frontCamera);
        deviceManager.setCameraOn(true);
        if (view != null) {
            view.setUserId("");
        }
        int[] size = size(encParam);
        post(this, TRTCCloudListener::onCameraDidReady);
        post(this, l -> l.onFirstVideoFrame("", 0, size[0], size[1]));
        sync();
    }

    public void stopLocalPreview() {
        previewOn = false;
        deviceManager.setCameraOn(false);
        sync();
    }

    /** Publishes the screen as this user's video stream, encoded with encParams where given. */
    public void startScreenCapture(int streamType, TRTCCloudDef.TRTCVideoEncParam encParams, TRTCCloudDef.TRTCScreenShareParams shareParams) {
        if (encParams != null) {
            encParam = encParams;
        }
        screenCapture = true;
        sync();
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        encParam = param;
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        remoteViews.put(userId, view);
        if (view != null) {
            view.setUserId(userId);
        }
        synchronized (ROOMS) {
            Integer state = seen.get(userId);
            if (state != null && (state & VIDEO) != 0) {
                firstFrame(this, userId);
            }
        }
    }

    public void stopRemoteView(String userId, int streamType) {
        TXCloudVideoView view = remoteViews.remove(userId);
        if (view != null) {
            view.setUserId(null);
        }
    }

    public void stopAllRemoteView() {
        for (String id : new ArrayList<>(remoteViews.keySet())) {
            stopRemoteView(id, 0);
        }
    }

    /** Only the API enableBlackStream ({"api":..,"params":{"enable":..}}) is known here. */
    public void callExperimentalAPI(String json) {
        try {
            JSONObject api = new JSONObject(json);
            if ("enableBlackStream".equals(api.optString("api"))) {
                blackStream = api.getJSONObject("params").getBoolean("enable");
                sync();
            }
        } catch (Exception ignored) {
            // not JSON or not this API's form: nothing changes
        }
    }

    /** Sends data to the users who see this anchor's video, repeated repeatCount times; false without video. */
    public boolean sendSEIMsg(byte[] data, int repeatCount) {
        synchronized (ROOMS) {
            if (roomId == null || !publishes(VIDEO) || data == null || data.length > 1000) {
                return false;
            }
            for (TRTCCloud other : members()) {
                if (other != this && other.seen.containsKey(userId)) {
                    String from = userId;
                    for (int i = 0; i < Math.max(1, repeatCount); i++) {
                        post(other, l -> l.onRecvSEIMsg(from, data.clone()));
                    }
                }
            }
            return true;
        }
    }

    public void enableAudioVolumeEvaluation(int intervalMs, boolean enableVad) {
        volumeIntervalMs = intervalMs;
        scheduleVolumes();
    }

    /** {"strRoomId": the other room, "userId": its anchor}: both rooms then see the other anchor. */
    public void ConnectOtherRoom(String param) {
        String otherRoom;
        String otherUser;
        try {
            JSONObject json = new JSONObject(param);
            otherRoom = json.optString("strRoomId");
            otherUser = json.optString("userId");
        } catch (Exception e) {
            post(this, l -> l.onConnectOtherRoom("", ERR_CONNECT_USER_ABSENT, "bad param"));
            return;
        }
        synchronized (ROOMS) {
            TRTCCloud target = null;
            for (TRTCCloud other : ROOMS.getOrDefault(otherRoom, new ArrayList<>())) {
                if (other.anchor && other.userId.equals(otherUser)) {
                    target = other;
                }
            }
            if (roomId == null || target == null) {
                int code = roomId == null ? ERR_CONNECT_NOT_IN_ROOM : ERR_CONNECT_USER_ABSENT;
                String message = roomId == null ? "not in a room" : "no such anchor";
                post(this, l -> l.onConnectOtherRoom(otherUser, code, message));
                return;
            }
            LINKS.add(new TRTCCloud[]{this, target});
            post(this, l -> l.onConnectOtherRoom(otherUser, 0, ""));
            sync();
        }
    }

    public void DisconnectOtherRoom() {
        synchronized (ROOMS) {
            LINKS.removeIf(link -> link[0] == this || link[1] == this);
            sync();
        }
    }

    private void leave() {
        synchronized (ROOMS) {
            if (roomId == null) {
                return;
            }
            List<TRTCCloud> room = ROOMS.get(roomId);
            room.remove(this);
            if (room.isEmpty()) {
                ROOMS.remove(roomId);
            }
            LINKS.removeIf(link -> link[0] == this || link[1] == this);
            roomId = null;
            seen = new LinkedHashMap<>();
            sync();
        }
        scheduleVolumes();
    }

    private boolean publishes(int kind) {
        return anchor && (kind == AUDIO ? audioStarted && !audioMuted : previewOn || screenCapture || blackStream);
    }

    /** Whether a user of viewer's room sees the anchor: same room, or the anchor is linked to viewer's room. */
    private static boolean sees(TRTCCloud viewer, TRTCCloud anchor) {
        if (viewer.roomId.equals(anchor.roomId)) {
            return true;
        }
        for (TRTCCloud[] link : LINKS) {
            TRTCCloud other = link[0] == anchor ? link[1] : link[1] == anchor ? link[0] : null;
            if (other != null && viewer.roomId.equals(other.roomId)) {
                return true;
            }
        }
        return false;
    }

    private static List<TRTCCloud> members() {
        List<TRTCCloud> all = new ArrayList<>();
        ROOMS.values().forEach(all::addAll);
        return all;
    }

    /** Brings every user's view of the remote anchors up to date, telling each change by its callbacks. */
    private static void sync() {
        synchronized (ROOMS) {
            List<TRTCCloud> all = members();
            for (TRTCCloud viewer : all) {
                Map<String, Integer> now = new LinkedHashMap<>();
                for (TRTCCloud other : all) {
                    if (other != viewer && other.anchor && sees(viewer, other)) {
                        now.put(other.userId, (other.publishes(AUDIO) ? AUDIO : 0) | (other.publishes(VIDEO) ? VIDEO : 0));
                    }
                }
                Map<String, Integer> before = viewer.seen;
                viewer.seen = now;
                before.forEach((id, state) -> {
                    if (!now.containsKey(id)) {
                        post(viewer, l -> l.onRemoteUserLeaveRoom(id, 0));
                    }
                });
                now.forEach((id, state) -> {
                    Integer old = before.get(id);
                    if (old == null) {
                        post(viewer, l -> l.onRemoteUserEnterRoom(id));
                        old = 0;
                    }
                    if ((old & AUDIO) != (state & AUDIO)) {
                        post(viewer, l -> l.onUserAudioAvailable(id, (state & AUDIO) != 0));
                    }
                    if ((old & VIDEO) != (state & VIDEO)) {
                        post(viewer, l -> l.onUserVideoAvailable(id, (state & VIDEO) != 0));
                        if ((state & VIDEO) != 0 && viewer.remoteViews.containsKey(id)) {
                            firstFrame(viewer, id);
                        }
                    }
                });
            }
        }
    }

    private static void firstFrame(TRTCCloud viewer, String id) {
        for (TRTCCloud other : members()) {
            if (id.equals(other.userId) && other.anchor) {
                int[] size = size(other.encParam);
                post(viewer, l -> l.onFirstVideoFrame(id, 0, size[0], size[1]));
                return;
            }
        }
    }

    private static int[] size(TRTCCloudDef.TRTCVideoEncParam param) {
        int[] size;
        switch (param.videoResolution) {
            case TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1920_1080: size = new int[]{1920, 1080}; break;
            case TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720: size = new int[]{1280, 720}; break;
            case TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540: size = new int[]{960, 540}; break;
            default: size = new int[]{640, 360};
        }
        return param.videoResolutionMode == TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
                ? new int[]{size[1], size[0]} : size;
    }

    private synchronized void scheduleVolumes() {
        if (volumeTicks != null) {
            volumeTicks.cancel(false);
            volumeTicks = null;
        }
        if (volumeIntervalMs > 0 && roomId != null) {
            volumeTicks = CLOCK.scheduleAtFixedRate(this::reportVolumes, volumeIntervalMs, volumeIntervalMs, TimeUnit.MILLISECONDS);
        }
    }

    /** What this user's microphone hears (0-100): the volume it reports while it publishes audio. */
    public void setMicrophoneSoundLevel(int level) {
        soundLevel = level;
    }

    /** The volumes of this user and of the remote anchors it hears. */
    private void reportVolumes() {
        ArrayList<TRTCCloudDef.TRTCVolumeInfo> volumes = new ArrayList<>();
        synchronized (ROOMS) {
            if (roomId == null) {
                return;
            }
            if (publishes(AUDIO)) {
                volumes.add(volume(userId, soundLevel));
            }
            seen.forEach((id, state) -> {
                if ((state & AUDIO) != 0 && !remoteAudioMuted) {
                    int level = 0;
                    for (TRTCCloud other : ROOMS.getOrDefault(roomId, new ArrayList<>())) {
                        level = id.equals(other.userId) && other.publishes(AUDIO) ? other.soundLevel : level;
                    }
                    volumes.add(volume(id, level));
                }
            });
        }
        post(this, l -> l.onUserVoiceVolume(volumes, 0));
    }

    private static TRTCCloudDef.TRTCVolumeInfo volume(String id, int level) {
        TRTCCloudDef.TRTCVolumeInfo info = new TRTCCloudDef.TRTCVolumeInfo();
        info.userId = id;
        info.volume = level;
        return info;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** Gives the callback to the engine's listener on the main thread, as the engine does. */
    private static void post(TRTCCloud cloud, Consumer<TRTCCloudListener> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TRTCCloudListener listener = cloud.listener;
            if (listener != null) {
                callback.accept(listener);
            }
        });
    }
}
