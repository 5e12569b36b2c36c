/*
 * chekPermissions keeps the caller's handler, filters the list down to permissions not yet
 * granted, and either calls passPermissons at once or asks the system with request code 100. When
 * the activity passes on onRequestPermissionsResult, one denial calls forbitPermissons and
 * otherwise passPermissons is called. One shared instance holds one handler, so a second check
 * made before the first answer replaces the first handler.
 */
package com.obsalia.ymjnex.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限: asks for the permissions not yet granted and tells the caller whether it has them
 * all. The activity hands its onRequestPermissionsResult on to this.
 */
public class PermissionsUtils {
    private static PermissionsUtils instance;
    private static final int REQUEST_CODE = 100;
    private IPermissionsResult result;

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }

    public static PermissionsUtils getInstance() {
        if (instance == null) instance = new PermissionsUtils();
        return instance;
    }

    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult result) {
        this.result = result;
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) result.passPermissons();
        else ActivityCompat.requestPermissions(context, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes belong to other requests of the activity; with no handler kept there
        // is no one to tell.
        if (requestCode != REQUEST_CODE || result == null) return;
        for (int g : grantResults) {
            if (g != PackageManager.PERMISSION_GRANTED) {
                // Stops at the first denial, so forbitPermissons is called once even when several
                // are denied.
                result.forbitPermissons();
                return;
            }
        }
        result.passPermissons();
    }
}
