// Stand-in for the kongqw permissions library (not served): its result listener.
package com.kongqw.permissionslibrary.listener;

import java.util.ArrayList;

public interface OnRequestPermissionsListener {
    void onPermissionsAuthorized(int requestCode, ArrayList<String> permissions);

    void onPermissionsNoAuthorization(int requestCode, ArrayList<String> lacksPermissions);
}
