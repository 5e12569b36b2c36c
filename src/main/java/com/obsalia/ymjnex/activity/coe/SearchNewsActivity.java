package com.obsalia.ymjnex.activity.coe;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.ListNewsBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import java.util.ArrayList;

import org.xutils.http.HttpMethod;
import org.xutils.x;

/*搜索页*/
public class SearchNewsActivity extends BaseActivity {
    @BindView(R.id.et_ss)
    EditText etSs;
    @BindView(R.id.ivss)
    ImageView ivss;
    @BindView(R.id.qrll_ss)
    QMUIRoundLinearLayout qrllSs;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivbacl)
    ImageView ivbacl;
    private BaseQuickAdapter<ListNewsBean.DataBean, BaseViewHolder> adapter;
    /**
     * This is a page index, not an item offset. Load-more adds 1, so the second page is startSize
     * 1 with pageSize 10.
     */
    private int startSize = 0;
    /**
     * An empty value means no keyword: getData then leaves searchName1 out of the request.
     */
    private String searchName1 = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_news;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The top padding is the bar height plus 10, which keeps the search bar clear of the
        // status bar.
        layout.setPadding(0, Utils.getBarHeight(this) + 10, 0, 0);
        initRefresh(new OnSmartRefreshListener() {
            @Override
            public void onRefreshListener() {
                // A pull-to-refresh repeats the current keyword from page 0; it does not reread
                // the text field.
                startSize = 0;
                getData();
            }

            @Override
            public void onLoadMoreListener() {
                startSize++;
                getData();
            }
        });
        // The IME search key and the ivss button search the same way: keyword taken, page reset to
        // 0, list reloaded.
        etSs.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeybord();
                // With empty text the keyboard is still closed, but no request is sent and the old
                // results stay.
                if (TextUtils.isEmpty(view.getText().toString())) {
                    return false;
                }
                searchName1 = view.getText().toString();
                startSize = 0;
                getData();
            }
            // Returning false lets the editor run its default handling of the action as well.
            return false;
        });
        etSs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field drops the keyword and empties the list without sending a
                // request.
                if (TextUtils.isEmpty(etSs.getText().toString())) {
                    searchName1 = "";
                    adapter.setList(new ArrayList<>());
                }
            }
        });
        setAdapter();
    }

    /*查询数据*/
    private void getData() {
        // The list is emptied at once on the first page, so old results are not shown while the
        // request is in flight.
        if (startSize == 0)
            adapter.setList(new ArrayList<>());
        // map is shared, so it is cleared first. Otherwise a searchName1 from an earlier query
        // would stay when the keyword is now empty.
        map.clear();
        map.put("type", 0);/*类型 0搜索 1科技咨询 2警务出行 3行业新闻 4 COE专家资讯*/
        map.put("startSize", startSize);
        map.put("pageSize", 10);
        if (!TextUtils.isEmpty(searchName1))
            map.put("searchName1", searchName1);
        ZHttp.getInstance().request(HttpMethod.POST, APP.LISTNEWS, map, ListNewsBean.class,
                new ZHttp.ZCallbacks<ListNewsBean>() {
                    @Override
                    public void onSuccess(ListNewsBean result) {
                        // startSize is read when the response arrives, so page 0 replaces the list
                        // and any later page appends.
                        if (startSize == 0) {
                            refreshLayout.finishRefresh(2000);
                            adapter.setList(result.getData());
                        } else {
                            refreshLayout.finishLoadMore(2000);
                            adapter.addData(result.getData());
                        }
                        // A full page of 10 keeps load-more on. For example, 23 results give pages
                        // of 10, 10 and 3, and the third page turns load-more off.
                        refreshLayout.setEnableLoadMore(result.getData().size() == 10);
                    }

                    @Override
                    public void onError(String ex) {
                        T(ex, 3);
                        startSize = Utils.RV.failedPage(refreshLayout, startSize);
                    }
                });
    }


    /*设置RecyclerView的Adapter*/
    private void setAdapter() {
        adapter = new BaseQuickAdapter<ListNewsBean.DataBean, BaseViewHolder>(R.layout.item_fx) {
            @Override
            protected void convert(BaseViewHolder holder, ListNewsBean.DataBean item) {
                holder.setText(R.id.tv_title, item.getTitle());
                holder.getView(R.id.layout).setOnClickListener(view -> NewsDetailsActivity.start(SearchNewsActivity.this, item.getId()));
                // With fewer than three image URLs the first missing index throws. The catch stops
                // binding there, so only the earlier slots get an image; the slots are emptied
                // first because rows are reused.
                ((ImageView) holder.getView(R.id.qriv1)).setImageDrawable(null);
                ((ImageView) holder.getView(R.id.qriv2)).setImageDrawable(null);
                ((ImageView) holder.getView(R.id.qriv3)).setImageDrawable(null);
                try {
                    x.image().bind(holder.getView(R.id.qriv1), item.getImgUrl().get(0));
                    x.image().bind(holder.getView(R.id.qriv2), item.getImgUrl().get(1));
                    x.image().bind(holder.getView(R.id.qriv3), item.getImgUrl().get(2));
                } catch (Exception e) {
                }
            }
        };
        Utils.RV.setLMV(recycler, this, adapter);
    }


    @OnClick({R.id.ivbacl, R.id.ivss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivbacl:
                finish();
                break;
            case R.id.ivss:
                // Pressing the search icon with an empty field clears the results instead of
                // searching.
                if (!TextUtils.isEmpty(etSs.getText().toString())) {
                    searchName1 = etSs.getText().toString();
                    startSize = 0;
                    getData();
                } else {
                    adapter.setList(new ArrayList<>());
                }
                break;
        }
    }
}
