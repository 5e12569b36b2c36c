package com.obsalia.ymjnex.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.coe.COECenterActivity;
import com.obsalia.ymjnex.activity.coe.NewsDetailsActivity;
import com.obsalia.ymjnex.activity.coe.SearchNewsActivity;
import com.obsalia.ymjnex.activity.mine.MessageCenterActivity;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.base.BaseFragment;
import com.obsalia.ymjnex.bean.BannerBean;
import com.obsalia.ymjnex.bean.ListNewsBean;
import com.obsalia.ymjnex.bean.NoReadCount;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.DATA;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.HttpMethod;
import org.xutils.x;

/*发现Fragment*/
public class FXFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.llktzs)
    LinearLayout llktzs;
    @BindView(R.id.llcoezx)
    LinearLayout llcoezx;
    @BindView(R.id.llhyxw)
    LinearLayout llhyxw;
    @BindView(R.id.lljwcx)
    LinearLayout lljwcx;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.qrll_ss)
    QMUIRoundLinearLayout qrllSs;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.biv_tz)
    BGABadgeImageView bivTz;
    @BindView(R.id.qll_button)
    QMUILinearLayout qllButton;

    /**
     * This selects the feed for getData and how an item click opens. A tab click only changes it
     * to a different value.
     */
    private int type = 1;/*类型 1科技咨询 2警务出行 3行业新闻 4 COE专家资讯*/
    private int startSize = 0;
    private BaseQuickAdapter<ListNewsBean.DataBean, BaseViewHolder> adapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoReadCount(NoReadCount result) {
        // The event can arrive while the views are not bound, so a missing badge view is skipped.
        if (bivTz == null)
            return;
        if (result.noReadCount > 0) {
            // The number shown comes from DATA.getRedCount(). The event's own noReadCount only
            // decides whether the badge is shown.
            bivTz.showTextBadge("" + DATA.getRedCount());
        } else {
            bivTz.hiddenBadge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is read again from DATA each time the fragment resumes, because count events
        // sent before registration are not received.
        if (DATA.getRedCount() > 0) {
            bivTz.showTextBadge("" + DATA.getRedCount());
        } else {
            bivTz.hiddenBadge();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_fx;
    }

    @Override
    protected void initUI(View rootView) {
        layout.setPadding(0, Utils.getBarHeight(getActivity()) + 10, 0, 0);
        // The corner radius is 5 dp, the shadow elevation is toPt(30), and the shadow alpha is
        // 0.65.
        qllButton.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getContext(), 5), toPt(30), 0.65f);
        // This is an ARGB value: fully opaque blue.
        qllButton.setShadowColor(0xff0000ff);
        initRefresh(new BaseActivity.OnSmartRefreshListener() {
            @Override
            public void onRefreshListener() {
                startSize = 0;
                getData();
            }

            @Override
            public void onLoadMoreListener() {
                startSize++;
                getData();
            }
        });
        setAdapter();
        // The first page loads on creation. EventBus registration comes last, so count events
        // posted before this point are missed; onResume covers them.
        getData();
        getBanner();
        EventBus.getDefault().register(this);
    }


    /*设置图片轮播*/
    public void useBanner(List<String> list) {
        banner.setAdapter(new BannerImageAdapter<String>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // RoundedCorners takes pixels, so the 30 px corners look smaller on denser
                // screens.
                Glide.with(holder.itemView)
                        .load(data)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(getActivity()));
        banner.setOnBannerListener((data, position) -> {
        });
    }


    /*请求广告获取图片*/
    private void getBanner() {
        ZHttp.getInstance().post(APP.GETBANNER, maps, BannerBean.class,
                new ZHttp.ZCallbacks<BannerBean>() {
                    @Override
                    public void onSuccess(BannerBean result) {
                        // The three strings are stored in SPUtils under these keys before the
                        // banner is built.
                        SPUtils.getInstance().put("MZSM", result.getData().getMzsm());
                        SPUtils.getInstance().put("YSTK", result.getData().getYstk());
                        SPUtils.getInstance().put("GYWM", result.getData().getGywm());
                        useBanner(result.getData().getImgUrl());
                    }

                    @Override
                    public void onError(String ex) {

                    }
                });
    }

    /*设置RecyclerView的Adapter*/
    private void setAdapter() {
        adapter = new BaseQuickAdapter<ListNewsBean.DataBean, BaseViewHolder>(R.layout.item_fx) {
            @Override
            protected void convert(BaseViewHolder holder, ListNewsBean.DataBean item) {
                holder.setText(R.id.tv_title, item.getTitle());
                holder.getView(R.id.layout).setOnClickListener(view -> {
                    // type is read at click time. The list is cleared whenever type changes, so
                    // items shown match the current type.
                    if (type == 4) {
                        COECenterActivity.start(getActivity(), item.getId());
                    } else {
                        NewsDetailsActivity.start(getActivity(), item.getId());
                    }
                });
                // A null image list hides all three slots, as an empty one does.
                try {
                    if (item.getImgUrl() != null && item.getImgUrl().size() > 0) {
                        if (item.getImgUrl().size() >= 1) {
                            // Each slot is set VISIBLE or GONE explicitly, because holders are
                            // reused and may keep the state from an earlier item.
                            holder.getView(R.id.qriv1).setVisibility(View.VISIBLE);
                            x.image().bind(holder.getView(R.id.qriv1), item.getImgUrl().get(0));
                        } else {
                            holder.getView(R.id.qriv1).setVisibility(View.GONE);
                        }
                        if (item.getImgUrl().size() >= 2) {
                            holder.getView(R.id.qriv2).setVisibility(View.VISIBLE);
                            x.image().bind(holder.getView(R.id.qriv2), item.getImgUrl().get(1));
                        } else {
                            holder.getView(R.id.qriv2).setVisibility(View.GONE);
                        }
                        if (item.getImgUrl().size() >= 3) {
                            holder.getView(R.id.qriv3).setVisibility(View.VISIBLE);
                            x.image().bind(holder.getView(R.id.qriv3), item.getImgUrl().get(2));
                        } else {
                            holder.getView(R.id.qriv3).setVisibility(View.GONE);
                        }
                    } else {
                        holder.getView(R.id.qriv1).setVisibility(View.GONE);
                        holder.getView(R.id.qriv2).setVisibility(View.GONE);
                        holder.getView(R.id.qriv3).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        };
        Utils.RV.setLMV(recycler, getActivity(), adapter);
    }

    /*查询数据*/
    private void getData() {
        // The first page empties the list immediately, so the previous tab's items do not stay
        // visible while loading.
        if (startSize == 0)
            adapter.setList(new ArrayList<>());
        map.clear();
        // The feed sends no searchName1. Keyword search is only done in SearchNewsActivity with
        // type 0.
        map.put("type", type);/*类型 1科技咨询 2警务出行 3行业新闻 4 COE专家资讯*/
        map.put("startSize", startSize);
        map.put("pageSize", 10);
        // An answer for a tab that is no longer selected is dropped.
        final int requestedType = type;

        ZHttp.getInstance().request(HttpMethod.POST, APP.LISTNEWS, map, ListNewsBean.class,
                new ZHttp.ZCallbacks<ListNewsBean>() {
                    @Override
                    public void onSuccess(ListNewsBean result) {
                        if (requestedType != type) return;
                        if (startSize == 0) {
                            refreshLayout.finishRefresh(2000);
                            adapter.setList(result.getData());
                        } else {
                            refreshLayout.finishLoadMore(2000);
                            adapter.addData(result.getData());
                        }
                        // Fewer than 10 items means the last page was reached, so load-more is
                        // turned off. An exactly full last page costs one extra empty request.
                        refreshLayout.setEnableLoadMore(result.getData().size() == 10);
                    }

                    @Override
                    public void onError(String ex) {
                        // The answer can arrive after the views are unbound (another tab was
                        // selected).
                        if (requestedType != type || refreshLayout == null) return;
                        T(ex, 3);
                        startSize = Utils.RV.failedPage(refreshLayout, startSize);
                    }
                });
    }


    @OnClick({R.id.tv_address, R.id.qrll_ss, R.id.biv_tz, R.id.llktzs, R.id.lljwcx, R.id.llhyxw, R.id.llcoezx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.biv_tz:
                starts(MessageCenterActivity.class);
                break;
            case R.id.qrll_ss:
                starts(SearchNewsActivity.class);
                break;
            case R.id.llktzs:
                // Tapping the current tab does nothing. Switching tabs resets to page 0 and
                // reloads.
                if (type == 1) {
                    return;
                }
                type = 1;
                startSize = 0;
                getData();
                break;
            case R.id.llcoezx:
                if (type == 4) {
                    return;
                }
                type = 4;
                startSize = 0;
                getData();
                break;
            case R.id.lljwcx:
                if (type == 2) {
                    return;
                }
                type = 2;
                startSize = 0;
                getData();
                break;
            case R.id.llhyxw:
                if (type == 3) {
                    return;
                }
                type = 3;
                startSize = 0;
                getData();
                break;
        }
    }
}
