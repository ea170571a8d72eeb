/*
 * Stand-in for com.tencent.rtmp.ui.TXCloudVideoView of the Tencent LiteAV SDK: the view a local preview
 * or a remote user's video is shown in. Here a plain FrameLayout; the engine stand-in tells it whose video
 * it shows.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private String userId;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The user whose video the view shows ("" for the local camera), or null. */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Releases the view's renderer: it shows nobody's video any more. */
    public void onDestroy() {
        userId = null;
    }

    public void clearLog() {
    }

    public void clearLastFrame(boolean clear) {
    }

    public void removeVideoView() {
        removeAllViews();
    }
}
