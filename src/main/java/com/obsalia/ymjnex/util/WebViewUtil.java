package com.obsalia.ymjnex.util;

import android.webkit.WebView;

/**
 * Shows HTML text from the server in a WebView, its pictures fitted to the width.
 */
public class WebViewUtil {
    public static void showContents(String html, WebView webview) {
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>img{max-width:100%;height:auto}</style></head><body>" + html + "</body></html>";
        webview.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
