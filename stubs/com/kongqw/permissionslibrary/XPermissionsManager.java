// Stand-in for the kongqw permissions library (not served): checks the permissions the app holds
// and reports them granted, or the ones it lacks.
package com.kongqw.permissionslibrary;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.kongqw.permissionslibrary.listener.OnRequestPermissionsListener;

import java.util.ArrayList;

public final class XPermissionsManager {
    public static void checkPermissions(int requestCode, ArrayList<String> permissions, OnRequestPermissionsListener listener) {
        ArrayList<String> lacks = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                lacks.add(permission);
            }
        }
        if (lacks.isEmpty()) {
            listener.onPermissionsAuthorized(requestCode, permissions);
        } else {
            listener.onPermissionsNoAuthorization(requestCode, lacks);
        }
    }
}
