/*
 * Shows one news item and shares it. initView adds a share action to the top bar, reads the id and
 * calls getData, which posts the id to APP.VIEWNEWS and fills in the title, the HTML body in the
 * WebView and the video player. shareNews posts the same id to APP.SHARENEWS. Then, on a worker
 * thread, it downloads the first share image if there is one, shrinks it to a thumbnail and calls
 * ShareFileUtils.shareWeb with the share link, the title on screen and the stored content. Before
 * getData's reply arrives, sharing uses the layout's title text and an empty content string.
 */
package com.obsalia.ymjnex.activity.coe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.NewsDetailsBean;
import com.obsalia.ymjnex.bean.ShareNewsBea;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.ShareFileUtils;
import com.obsalia.ymjnex.util.WebViewUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class NewsDetailsActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.jz_video)
    JzvdStd jzVideo;
    @BindView(R.id.web_content)
    WebView webContent;
    private String id = "";
    /**
     * The raw content from the last VIEWNEWS reply, kept so that shareNews can pass it on; empty
     * until that reply arrives.
     */
    private String content = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The top bar's action icon starts a new share request each time it is tapped.
        initTopBar("详情", R.mipmap.fx, v -> {
            shareNews();
        });
        id = getIntent().getStringExtra("id");
        getData();
    }

    private void getData() {
        map.clear();
        map.put("id", id);
        ZHttp.getInstance().post(APP.VIEWNEWS, map, NewsDetailsBean.class, new ZHttp.ZCallbacks<NewsDetailsBean>() {
            @Override
            public void onSuccess(NewsDetailsBean t) {
                tvTitle.setText(t.getData().getTitle());
                WebViewUtil.showContents(t.getData().getContent(), webContent);
                content = t.getData().getContent();
                // Only the first video URL is used. A null list leaves the player untouched, and
                // an empty list hides it.
                if (t.getData().getMp4Url() != null) {
                    if (t.getData().getMp4Url().size() > 0) {
                        jzVideo.setUp(t.getData().getMp4Url().get(0), "");
                    } else {
                        jzVideo.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * The share link and image come from a separate request, not from the news data already
     * loaded.
     */
    public void shareNews() {
        map.clear();
        map.put("id", id);
        ZHttp.getInstance().post(APP.SHARENEWS, map, ShareNewsBea.class, new ZHttp.ZCallbacks<ShareNewsBea>() {
            @Override
            public void onSuccess(ShareNewsBea t) {
                ShareNewsBea.DataBean data = t.getData();
                // The image is fetched on a new thread because Android does not allow network
                // access on the main thread.
                new Thread(() -> {
                    try {
                        // With no image list, or an empty one, the page is shared with a null
                        // thumbnail.
                        if (data.getImgUrl() != null) {
                            if (data.getImgUrl().size() > 0) {
                                URL url = new URL(data.getImgUrl().get(0));
                                InputStream in = url.openStream();
                                Bitmap bitmap = BitmapFactory.decodeStream(in);
                                in.close();
                                // The image is scaled to exactly 120×120 px with filtering,
                                // whatever its aspect ratio. The full-size bitmap is recycled at
                                // once because only the thumbnail is passed on. An image that
                                // can't be decoded is shared without a thumbnail.
                                Bitmap thumbBitmap = bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                                if (bitmap != null) bitmap.recycle();
                                // The thumbnail is recycled as soon as this call returns.
                                ShareFileUtils.shareWeb(NewsDetailsActivity.this, data.getHttpUrl(), tvTitle.getText().toString(), content, thumbBitmap);
                                if (thumbBitmap != null) thumbBitmap.recycle();
                            } else {
                                ShareFileUtils.shareWeb(NewsDetailsActivity.this, data.getHttpUrl(), tvTitle.getText().toString(), content, null);
                            }
                        } else {
                            ShareFileUtils.shareWeb(NewsDetailsActivity.this, data.getHttpUrl(), tvTitle.getText().toString(), content, null);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The message is posted back to the UI thread, since this code runs on the
                        // worker thread.
                        runOnUiThread(() -> T("网络错误: " + e.getMessage(), 3));
                    }
                }).start();
            }

            @Override
            public void onError(String msg) {
                T(msg);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_news_details;
    }
}
