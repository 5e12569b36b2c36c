/*
 * Stand-in for com.apkfuns:LogUtils (not served): writes the message to the Android log.
 */
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {
    public static void i(String msg) {
        Log.i("LogUtils", String.valueOf(msg));
    }
}
