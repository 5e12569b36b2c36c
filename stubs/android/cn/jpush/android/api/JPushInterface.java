/*
 * Stand-in for JPush's JPushInterface (push is a server that can't be reached here): keeps the
 * alias the app gives for this device in the app's preferences ("jpush"/"alias"), where a push
 * server would address it, and drops it again.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().remove("alias").apply();
    }
}
