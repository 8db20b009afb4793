/*
 * Exercises the permission requests made through a screen's helper, using a fresh FragmentActivity
 * and a recording callback for each test. A request whose permissions are all granted succeeds at
 * once and asks nothing. Otherwise only the missing permissions are asked for, and the result fed
 * back through onRequestPermissionsResult is split into the denied list and the permanently denied
 * list, using the rationale flag. A result delivered twice still reports success once.
 */
package com.belsavel.app.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runtime permission requests made through a screen's PermissionHelper2. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    /**
     * JUnit builds these fields anew for each test, so grants and recorded results never carry
     * over between tests.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final PermissionHelper2 helper = new PermissionHelper2(activity);
    private final List<String> result = new ArrayList<>();

    /**
     * Each answer is recorded as a string, so a test compares the whole sequence of callbacks,
     * including how many there were.
     */
    private final PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
        @Override
        public void onSuccess() {
            result.add("success");
        }

        @Override
        public void onDenied(List<String> denied, List<String> permanentlyDenied) {
            result.add("denied " + denied + " forever " + permanentlyDenied);
        }
    };

    @Test
    public void grantedPermissionsSucceedWithoutAsking() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PermissionHelper.requestContacts(helper, callback);
        assertEquals(Arrays.asList("success"), result);
        // A null last request means the system was never asked.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void onlyMissingPermissionsAreAskedAndRefusalsAreSplit() {
        // Coarse location is already granted, so it must be left out of the request below.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissionHelper.request(helper, callback, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                Arrays.asList(asked.requestedPermissions));
        // Nothing is reported until the request's result comes back.
        assertTrue(result.isEmpty());

        // The camera may be asked again; the microphone was refused for good.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // Both permissions are refused. The camera still shows a rationale, so it is only denied,
        // while the microphone shows none and counts as denied for good, besides being in the
        // denied list.
        helper.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList("denied [android.permission.CAMERA, android.permission.RECORD_AUDIO]"
                + " forever [android.permission.RECORD_AUDIO]"), result);
    }

    @Test
    public void allGrantedInTheDialogSucceedsOnce() {
        // The storage request asks for two permissions, matching the two granted results passed
        // below.
        PermissionHelper.requestStoragePermission(helper, callback);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        helper.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The same result delivered a second time must not call the callback again.
        helper.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("success"), result);
    }
}
