/*
 * Stand-in for the image-preview library's ZoomMediaLoader (no registry serves it): holds the
 * loader that the app registers.
 */
package com.previewlibrary;

import com.previewlibrary.loader.IZoomMediaLoader;

public class ZoomMediaLoader {
    private static final ZoomMediaLoader instance = new ZoomMediaLoader();
    private IZoomMediaLoader loader;

    public static ZoomMediaLoader getInstance() {
        return instance;
    }

    public void init(IZoomMediaLoader loader) {
        this.loader = loader;
    }
}
