// Stand-in for the Meiqia customer-service SDK (not served): the Intent of its chat screen.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public final class MQIntentBuilder {
    private final Intent intent;

    public MQIntentBuilder(Context context) {
        intent = new Intent("com.meiqia.meiqiasdk.CHAT").setPackage(context.getPackageName());
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> info) {
        intent.putExtra("clientInfo", info);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
