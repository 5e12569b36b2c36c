/*
 * Displays a PDF inside a WebView by pointing a bundled asset viewer page at a FileProvider
 * content URI for a file in the public Download directory. initView reads the file URL and name
 * from the intent, configures the WebView and then requests storage permissions. Once they are
 * granted, an existing Download/fileName is shown straight away; otherwise getData downloads the
 * file with xUtils, renames it to fileName and shows it. The ZHttp progress dialog opens when the
 * download starts and closes on success or error.
 */
package com.obsalia.ymjnex.activity.node;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.util.FileUtils;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.PermissionsUtils;
import com.obsalia.ymjnex.util.Utils;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ViewPDFActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webView;

    /**
     * fileUrl is the download source, and fileName is the bare name the file is looked up under
     * and renamed to; both are set once in initView, before any permission callback uses them.
     */
    private String fileUrl = "", fileName = "";

    /**
     * The name may carry directory parts, because initView keeps only its last segment.
     */
    public static void start(Activity context,  String fileUrl, String fileName) {
        Intent intent = new Intent(context, ViewPDFActivity.class);
        intent.putExtra("fileUrl", fileUrl);
        intent.putExtra("fileName", fileName);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fileUrl = getIntent().getStringExtra("fileUrl");
        fileName = lastSegment(getIntent().getStringExtra("fileName"));

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/";
        // The top bar's right action only shows this directory in a toast; the file gets there
        // through the permission flow below, not through this button.
        initTopBar("查看", "下载", v -> Toast.makeText(this, "已下载到：" + path, Toast.LENGTH_LONG).show());

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);//是否可以缩放，默认true
        webSettings.setBuiltInZoomControls(true);//是否使用内置缩放机制，默认false
        webSettings.setDisplayZoomControls(false);//是否显示缩放按钮
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题

        // JavaScript and file access are enabled because display loads an HTML page from
        // android_asset rather than a native PDF view, and hands it the file through its query
        // string.
        webSettings.setJavaScriptEnabled(true);//如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        // Nothing is displayed until the permission callback runs, so this call starts the whole
        // load.
        inttPermissions();
    }

    /**
     * Keeps only the name after the last separator, so lookup and rename stay directly inside
     * Download; for example "docs/a/report.pdf" becomes "report.pdf", and null stays null.
     */
    private static String lastSegment(String name) {
        return name == null ? null : new File(name).getName();
    }

    /**
     * The file must lie under a root configured for this FileProvider authority, otherwise
     * getUriForFile throws IllegalArgumentException; the resulting content URI string is appended
     * unencoded as the page's file parameter.
     */
    private void display(String filePath) {
        Uri path = FileProvider.getUriForFile(ViewPDFActivity.this, "com.obsalia.ymjnex.fileprovider", new File(filePath));
        String url = "file:///android_asset/viewer.html?file=" + path;

        webView.loadUrl(url);
        LogUtils.i(url);
    }

    /**
     * Both storage permissions are requested because the file is read from and written to the
     * external Download directory.
     */
    public static String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * passPermissons runs once the permissions are held and picks between the local copy and a
     * download; forbitPermissons only shows a message, so the WebView stays empty.
     */
    private void inttPermissions() {
        PermissionsUtils.IPermissionsResult iPermissionsResult = new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/";
                if (FileUtils.isFile(path + "/" + fileName)) {
                    display(path + "/" + fileName);
                }else {
                    getData();
                }
            }

            @Override
            public void forbitPermissons() {
                T("未授予权限：部分功能将无法使用");
            }
        };

        PermissionsUtils.getInstance().chekPermissions(this, permissions, iPermissionsResult);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results must be forwarded to PermissionsUtils, which is how it learns the user's answer
        // and calls back into the handler built in inttPermissions.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Set only when the rename in onSuccess fails, to the path the download was actually saved at.
     */
    public String filePath = "";
    private void getData() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/";

        RequestParams requestParams = new RequestParams(fileUrl);
        requestParams.setSaveFilePath(path);
        requestParams.setAutoRename(true);
        // 6000000 ms is 100 minutes for both the connect and read timeouts, so a slow server keeps
        // the progress dialog up for a long time.
        requestParams.setConnectTimeout(6000000);
        requestParams.setReadTimeout(6000000);
        requestParams.addHeader("access_sign", "YOUR_ACCESS_SIGN");
        x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                ZHttp.showDialog("");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(File file) {
                // FileUtils.rename keeps the file in its directory, so on success it is at
                // Download/fileName; if the rename fails, for example because that name is taken,
                // the file is shown under the name it was saved with.
                if (FileUtils.rename(file, fileName)) {
                    display(path + File.separator + fileName);
                }else {
                    filePath = file.getPath();
                    display(filePath);
                }
                // The dialog closes once display has started loading, not after the page finishes
                // rendering.
                ZHttp.disDialog();
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                ZHttp.disDialog();
                T(throwable.getLocalizedMessage(), 3);

                // On API 26 and above, when the app may not request package installs, this opens
                // that permission's settings screen and returns before logging; below API 26
                // haveInstallPermission stays false, so it returns without logging and without
                // opening anything.
                boolean haveInstallPermission = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //先获取是否有安装未知来源应用的权限
                    haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                }
                if (!haveInstallPermission) {//没有权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Utils.startInstallPermissionSettingActivity(ViewPDFActivity.this);
                    }
                    return;
                }
                LogUtils.i(throwable.getLocalizedMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_view_pdf;
    }
}
