/*
 * Stand-in for com.tencent.mmkv.MMKV (its store is a native library no JVM loads): a key-value file per id,
 * kept here in the app's SharedPreferences of that name.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtavo.app_base.BaseApplication;

public class MMKV {
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(BaseApplication.getContext().getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public void clear() {
        prefs.edit().clear().commit();
    }
}
