// Stand-in for the Meiqia customer-service SDK (not served): a service, so init always reports
// that it is not available here.
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;

public final class MQConfig {
    public static boolean isShowClientAvatar;

    public static void init(Context context, String appKey, OnInitCallback callback) {
        callback.onFailure(-1, "customer service is not available in this build");
    }

    public static final class ui {
        public enum MQTitleGravity { LEFT, CENTER }

        public static MQTitleGravity titleGravity = MQTitleGravity.CENTER;
        public static int backArrowIconResId;
    }
}
