/* Stand-in for com.tencent.live2.V2TXLivePlayer of the Tencent LiteAV SDK: a live stream player. */
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Abstract live player whose every method returns an int; V2TXLivePlayerImpl implements it.
 */
public abstract class V2TXLivePlayer {
    public abstract int setRenderView(TXCloudVideoView view);

    public abstract int setObserver(V2TXLivePlayerObserver observer);

    public abstract int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    public abstract int enableReceiveSeiMessage(boolean enable, int payloadType);

    public abstract int startLivePlay(String url);

    public abstract int stopPlay();

    public abstract int isPlaying();

    public abstract int pauseVideo();

    public abstract int resumeVideo();

    public abstract int pauseAudio();

    public abstract int resumeAudio();
}
