/*
 * Stand-in for com.tencent.rtmp.TXVodPlayer of the Tencent LiteAV SDK: plays a recorded video's URL with no
 * media decoded here. It tells its listener, on the main thread, that playing begins (event 2004), where a
 * seek moved it (event 2005 with EVT_PLAY_PROGRESS_MS) and that it stopped.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private String url;
    private boolean paused;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setRenderMode(int mode) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /** 0 when playing starts; -1 without a URL. */
    public int startVodPlay(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        this.url = url;
        paused = false;
        event(2004, new Bundle());
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        url = null;
        return 0;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPlaying() {
        return url != null && !paused;
    }

    public int seek(int seconds) {
        if (url == null) {
            return -1;
        }
        Bundle progress = new Bundle();
        progress.putInt("EVT_PLAY_PROGRESS_MS", seconds * 1000);
        event(2005, progress);
        return 0;
    }

    private void event(int event, Bundle param) {
        ITXLivePlayListener target = listener;
        if (target != null) {
            main.post(() -> target.onPlayEvent(event, param));
        }
    }
}
