/* Stand-in for com.tencent.live2.V2TXLivePlayerObserver of the Tencent LiteAV SDK: what a live player tells. */
package com.tencent.live2;

import android.os.Bundle;

/**
 * Player callbacks with empty bodies, so a subclass overrides only the events it needs.
 */
public abstract class V2TXLivePlayerObserver {
    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {}

    public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {}

    public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {}

    public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {}

    public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {}

    public void onAudioPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {}

    public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {}

    public void onAudioLoading(V2TXLivePlayer player, Bundle extraInfo) {}

    public void onPlayoutAudioFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveAudioFrame audioFrame) {}

    public void onReceiveSeiMessage(V2TXLivePlayer player, int payloadType, byte[] data) {}

    public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {}
}
