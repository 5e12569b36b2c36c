/*
 * Opens a page under a titled top bar that shows one string, either rendered as HTML or loaded as
 * a URL. start packs the title, text and type into the Intent. initView reads them back and
 * chooses the mode by type.
 */
package com.obsalia.ymjnex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.util.WebViewUtil;

/**
 * A page under a top bar: type 2 shows the text as HTML, any other type loads it as a URL.
 */
public class WebActivity extends BaseActivity {

    /**
     * Pass type 2 to render text through WebViewUtil. Any other value, for example 1, hands text
     * to loadUrl.
     */
    public static void start(Activity activity, String title, String text, int type) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar(getIntent().getStringExtra("title"));
        WebView webview = findViewById(R.id.webview);
        String text = getIntent().getStringExtra("text");
        // A missing type extra defaults to 2, so an Intent built without start renders its text as
        // HTML.
        if (getIntent().getIntExtra("type", 2) == 2) WebViewUtil.showContents(text, webview);
        else webview.loadUrl(text);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web;
    }
}
