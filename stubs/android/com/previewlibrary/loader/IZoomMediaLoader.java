/*
 * Stand-in for the image-preview library's loader interface (no registry serves it): what the
 * app implements to load preview images.
 */
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public interface IZoomMediaLoader {
    void displayImage(Fragment context, String url, ImageView imageView, MySimpleTarget simpleTarget);

    void displayGifImage(Fragment context, String url, ImageView imageView, MySimpleTarget simpleTarget);

    void onStop(Fragment context);

    void clearMemory(Context c);
}
