package com.obsalia.ymjnex.activity.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.jpush.android.api.JPushInterface;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.mine.MessageCenterActivity;
import com.obsalia.ymjnex.activity.mine.MyCouponActivity;
import com.obsalia.ymjnex.activity.mine.MyDataActivity;
import com.obsalia.ymjnex.activity.mine.MyQRActivity;
import com.obsalia.ymjnex.activity.mine.MyReservationActivity;
import com.obsalia.ymjnex.activity.mine.ScanCodeActivity;
import com.obsalia.ymjnex.activity.mine.SettingActivity;
import com.obsalia.ymjnex.base.BaseFragment;
import com.obsalia.ymjnex.bean.NoReadCount;
import com.obsalia.ymjnex.bean.UserDataBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.DATA;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;
import com.obsalia.ymjnex.wxapi.WXEntryActivity;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

//微信接口
//https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID

public class WDFragment extends BaseFragment {
    @BindView(R.id.biv_tz)
    BGABadgeImageView bivTz;
    @BindView(R.id.qriv_head)
    QMUIRadiusImageView qrivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sm)
    ImageView ivSm;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.ll_grxx)
    LinearLayout llGrxx;
    @BindView(R.id.ll_wxbd)
    LinearLayout llWxbd;
    @BindView(R.id.ll_wdyyd)
    LinearLayout llWdyyd;
    @BindView(R.id.ll_wdyhq)
    LinearLayout llWdyhq;
    @BindView(R.id.ll_wdewm)
    LinearLayout llWdewm;
    @BindView(R.id.ll_sz)
    LinearLayout llSz;

    private static IWXAPI WXapi;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_wd;
    }

    @Override
    protected void initUI(View v) {
        // Pads the top by the bar height plus 10 so the header sits below it.
        layout.setPadding(0, Utils.getBarHeight(getActivity()) + 10, 0, 0);

         // Created and registered here because onClick calls isWXAppInstalled and sendReq on it.
         WXapi = WXAPIFactory.createWXAPI(getActivity(), WXEntryActivity.WX_APP_ID);
        // 将应用的appid注册到微信
        WXapi.registerApp(WXEntryActivity.WX_APP_ID);

        // Registration is needed for onNoReadCount to receive NoReadCount posts on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoReadCount(NoReadCount event) {
        // Events can arrive while no views are bound, so bivTz may be null here.
        if (bivTz == null)
            return;
        // The event count only decides whether the badge shows. The number shown comes from
        // DATA.getRedCount().
        if (event.noReadCount > 0) {
            bivTz.showTextBadge("" + DATA.getRedCount());
        } else {
            bivTz.hiddenBadge();
        }
    }

    private void getData() {
        // Cleared so parameters left from an earlier request are not sent.
        map.clear();
        ZHttp.getInstance().post(APP.VIEWUSERINFO, map, new ZHttp.Callbacks() {
            @Override
            public void onSuccess(String result) {
                DATA.setUserData(result);
                UserDataBean userDataBean = ZHttp.getInstance().getRetDetail(result, UserDataBean.class);
                DATA.setUserCode(userDataBean.getData().getCode());
                wxid = userDataBean.getData().getWxId();
                tvName.setText(userDataBean.getData().getUserName());

                // The push alias is the phone number, set only when one exists.
                if (!TextUtils.isEmpty(userDataBean.getData().getUserTel()))
                    JPushInterface.setAlias(getActivity(), 0, userDataBean.getData().getUserTel());

                x.image().bind(qrivHead, userDataBean.getData().getImgUrl());
                // The scan icon is shown only for user code 1.
                ivSm.setVisibility(DATA.getUserCode() == 1 ? View.VISIBLE : View.GONE);

            }

            @Override
            public void onError(String result, int code) {
                // The answer can arrive after the views are unbound (another tab was selected).
                if (tvName != null) T(result, 3);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is reloaded on every resume, so wxid, name, avatar and scan icon reflect the
        // server after returning from any child screen.
        getData();
        // resps is only acted on when it is a SendAuth response, meaning the user came back from
        // the WeChat login started in onClick; it is cleared so that answer is used once.
        if (WXEntryActivity.resps != null) {
            if (WXEntryActivity.resps.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                WXEntryActivity.resps = null;
                // The thread only starts the HTTP request. The results come back later in the
                // xUtils callbacks.
                Thread downloadThread = new Thread(downloadRun);

                //wake up the thread
                downloadThread.start();
                try
                {
                    //wait until the thread is die
                 downloadThread.join();
                }
                catch (InterruptedException e)
                {
                e.printStackTrace();
                }
            }
        }

        if(DATA.getRedCount() > 0){
            bivTz.showTextBadge(""+DATA.getRedCount());
        }else {
            bivTz.hiddenBadge();
        }
    }

    @OnClick({R.id.biv_tz, R.id.qriv_head, R.id.ll_grxx, R.id.ll_wxbd, R.id.ll_wdyyd, R.id.ll_wdyhq, R.id.ll_wdewm, R.id.ll_sz, R.id.iv_sm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.biv_tz:
                starts(MessageCenterActivity.class);
                break;
            case R.id.qriv_head:
            case R.id.ll_grxx:
                starts(MyDataActivity.class);
                break;
            case R.id.ll_wxbd:
                // A non-empty wxid means the account is already bound, so the WeChat login is not
                // started again.
                if(!TextUtils.isEmpty(wxid)){
                    T("您已绑定微信");
                    return;
                }

                if(!WXapi.isWXAppInstalled()){
                    Utils.show(getActivity(),"您还没有安装微信");
                    return;
                }
                final SendAuth.Req req = new SendAuth.Req();
                // The userinfo scope is what lets the later /sns/userinfo call succeed.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo";
                WXapi.sendReq(req);
                break;
            case R.id.ll_wdyyd:
                starts(MyReservationActivity.class);
                break;
            case R.id.ll_wdyhq:
                starts(MyCouponActivity.class);
                break;
            case R.id.ll_wdewm:
                starts(MyQRActivity.class);
                break;
            case R.id.ll_sz:
                starts(SettingActivity.class);
                break;
            case R.id.iv_sm:
                starts(ScanCodeActivity.class);
                break;
        }
    }

    public Runnable downloadRun = new Runnable() {

        @Override
        public void run()
        {
          getwxdata();
        }
    };

    String openid,headimgurl,nickname;
    private String wxid="";

    /**
     * First step of the bind chain. WXEntryActivity.access_token is used as the full request URL.
     * The reply must carry "access_token" and "openid", which are fed into the user-info request.
     * If either key is missing, getString throws JSONException, the chain stops and nothing is
     * bound.
     */
    private void getwxdata() {
        RequestParams params = new RequestParams(WXEntryActivity.access_token);
        x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (tvName != null) T("网络错误: " + ex.getMessage(), 3);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsb = new JSONObject(result);
                    if (!jsb.equals("")) {
                        String access_token=jsb.getString("access_token");
                        String openID = jsb.getString("openid");
                        String newinfo=getUserInfo(access_token,openID);
                        getUserInfo(newinfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Template for the WeChat user-info call. ACCESS_TOKEN and OPENID are literal placeholders
     * that getUserInfo(String, String) replaces, so they must keep this exact spelling.
     */
    private String GetUserInfo="https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";
    private String getUserInfo(String access_token,String openID){
         // Both values are URL-encoded before substitution. For example a token "a b/c" becomes
         // "a+b%2Fc".
         String userInfoUrl=GetUserInfo.replace("ACCESS_TOKEN", urlEnodeUTF8(access_token));
         userInfoUrl=userInfoUrl.replace("OPENID",urlEnodeUTF8(openID));

        return userInfoUrl;
    }

    /**
     * If encoding throws, the input comes back unchanged rather than the call failing.
     */
    private String urlEnodeUTF8(String str){
        String result = str;
        try{
            result = URLEncoder.encode(str,"UTF-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Second step. It fetches the WeChat profile and binds the account with its openid. nickname
     * and headimgurl are only stored in fields. A missing key stops the chain before bindWeixin.
     */
    private void getUserInfo(String newinfo) {
        RequestParams params = new RequestParams(newinfo);
        x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (tvName != null) T("网络错误: " + ex.getMessage(), 3);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsb = new JSONObject(result);
                    if (!jsb.equals("")) {
                        openid=jsb.getString("openid");
                        nickname=jsb.getString("nickname");
                        headimgurl=jsb.getString("headimgurl");
                        bindWeixin(openid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void bindWeixin(String openid) {
        // Cleared so only wxId goes to the bind request.
        map.clear();
        map.put("wxId", openid);
        ZHttp.getInstance().post(APP.BINDWEIXIN, map, new ZHttp.Callbacks() {
            @Override
            public void onSuccess(String result) {
                T("微信绑定成功");
                // Records the binding locally so a second tap is refused before the next getData.
                wxid=openid;
            }

            @Override
            public void onError(String result, int code) {
                T(result);
            }
        });
    }
}
