/*
 * request checks which permissions are missing and calls back at once when none are. Otherwise it
 * asks the system under a fresh request code and keeps the callback in pending under that code.
 * The screen must forward its onRequestPermissionsResult here. The matching callback is then taken
 * out of pending and told which permissions were refused and which of those can no longer be asked
 * for. Results with unknown codes are ignored.
 */
package com.belsavel.app.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * One screen's permission requests. The screen hands its onRequestPermissionsResult here.
 */
public class PermissionHelper2 {

    private final Activity activity;
    private final Fragment fragment;
    /**
     * Callbacks waiting for a system answer, keyed by request code; an entry lives from its
     * request until its result arrives.
     */
    private final SparseArray<PermissionHelper.PermissionCallback> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    public PermissionHelper2(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public PermissionHelper2(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    void request(String[] permissions, PermissionHelper.PermissionCallback callback) {
        // With the fragment constructor, the fragment must be attached, or getContext gives no
        // context to check against.
        Context context = activity != null ? activity : fragment.getContext();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onSuccess();
            return;
        }
        // Codes stay small: the support library takes only the low 16 bits.
        int requestCode = nextRequestCode;
        // Cycles through 1..255: 1 → 2, 254 → 255, 255 → 1.
        nextRequestCode = nextRequestCode % 255 + 1;
        pending.put(requestCode, callback);
        String[] asked = missing.toArray(new String[0]);
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, asked, requestCode);
        } else {
            fragment.requestPermissions(asked, requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.PermissionCallback callback = pending.get(requestCode);
        if (callback == null) return;
        // Removed before the callback runs, so a repeated result for the same code is ignored.
        pending.remove(requestCode);
        List<String> denied = new ArrayList<>();
        List<String> permanentlyDenied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching entry in grantResults counts as refused.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
            denied.add(permissions[i]);
            boolean rationale = activity != null
                    ? ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])
                    : fragment.shouldShowRequestPermissionRationale(permissions[i]);
            // When no rationale is due after a refusal, the permission is treated as one the
            // system will not ask for again.
            if (!rationale) {
                permanentlyDenied.add(permissions[i]);
            }
        }
        // An empty result means the request was interrupted: nothing was granted.
        if (permissions.length == 0) {
            callback.onDenied(denied, permanentlyDenied);
        } else if (denied.isEmpty()) {
            callback.onSuccess();
        } else {
            callback.onDenied(denied, permanentlyDenied);
        }
    }
}
