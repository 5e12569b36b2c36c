package com.obsalia.ymjnex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this with its answer (sign-in or share). The last answer is kept in resps; after a
 * granted sign-in, access_token holds the URL that trades its code for the access token and
 * openid, which LoginActivity and WDFragment read when they come back to the front.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /** The app's WeChat id and secret: settings (system properties), as registered with WeChat. */
    public static final String WX_APP_ID = System.getProperty("wx.appid", "wx0000000000000000");
    public static final String WX_APP_SECRET = System.getProperty("wx.secret", "");

    public static BaseResp resps;
    public static String access_token;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        resps = resp;
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            access_token = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WX_APP_ID
                    + "&secret=" + WX_APP_SECRET + "&code=" + ((SendAuth.Resp) resp).code
                    + "&grant_type=authorization_code";
        }
        finish();
    }
}
