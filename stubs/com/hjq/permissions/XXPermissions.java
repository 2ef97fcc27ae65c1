/*
 * STAND-IN for com.hjq.permissions.XXPermissions (XXPermissions library, not served here): asks Android for the
 * runtime permissions through a headless support fragment and reports the user's answer to an OnPermission.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private String[] permissions = new String[0];

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Reports at once when all are granted already, else asks the user and reports the answer. */
    public void request(OnPermission callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            callback.hasPermission(Arrays.asList(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.all = permissions;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "XXPermissions").commitNowAllowingStateLoss();
        fragment.requestPermissions(missing.toArray(new String[0]), RequestFragment.CODE);
    }

    /** Opens this app's page in the system settings, where the user can grant what was denied for good. */
    public static void startPermissionActivity(Activity activity, boolean newTask) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** Receives the answer Android delivers to the activity for this request. */
    public static class RequestFragment extends Fragment {
        static final int CODE = 0x3a1;
        OnPermission callback;
        String[] all;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            FragmentActivity activity = getActivity();
            activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> denied = new ArrayList<>();
            boolean quick = false;
            for (String p : all) {
                if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) continue;
                denied.add(p);
                quick |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            }
            if (denied.isEmpty()) callback.hasPermission(Arrays.asList(all), true);
            else callback.noPermission(denied, quick);
        }
    }
}
