/*
 * Replaces ShareFileUtils.shareWeb under Robolectric and keeps its arguments in static fields, so
 * a test can check what a share would send.
 */
package com.obsalia.ymjnex.discover;

import android.app.Activity;
import android.graphics.Bitmap;

import com.obsalia.ymjnex.util.ShareFileUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands where the WeChat app would take the share: keeps what NewsDetailsActivity hands on. */
@Implements(ShareFileUtils.class)
public class ShadowShareFileUtils {
    /**
     * volatile because the share may be written on another thread while the test polls these
     * fields.
     */
    static volatile String url, title, description;
    static volatile int thumbWidth;

    @Implementation
    public static void shareWeb(Activity activity, String url, String title, String description, Bitmap thumb) {
        // A null thumbnail is recorded as width 0.
        ShadowShareFileUtils.thumbWidth = thumb == null ? 0 : thumb.getWidth();
        ShadowShareFileUtils.title = title;
        ShadowShareFileUtils.description = description;
        ShadowShareFileUtils.url = url;
    }
}
