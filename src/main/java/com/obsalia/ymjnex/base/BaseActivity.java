/*
 * Abstract base activity that sets up every screen in a fixed order: it scales resources to a
 * 1080-wide design, inflates the subclass layout, registers with AppManager, binds views, makes
 * the status bar translucent, and then calls initView. Shared helpers build a top bar from the
 * view with id topbar in several overloads, wire pull-to-refresh on refreshLayout, show toasts
 * through Utils.Toast, hide the keyboard and disable inputs. The top bar and refresh helpers look
 * views up in the inflated layout, so they are meant to be called from initView or later. The
 * static map is one instance shared by all activities in the process.
 */
package com.obsalia.ymjnex.base;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.util.AppManager;
import com.obsalia.ymjnex.util.Utils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static, so there is one map for the whole process. Entries stay until something removes
     * them, whichever activity put them there and whether or not it has finished.
     */
    public static Map<String,Object> map = new HashMap<>();

    /**
     * Padding in pixels, because setPadding takes raw pixels. The icon and text-button overloads
     * of initTopBar apply it to their right-side buttons.
     */
    int padd = 45;

    @Override
    public Resources getResources() {
        // Every resource lookup, including those in this class, goes through AdaptScreenUtils with
        // a 1080 design width. As a result, pt units map to a fraction of the screen width and
        // 1080pt spans the full width on any device.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 1080);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, which keeps AppManager's record limited to
        // activities that have not been destroyed.
        AppManager.getInstance().remove(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind and initView, because both need the inflated layout.
        // Binding before inflation would find no views.
        setContentView(getContentViewId());
        AppManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        // Content is drawn under the status bar from here on. Layouts have to leave room for it
        // themselves.
        QMUIStatusBarHelper.translucent(this);

        // Runs after binding and registration, so subclasses see bound views. The soft input mode
        // is applied afterwards and does not depend on initView.
        initView(savedInstanceState);
        //避免软键盘遮住界面元素
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * 沉浸式布局
     */
    public void setFullScreen(){
        // Only adds flags and never clears them. Nothing in this class switches back out of full
        // screen.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public abstract int getContentViewId();


    protected abstract void initView(Bundle savedInstanceState);

    SmartRefreshLayout mrefreshLayout;

    public interface OnSmartRefreshListener {
        void onRefreshListener();

        void onLoadMoreListener();
    }

    /**
     * The layout must contain refreshLayout. Otherwise findViewById returns null and the listener
     * call throws a NullPointerException.
     */
    public void initRefresh(OnSmartRefreshListener onSmartRefreshListener) {
        mrefreshLayout = findViewById(R.id.refreshLayout);
        mrefreshLayout.setOnRefreshListener(refreshlayout -> {
            // The indicator is scheduled to close after 2000 ms before the callback runs, so it
            // closes whether or not the callback's loading has finished.
            refreshlayout.finishRefresh(2000);
            onSmartRefreshListener.onRefreshListener();
        });
        mrefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Load-more follows the same rule: the footer closes after 2000 ms regardless of the
            // callback.
            refreshlayout.finishLoadMore(2000);
            onSmartRefreshListener.onLoadMoreListener();
        });
    }

    /**
     * The argument is treated as pt, not px, and converted to pixels with the adapted metrics,
     * which gives value × screenWidth / 1080. For example, toPt(45) is 45 px on a 1080-px-wide
     * screen and 30 px on a 720-px-wide screen.
     */
    public int toPt(int px) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, px, getResources().getDisplayMetrics());
    }

    //--------------------------------------------------------------------------------------------------------------
    public void starts(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    //顶部栏
    public QMUITopBarLayout mTopBar;

    public void setBlackStatusBar() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    public void setWhiteStatusBar() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
    }

    /**
     * Passes a duration of 4 and no emphasis to Utils.Toast. The overloads below only let callers
     * override those two values.
     */
    public void T(String msg) {
        Utils.Toast(this, msg, 4, false);
    }

    public void T(String msg, int time) {
        Utils.Toast(this, msg, time, false);
    }

    /**
     * @param time    时长
     * @param isAlert 是否加重提醒
     */
    public void T(String msg, int time, boolean isAlert) {
        Utils.Toast(this, msg, time, isAlert);
    }
    //关闭键盘事件
    public void closeKeybord() {
        // Uses the decor view's window token, so the keyboard hides no matter which view currently
        // has focus.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 顶部栏左文右无 返回键
     *
     * @param title
     */
    public void initTopBar(String title) {
        // Needs topbar in the layout. The title size is converted to int pixels by hand because
        // the face view takes pixels, while the back button below passes the pt unit directly. At
        // 1080 px wide, the title comes out at 49 px.
        mTopBar = findViewById(R.id.topbar);
        QMUIQQFaceView qmuiQQFaceView = mTopBar.setTitle(title);
        qmuiQQFaceView.setTextColor(getResources().getColor(R.color.white));
        qmuiQQFaceView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 49, getResources().getDisplayMetrics()));
        mTopBar.setBackgroundColor(getResources().getColor(R.color.topbar_lan));
        Button back = mTopBar.addLeftTextButton(R.string.back, R.id.qmui_topbar_item_left_back);
        back.setTextColor(getResources().getColor(R.color.white));
        back.setTextSize(TypedValue.COMPLEX_UNIT_PT, 46);
        back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.topbart_back), null, null, null);
        // The default back action simply closes this activity.
        back.setOnClickListener(view -> BaseActivity.this.finish());
    }

    /**
     * 顶部栏左文右无 返回键
     *
     * @param title
     */
    public void initTopBar(String title, View.OnClickListener listener) {
        mTopBar = findViewById(R.id.topbar);
        QMUIQQFaceView qmuiQQFaceView = mTopBar.setTitle(title);
        qmuiQQFaceView.setTextColor(getResources().getColor(R.color.white));
        qmuiQQFaceView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 49, getResources().getDisplayMetrics()));
        mTopBar.setBackgroundColor(getResources().getColor(R.color.topbar_lan));
        Button back = mTopBar.addLeftTextButton(R.string.back, R.id.qmui_topbar_item_left_back);
        back.setTextColor(getResources().getColor(R.color.white));
        back.setTextSize(TypedValue.COMPLEX_UNIT_PT, 46);
        back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.topbart_back), null, null, null);
        // Here the back button only calls the given listener. Closing the activity is left to that
        // listener.
        back.setOnClickListener(listener);
    }

    /**
     * @param title
     * @param color 顶部栏颜色
     */
    public void initTopBar(String title, int color) {
        mTopBar = findViewById(R.id.topbar);
        QMUIQQFaceView qmuiQQFaceView = mTopBar.setTitle(title);
        qmuiQQFaceView.setTextColor(getResources().getColor(R.color.white));
        qmuiQQFaceView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 49, getResources().getDisplayMetrics()));
        // color is a color resource id resolved through getColor, not an ARGB value.
        mTopBar.setBackgroundColor(getResources().getColor(color));
        Button back = mTopBar.addLeftTextButton(R.string.back, R.id.qmui_topbar_item_left_back);
        back.setTextColor(getResources().getColor(R.color.white));
        back.setTextSize(TypedValue.COMPLEX_UNIT_PT, 46);
        back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.topbart_back), null, null, null);
        back.setOnClickListener(view -> BaseActivity.this.finish());
    }

    public interface OnTopBarRighClickListener {
        void onRightImageClick(View view);
    }

    /**
     * @param title
     * @param RIcon
     * @param onTopBarRighClickListener
     */

    public void initTopBar(String title, @DrawableRes int RIcon, OnTopBarRighClickListener onTopBarRighClickListener) {
        mTopBar = findViewById(R.id.topbar);
        // Unlike the first three overloads, the title size is left at the top bar's default. The
        // right icon gets a freshly generated view id.
        mTopBar.setTitle(title).setTextColor(getResources().getColor(R.color.white));
        mTopBar.addRightImageButton(RIcon, QMUIViewHelper.generateViewId()).setOnClickListener(view -> onTopBarRighClickListener.onRightImageClick(view));
        mTopBar.setBackgroundColor(getResources().getColor(R.color.topbar_lan));
        Button back = mTopBar.addLeftTextButton(R.string.back, R.id.qmui_topbar_item_left_back);
        back.setTextColor(getResources().getColor(R.color.white));
        back.setTextSize(TypedValue.COMPLEX_UNIT_PT, 46);
        back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.topbart_back), null, null, null);
        back.setOnClickListener(view -> BaseActivity.this.finish());
    }

    public void initTopBar(String title, @DrawableRes int RIcon, @ColorRes int color, OnTopBarRighClickListener onTopBarRighClickListener) {
        mTopBar = findViewById(R.id.topbar);
        mTopBar.setTitle(title).setTextColor(getResources().getColor(R.color.white));
        mTopBar.setBackgroundColor(getResources().getColor(color));
        mTopBar.addRightImageButton(RIcon, QMUIViewHelper.generateViewId()).setOnClickListener(view -> onTopBarRighClickListener.onRightImageClick(view));
        Button back = mTopBar.addLeftTextButton(R.string.back, R.id.qmui_topbar_item_left_back);
        back.setTextColor(getResources().getColor(R.color.white));
        back.setTextSize(TypedValue.COMPLEX_UNIT_PT, 46);
        back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.topbart_back), null, null, null);
        back.setOnClickListener(view -> BaseActivity.this.finish());
    }
    /**
     * 右边的文字
     *
     * @param title
     * @param onTopBarRighClickListener
     */

    public void initTopBar(String title, String rightText, OnTopBarRighClickListener onTopBarRighClickListener) {
        mTopBar = findViewById(R.id.topbar);
        mTopBar.setTitle(title).setTextColor(getResources().getColor(R.color.white));
        // A text button reports clicks through onRightImageClick, the same callback the icon
        // variants use.
        Button right = mTopBar.addRightTextButton(rightText, QMUIViewHelper.generateViewId());
        right.setOnClickListener(view -> onTopBarRighClickListener.onRightImageClick(view));
        right.setTextColor(getResources().getColor(R.color.white));
        right.setPadding(padd, padd, padd, padd);
        // setTextSize(float) uses sp, so this size is not scaled by the pt adaptation, unlike the
        // back button's 46pt.
        right.setTextSize(12);
        mTopBar.setBackgroundColor(getResources().getColor(R.color.topbar_lan));
        Button back = mTopBar.addLeftTextButton(R.string.back, R.id.qmui_topbar_item_left_back);
        back.setTextColor(getResources().getColor(R.color.white));
        back.setTextSize(TypedValue.COMPLEX_UNIT_PT, 46);
        back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.topbart_back), null, null, null);
        back.setOnClickListener(view -> BaseActivity.this.finish());
    }

    public interface OnTopBarClickListener {
        void onLeftImageClick(View view);

        void onRightImageClick(View view);
    }

    /**
     * 左右两个图标
     * @param title 标题
     * @param color 顶部栏颜色
     * @param LIcon 左边图标
     * @param RIcon 右边图标
     * @param onTopBarClickListener 图标点击事件
     */
    public void initTopBar(String title, @ColorRes int color, @DrawableRes int LIcon, @DrawableRes int RIcon, OnTopBarClickListener onTopBarClickListener) {
        // This variant adds no text back button and no default finish. Both sides report clicks
        // through the listener.
        mTopBar = findViewById(R.id.topbar);
        mTopBar.setTitle(title);
        // Uses the activity's own getColor with the color resource id.
        mTopBar.setBackgroundColor(getColor(color));
        // Passing -1 as an icon leaves that side empty. For example, LIcon = -1 with a real RIcon
        // shows only a right icon.
        if (LIcon != -1) {
            QMUIAlphaImageButton L = mTopBar.addLeftImageButton(LIcon, R.id.qmui_topbar_item_left_back);
            L.setOnClickListener(view -> onTopBarClickListener.onLeftImageClick(view));
            L.setPadding(padd, padd, padd, padd);
        }
        if (RIcon != -1) {
            QMUIAlphaImageButton right = mTopBar.addRightImageButton(RIcon, R.id.qmui_topbar_item_left_back);
            right.setOnClickListener(view -> onTopBarClickListener.onRightImageClick(view));
            right.setPadding(padd, padd, padd, padd);
        }
    }

    /**
     * Only state 0 does anything: each field gets a one-space hint and is disabled. Any other
     * state leaves the fields untouched and does not re-enable them, and an empty argument list is
     * a no-op.
     */
    public void setHin(int state, EditText... editTexts) {
        if (state == 0) {
            for (EditText item : editTexts) {
                item.setHint(" ");
                item.setEnabled(false);
            }
        }
    }
}
