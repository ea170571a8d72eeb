/*
 * Stand-in for com.tencent.trtc.TRTCCloudListener of the Tencent LiteAV TRTC SDK: the callbacks the
 * engine stand-in (TRTCCloud) gives on the main thread, with only the members the app overrides.
 */
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

public abstract class TRTCCloudListener {
    /** Receives the local video frames for processing (beauty); told when their GL context goes. */
    public interface TRTCVideoFrameListener {
        void onGLContextDestory();
    }

    /** result &gt; 0: entered after that many ms; result &lt; 0: the error code of a failed entry. */
    public void onEnterRoom(long result) {
    }

    /** reason 0: exitRoom was called; 1: removed by the server; 2: the room was dissolved. */
    public void onExitRoom(int reason) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onCameraDidReady() {
    }

    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
    }

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
    }

    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
    }

    public void onRecvSEIMsg(String userId, byte[] data) {
    }

    public void onLocalRecordComplete(int errCode, String storagePath) {
    }
}
