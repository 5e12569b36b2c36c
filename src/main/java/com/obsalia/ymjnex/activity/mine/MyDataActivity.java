/*
 * Shows and edits the signed-in user's profile. getData posts to the profile endpoint, stores the
 * raw reply and the user code in DATA, fills the fields and shows or hides sections according to
 * that code. saveData posts the edited fields and, on success, reloads through getData. Taps on
 * the avatar and on the ID-scan icon open an image chooser, and onActivityResult then uploads the
 * avatar or sends the scan to OCR. fileId and isJiashu carry state between these steps and go out
 * on save, and both requests reuse the shared map, which is cleared before each use.
 */
package com.obsalia.ymjnex.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.UserDataBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.DATA;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import java.util.List;

import org.xutils.x;

public class MyDataActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.qriv_head)
    QMUIRadiusImageView qrivHead;//头像
    @BindView(R.id.et_name)
    EditText etName;//姓名
    @BindView(R.id.tv_sex)
    TextView tvSex;//性别
    @BindView(R.id.tv_phone)
    EditText etPhone;//联系方式
    @BindView(R.id.tv_sfz)
    EditText tvSfz;//身份证号码
    @BindView(R.id.tv_email)
    EditText tvEmail;//邮箱
    @BindView(R.id.tv_ssdw)
    EditText tvSsdw;//所属单位
    @BindView(R.id.tv_bm)
    EditText tvBm;//部门
    @BindView(R.id.tv_qs)
    TextView tvQs;//签收
    @BindView(R.id.tv_qssfz)
    EditText tvQssfz;//签收身份证
    @BindView(R.id.qrb)
    QMUIRoundButton qrb;
    @BindView(R.id.ll_bm)
    LinearLayout llBm;
    @BindView(R.id.sb1)
    RadioButton sb1;
    @BindView(R.id.sb2)
    RadioButton sb2;

    /**
     * Loaded from the profile, then 1 or 2 once sb1 or sb2 is tapped. It is sent as isJiashu on
     * save.
     */
    private int isJiashu = 0;
    @BindView(R.id.ll_userid)
    LinearLayout llUserid;
    @BindView(R.id.radg)
    RadioGroup radg;
    @BindView(R.id.tv_sf)
    TextView tvSf;
    @BindView(R.id.tvx)
    TextView tvx;
    @BindView(R.id.tvxm)
    TextView tvxm;
    @BindView(R.id.iv_ocr)
    ImageView ivOcr;

    /**
     * This image id is sent as fileId on save. It is set from the profile's imgId on load and
     * replaced by the id returned from a successful avatar upload.
     */
    public String fileId = "";


    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("个人信息");
        getData();


    }

    private void getData() {
        // Clearing the shared map keeps leftovers from an earlier saveData out of the profile
        // request.
        map.clear();
        ZHttp.getInstance().post(APP.VIEWUSERINFO, map, new ZHttp.Callbacks() {
            @Override
            public void onSuccess(String ret) {
                // The raw reply is stored before it is parsed into UserDataBean.
                DATA.setUserData(ret);
                UserDataBean bean = ZHttp.getInstance().getRetDetail(ret, UserDataBean.class);
                UserDataBean.DataBean data = bean.getData();

                DATA.setUserCode(data.getCode());
                x.image().bind(qrivHead, data.getImgUrl());
                etName.setText(data.getUserName());
                // An empty sex shows the placeholder, which showSexDialog then preselects as the
                // first item.
                tvSex.setText(TextUtils.isEmpty(data.getUserSex()) ? "请选择" : data.getUserSex());
                tvEmail.setText(data.getUserMail());
                etPhone.setText(data.getUserTel());
                tvSsdw.setText(data.getUnitName());
                tvSfz.setText(data.getIdCard());
                // When the profile has no ID card, the signing ID field keeps its current text.
                if (!TextUtils.isEmpty(data.getIdCard()))
                    tvQssfz.setText(data.getIdCard());//签收身份证
                // DATA.getUserCode() is the value stored just above from data.getCode(). Code 0
                // shows the user-id row and enables the signing ID field. Codes 1 and 2 hide the
                // radio group (INVISIBLE, so it keeps its space), show the identity text instead
                // and hide the user-id row. Other codes change none of these views here.
                if (DATA.getUserCode()==0) {
                    llUserid.setVisibility(View.VISIBLE);
                    tvQssfz.setEnabled(true);
                }else if( DATA.getUserCode()==2 || DATA.getUserCode()==1){
                    radg.setVisibility(View.INVISIBLE);
                    tvSf.setVisibility(View.VISIBLE);
                    tvSf.setText(data.getShenfen());
                    tvx.setVisibility(View.GONE);
                    llUserid.setVisibility(View.GONE);
                }
                // This check runs separately from the branch above. A code above 2, for example 3,
                // also hides the radio group, shows the identity text and shows the department
                // row, while any code up to 2 hides the department row.
                if(data.getCode()>2){
                    radg.setVisibility(View.INVISIBLE);
                    tvSf.setVisibility(View.VISIBLE);
                    tvSf.setText(data.getShenfen());
                    tvBm.setText(data.getDeptName());//部门
                    llBm.setVisibility(View.VISIBLE);
                }else {
                    llBm.setVisibility(View.GONE);
                }
                tvQs.setText(data.getShenfen());
                tvQs.setText(data.getQsName());

                fileId = data.getImgId();
                isJiashu = data.getIsJiashu();
                // A profile value of 1 checks sb1, 2 checks sb2, and anything else passes -1,
                // which clears the selection. Checking from code does not go through onClick,
                // which is why isJiashu is copied straight from the profile on the line above.
                radg.check(isJiashu == 1 ? R.id.sb1 : isJiashu == 2 ? R.id.sb2 : -1);

            }

            @Override
            public void onError(String msg, int code) {
                T(msg,3);
            }
        });
    }

    //保存个人数据
    public void saveData() {
        // The progress dialog is closed on both the success path and the error path.
        ZHttp.showDialog("");
        map.clear();
        // idCard is read from the signing ID field, not from tvSfz. That field holds the profile's
        // ID card after load, or the OCR text after a scan.
        map.put("idCard", tvQssfz.getText().toString());
        map.put("userName", etName.getText().toString());
        // 0 is sent when none was stored and neither radio button was tapped.
        map.put("isJiashu", isJiashu);
        map.put("userSex", tvSex.getText().toString());//性别
        map.put("userMail",tvEmail.getText().toString());//邮箱
        map.put("unitName",tvSsdw.getText().toString());//所属单位
        map.put("fileId", fileId);
        ZHttp.getInstance().post(APP.SAVEUSERINFO, map, new ZHttp.Callbacks() {
            @Override
            public void onSuccess(String ret) {
                ZHttp.disDialog();
                T("保存成功",2);
                // Reloading refills the form and DATA from what the server now holds.
                getData();
            }

            @Override
            public void onError(String msg, int code) {
                ZHttp.disDialog();
                T(msg,3);
            }
        });
    }

    //性别选择
    private void showSexDialog() {
        String[] items = new String[]{"男", "女"};
        // Any text other than the second item, including the placeholder, preselects index 0.
        int checkedIndex = tvSex.getText().toString().equals("女") ? 1 : 0;

        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(this);
        builder.setCheckedIndex(checkedIndex)
                .addItems(items, (dialog, which) -> {
                    tvSex.setText(items[which]);
                    dialog.dismiss();
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * sb1 and sb2 only record the choice in isJiashu, while the RadioGroup keeps the checked state
     * itself. Nothing is sent to the server until qrb calls saveData.
     */
    @OnClick({R.id.qriv_head, R.id.tv_sex,R.id.tv_qs,R.id.qrb,R.id.sb1,R.id.sb2,R.id.iv_ocr})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qriv_head://设置头像
                Utils.openImageChooser(this);
                break;
            case R.id.tv_sex://选择性别
                showSexDialog();
                break;
            case R.id.qrb://保存
                saveData();
                break;
            case R.id.sb1:
                isJiashu=1;
                break;
            case R.id.sb2:
                isJiashu=2;
                break;
            case R.id.iv_ocr:
                // 69 is the request code that the OCR branch of onActivityResult matches.
                Utils.openImageChooser(this,69);
                break;
        }

    }

    //选择图片回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent or an empty selection is ignored. Otherwise only the first picked image is
        // used, and its compressed path is uploaded.
        if (requestCode ==909 ){
            if (data != null) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if (!images.isEmpty()) {
                    LocalMedia localMedia = images.get(0);
                    //压缩的地址
                    ZHttp.getInstance().upload(localMedia.getCompressPath(), new ZHttp.ImgCallbacks() {
                        @Override
                        public void onSuccess(String imgId, String url) {
                            x.image().bind(qrivHead, url);
                            // The new id stays in memory until the next saveData sends it.
                            fileId = imgId;

                        }

                        @Override
                        public void onError(String msg, int code) {
                            T(msg,3);
                        }
                    });
                }
            }
        }
        //ocr解析
        if (requestCode ==69 ){
            if (data != null) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if (!images.isEmpty()) {
                    LocalMedia localMedia = images.get(0);
                    // The OCR reply text replaces the signing ID field, so the next save sends it
                    // as idCard.
                    ZHttp.getInstance().ocr(localMedia.getCompressPath(), new ZHttp.Callbacks() {
                        @Override
                        public void onSuccess(String ret) {
                            tvQssfz.setText(ret);
                        }

                        @Override
                        public void onError(String msg, int code) {
                            T(msg,3);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getContentViewId() {

        return R.layout.activity_my_data;
    }
}
