/*
 * Shows a searchable list of user accounts split into two states, chosen by a two-tab segment,
 * next to a notification icon whose badge tracks an unread count. Every reload goes through
 * getData, which empties the adapter and posts the current user id, the tab's type and an optional
 * keyword to APP.LISTUSERACCOUNT through ZHttp. On success it refills the list, and a dialog is
 * shown while the request runs. type and keywords are the shared state: a tab switch sets type,
 * while the search button, the keyboard search action and clearing the text box set keywords
 * before a reload or a list reset. Each row opens NodeStatusActivity for its record's id, and the
 * badge is refreshed on resume and by NoReadCount events from EventBus.
 */
package com.obsalia.ymjnex.activity.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGABadgeView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.mine.MessageCenterActivity;
import com.obsalia.ymjnex.activity.node.NodeStatusActivity;
import com.obsalia.ymjnex.base.BaseFragment;
import com.obsalia.ymjnex.bean.JDFBean;
import com.obsalia.ymjnex.bean.NoReadCount;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.DATA;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JDFragment extends BaseFragment {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.qrll_ss)
    QMUIRoundLinearLayout qrllSs;
    @BindView(R.id.biv_tz)
    BGABadgeImageView bivTz;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tab)
    QMUITabSegment tab;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ivss)
    ImageView ivss;
    private int startSize = 0;
    /**
     * An empty value means no filter, and getData then leaves searchName1 out of the request.
     */
    private String keywords = "";
    private int type = 1;//状态1进行中2随访中
    /**
     * Created in initUI. getData and the search handlers dereference it, so none of them may run
     * before initUI has built it.
     */
    private BaseQuickAdapter<JDFBean.DataBean, BaseViewHolder> adapter;

    @OnClick({R.id.ivss, R.id.tv_address, R.id.qrll_ss, R.id.biv_tz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.biv_tz:
                starts(MessageCenterActivity.class);
                break;
            case R.id.ivss:
                // A non-empty box becomes the keyword and triggers a filtered reload. An empty box
                // clears the list without a request, so pressing search with no text shows an
                // empty list rather than the full one.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    keywords = etSearch.getText().toString();
                    getData();
                } else {
                    keywords = "";
                    adapter.setList(new ArrayList<>());
                }
                break;

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_jd;
    }

    @Override
    protected void initUI(View v) {
        // Top padding is the value from Utils.getBarHeight plus 10 px, pushing the content down
        // below that bar.
        layout.setPadding(0, Utils.getBarHeight(getActivity()) + 10, 0, 0);
        // Tabs are set up before the first load. initTab selects tab 0 before it adds its
        // listener, so that selection fires no request and the getData call below is the only
        // initial load.
        initTab();
        adapter = new BaseQuickAdapter<JDFBean.DataBean, BaseViewHolder>(R.layout.item_jd) {
            @Override
            protected void convert(BaseViewHolder holder, JDFBean.DataBean data) {
                holder.setText(R.id.tv_id, "用户ID：" + data.getPatientCard());
                holder.setText(R.id.tv_name, "用户姓名：" + data.getUserName());
                holder.setText(R.id.tv_msg, "状态：" + data.getCurrNode());
                holder.setText(R.id.tv_time, data.getCreateDate());
                // TextUtils.isEmpty treats null and empty alike, so a missing JWIN leaves the line
                // blank instead of showing a bare label.
                holder.setText(R.id.tv_jw, TextUtils.isEmpty(data.getJwin()) ? "" : "JWIN：" + data.getJwin());
                // 0 hides the badge and 1 shows a blank-text dot; any other value leaves the badge
                // in whatever state the recycled holder last had.
                switch (data.getXinInfo()) {
                    case 0:
                        ((BGABadgeView) holder.getView(R.id.bgav)).hiddenBadge();
                        break;
                    case 1:
                        ((BGABadgeView) holder.getView(R.id.bgav)).showTextBadge(" ");
                        break;
                }
                // The lambda captures this row's data, so a click opens the status screen for the
                // id that was bound in this convert call.
                holder.getView(R.id.layout).setOnClickListener(v -> NodeStatusActivity.start(JDFragment.this.getActivity(), data.getId()));
            }
        };
        Utils.RV.setLMV(recycler, getActivity(), adapter);
        setRefreshDisable();
        getData();
        // Mirrors the search button for the keyboard's search action. Returning false leaves the
        // event unconsumed, so the editor's default handling still runs.
        etSearch.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(textView.getText().toString())) {
                    keywords = textView.getText().toString();
                    getData();
                } else {
                    keywords = "";
                    adapter.setList(new ArrayList<>());
                }
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a change to empty text triggers anything here: it resets keywords and
                // reloads the unfiltered list. Typing does nothing until search is pressed.
                if (TextUtils.isEmpty(s.toString())) {
                    keywords = "";
                    getData();
                }
            }
        });
        // Registration makes onNoReadCount receive NoReadCount events posted on the default
        // EventBus, delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoReadCount(NoReadCount count) {
        // Events can arrive after unbind has set bivTz to null, so the handler returns instead of
        // throwing.
        if (bivTz == null) {
            return;
        }
        // The event only decides visibility, while the number shown comes from DATA.getRedCount().
        // For example, an event with noReadCount 3 while DATA reports 5 shows 5.
        if (count.noReadCount > 0) {
            bivTz.showTextBadge("" + DATA.getRedCount());
        } else {
            bivTz.hiddenBadge();
        }
    }


    private void getData() {
        ZHttp.showDialog("");
        // The list is emptied before the request, so rows from the previous tab or keyword are not
        // shown while new ones load. It stays empty if the request fails.
        adapter.setList(new ArrayList<>());
        // map is a shared parameter map and is cleared on every call, so a keyword from an earlier
        // search is not resent once keywords is empty.
        map.clear();
        map.put("id", DATA.getUserId());
        map.put("type", type);
        if (!TextUtils.isEmpty(keywords)) {
            map.put("searchName1", keywords);
        }
        ZHttp.getInstance().post(APP.LISTUSERACCOUNT, map, JDFBean.class, new ZHttp.ZCallbacks<JDFBean>() {
            @Override
            public void onSuccess(JDFBean data) {
                // setList replaces rather than appends, so the adapter shows exactly this
                // response's rows.
                adapter.setList(data.getData());
                ZHttp.disDialog();
            }

            @Override
            public void onError(String msg) {
                // On failure only the dialog is closed, and the list keeps the empty state set
                // before the request.
                ZHttp.disDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming refreshes the badge from DATA.getRedCount(), picking up counts that changed
        // while the fragment was hidden. Unlike onNoReadCount, this assumes bivTz is bound.
        if (DATA.getRedCount() > 0) {
            bivTz.showTextBadge("" + DATA.getRedCount());
        } else {
            bivTz.hiddenBadge();
        }
    }

    private void initTab() {
        // dp2px converts to this device's pixels: 2dp is passed to the indicator and 16dp becomes
        // the tab strip's side padding.
        int space = QMUIDisplayHelper.dp2px(getActivity(), 2);
        int padding = QMUIDisplayHelper.dp2px(getActivity(), 16);
        QMUITabBuilder builder = tab.tabBuilder();
        builder.setColorAttr(R.attr.qmui_config_color_gray_1, R.attr.qmui_config_color_blue).setTextSize(toPt(46), toPt(46));
        QMUITabIndicator indicator = new QMUITabIndicator(space, false, true);
        tab.setIndicator(indicator);
        // MODE_FIXED shares the width between the two tabs instead of letting them scroll.
        tab.setMode(QMUITabSegment.MODE_FIXED);
        tab.setPadding(padding, 0, padding, 0);
        // Tab order fixes the type mapping: index 0 is sent as type 1 and index 1 as type 2.
        tab.addTab(builder.setText("进行中").build(getActivity()));
        tab.addTab(builder.setText("随访中").build(getActivity()));
        tab.notifyDataChanged();
        tab.selectTab(0);
        tab.addOnTabSelectedListener(new QMUIBasicTabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int i) {
                // Turns the zero-based tab index into the request's type. For example, picking the
                // second tab (i = 1) sets type 2 and reloads with the current keyword.
                type = i + 1;
                startSize = 0;
                getData();
            }

            @Override
            public void onTabUnselected(int i) {

            }

            @Override
            public void onTabReselected(int i) {

            }

            @Override
            public void onDoubleTap(int i) {

            }
        });
    }
}
