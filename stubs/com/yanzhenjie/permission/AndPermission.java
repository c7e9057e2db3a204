/*
 * Stand-in for AndPermission (com.yanzhenjie.permission): the served versions (1.0.7, 1.1.x) lack
 * onRequestPermissionsResult(int, String[], int[], PermissionListener), which the app calls, so this
 * small version is written from the app's callers. Requests go to the system (ActivityCompat or the
 * support Fragment); the settings dialog opens the app's details page in the system settings.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class AndPermission {

    public static Request with(Activity activity) {
        return new Request(activity, null);
    }

    public static Request with(Fragment fragment) {
        return new Request(null, fragment);
    }

    /** Calls onSucceed when every permission was granted, else onFailed with the denied ones. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onSucceed(requestCode, granted);
        } else {
            listener.onFailed(requestCode, denied);
        }
    }

    /** True when one of the denied permissions can no longer be asked for (no rationale offered). */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String p : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAlwaysDeniedPermission(Fragment fragment, List<String> deniedPermissions) {
        for (String p : deniedPermissions) {
            if (!fragment.shouldShowRequestPermissionRationale(p)) {
                return true;
            }
        }
        return false;
    }

    public static SettingDialog defaultSettingDialog(Activity activity, int requestCode) {
        return new SettingDialog(activity, null, requestCode);
    }

    public static SettingDialog defaultSettingDialog(Fragment fragment, int requestCode) {
        return new SettingDialog(null, fragment, requestCode);
    }

    public static class Request {
        private final Activity activity;
        private final Fragment fragment;
        private int requestCode;
        private String[] permissions = new String[0];

        Request(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /** Asks the system; the answer arrives in the activity's or fragment's onRequestPermissionsResult. */
        public void send() {
            if (fragment != null) {
                fragment.requestPermissions(permissions, requestCode);
            } else {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
        }
    }

    public static class SettingDialog {
        private final Activity activity;
        private final Fragment fragment;
        private final int requestCode;
        private String negativeText = "取消";
        private DialogInterface.OnClickListener negativeListener;

        SettingDialog(Activity activity, Fragment fragment, int requestCode) {
            this.activity = activity;
            this.fragment = fragment;
            this.requestCode = requestCode;
        }

        /** The cancel button's text and what it does besides closing the dialog. */
        public SettingDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** Asks whether to open the app's settings page; "去设置" opens it with the request code. */
        public void show() {
            final Activity host = activity != null ? activity : fragment.getActivity();
            new AlertDialog.Builder(host)
                    .setTitle("权限申请")
                    .setMessage("权限被拒绝，请在设置中打开所需权限")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", host.getPackageName(), null));
                            if (fragment != null) {
                                fragment.startActivityForResult(intent, requestCode);
                            } else {
                                host.startActivityForResult(intent, requestCode);
                            }
                        }
                    })
                    .setNegativeButton(negativeText, negativeListener)
                    .show();
        }
    }
}
