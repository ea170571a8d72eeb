// Stand-in for activityrouter's Routers (com.github.mzule.activityrouter, not served): an app URL such as
// "oupai://user/BindPhoneActivity" becomes a view Intent for that URL, kept inside the app, so the activity that
// declares the URL's scheme and host in the manifest answers it.
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class Routers {
    public static Intent resolve(Context context, String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
    }
}
