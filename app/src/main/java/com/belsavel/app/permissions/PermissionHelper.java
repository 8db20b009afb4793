package com.belsavel.app.permissions;

import android.Manifest;

import java.util.List;

/**
 * Runtime permission requests, made through the screen's own PermissionHelper2
 * (BaseActivity/BaseLazyFragment.getPermissionHelper()).
 */
public class PermissionHelper {

    /** What the app asks for on start and before a payment or a scan: storage, phone state, camera. */
    private static final String[] APP_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA
    };

    public interface PermissionCallback {
        /** Every permission asked for is granted. */
        void onSuccess();

        /**
         * @param denied            the permissions refused this time
         * @param permanentlyDenied those of them the system will no longer ask for ("don't ask again")
         */
        void onDenied(List<String> denied, List<String> permanentlyDenied);
    }

    /**
     * Asks for the given permissions; with none given, for the app's permissions.
     */
    public static void request(PermissionHelper2 helper, PermissionCallback callback, String... permissions) {
        helper.request(permissions.length == 0 ? APP_PERMISSIONS : permissions, callback);
    }

    public static void requestPermissions(PermissionHelper2 helper, PermissionCallback callback) {
        request(helper, callback, APP_PERMISSIONS);
    }

    public static void requestStoragePermission(PermissionHelper2 helper, PermissionCallback callback) {
        request(helper, callback, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void requestContacts(PermissionHelper2 helper, PermissionCallback callback) {
        request(helper, callback, Manifest.permission.READ_CONTACTS);
    }

    public static void requestLocation(PermissionHelper2 helper, PermissionCallback callback) {
        request(helper, callback, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
