/*
 * Stand-in for LogUtils (com.apkfuns.logutils, not served in the form the code calls): writes the
 * message to the Android log.
 */
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {
    public static void i(Object msg) {
        Log.i("LogUtils", String.valueOf(msg));
    }
}
