/* Stand-in for com.tencent.rtmp.ITXLivePlayListener of the Tencent LiteAV SDK: a player's events and network status. */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
