/*
 * Stand-in for AndPermission's result listener (com.yanzhenjie.permission): the served versions lack
 * AndPermission.onRequestPermissionsResult(int, String[], int[], PermissionListener), which the app
 * calls, so this small version is written from the app's callers.
 */
package com.yanzhenjie.permission;

import java.util.List;

public interface PermissionListener {

    /** All asked permissions were granted. */
    void onSucceed(int requestCode, List<String> grantPermissions);

    /** At least one asked permission was denied; the list holds the denied ones. */
    void onFailed(int requestCode, List<String> deniedPermissions);
}
