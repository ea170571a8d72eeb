/*
 * Wraps one SharedPreferences file, config_manager, behind a singleton created when the class
 * loads. Every getter and setter fetches the file anew from the Application that Utils.getApp()
 * gives, and writes use apply(), so they return without waiting for the disk.
 */
package lib.video.base.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** The app's key-value store of local settings (one preferences file shared by every screen). */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private ConfigManager() {
    }

    /**
     * The context is ignored; both overloads return the same instance.
     */
    public static ConfigManager getInstance(Context context) {
        return INSTANCE;
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** The running Application's preferences file (Android keeps one object per name). */
    private SharedPreferences preferences() {
        return Utils.getApp().getSharedPreferences("config_manager", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    /**
     * A missing key yields an empty string rather than null.
     */
    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() updates memory at once, so a read right after sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }

    /**
     * Stored under key_is_logout; read it back with getBoolean on that key.
     */
    public void setLogout(boolean logout) {
        putBoolean("key_is_logout", logout);
    }
}
