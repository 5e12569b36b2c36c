/*
 * Shows the current user's notices as a paged list whose rows can be swiped to delete. getData
 * fetches pages of ten from the notice-list endpoint, with startSize as the page index.
 * Pull-to-refresh and every resume reload page 0 and replace the list, while load-more fetches the
 * next page and appends it. The top bar's menu and each row's delete action call update, which
 * posts the change to the server; the list is changed locally without waiting for or reading the
 * reply. Tapping a row opens MessageDetailsActivity with that notice's id.
 */
package com.obsalia.ymjnex.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.ymjnex.MainActivity;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.MessageBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.DATA;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * While this is true, unread rows show their marker. "Mark all read" sets it false, which
     * hides every marker at once without reloading. Nothing in this class sets it back to true, so
     * later reloads keep the markers hidden.
     */
    public boolean isRAll = true;
    private Adapter mAdapter;
    private QMUIPopup mNormalPopup;
    /**
     * Read from the intent's "type" extra. Any non-zero value makes both back paths open
     * MainActivity before finishing.
     */
    private int type = 0;

    @Override
    public int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        // The item order must match the switch in the popup's click listener: position 0 marks
        // everything read and position 1 clears everything.
        final String[] listItems = new String[]{
                "全部标记已读",
                "清空", };
        mTopBar = findViewById(R.id.topbar);
        QMUIQQFaceView topBarTitleView = mTopBar.setTitle("消息中心");
        topBarTitleView.setTextColor(getResources().getColor(R.color.white));
        // The 49 pt title size is converted to pixels for the current display, so its physical
        // size stays the same across screen densities.
        topBarTitleView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 49, getResources().getDisplayMetrics()));
        mTopBar.setBackgroundColor(getResources().getColor(R.color.topbar_lan));
        Button leftButton = mTopBar.addLeftTextButton(R.string.back, R.id.qmui_topbar_item_left_back);
        leftButton.setTextColor(getResources().getColor(R.color.white));
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PT, 46);
        leftButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.topbart_back), null, null, null);
        // Follows the same rule as the back key in dispatchKeyEvent, so both ways out behave
        // alike.
        leftButton.setOnClickListener(v -> {
            if (type != 0) {
                starts(MainActivity.class);
            }
            finish();
        });
        QMUIAlphaImageButton qmuiAlphaImageButton = mTopBar.addRightImageButton(R.mipmap.genduo, QMUIViewHelper.generateViewId());
        qmuiAlphaImageButton.setOnClickListener(v -> {
            // The adapter, the listener and the popup are rebuilt on each tap, and mNormalPopup is
            // replaced each time, so the listener always dismisses the popup shown most recently.
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);
            ArrayAdapter adapter = new ArrayAdapter<>(MessageCenterActivity.this, R.layout.simple_list_item, data);
            AdapterView.OnItemClickListener onItemClickListener = (parent, view, position, id) -> {
                if (mNormalPopup != null) {
                    mNormalPopup.dismiss();
                    switch (position) {
                        case 0:
                            new QMUIDialog.MessageDialogBuilder(this).setTitle("是否全部标记已读？")
                                    .setMessage("")
                                    .setSkinManager(QMUISkinManager.defaultInstance(this))
                                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                // The server reply is ignored. The markers are hidden locally
                                // through isRAll and a full rebind.
                                update(1, "");
                                isRAll = false;
                                mAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                            })
                                    .create(R.style.QMUI_Dialog)
                                    .show();
                            break;
                        case 1:

                            new QMUIDialog.MessageDialogBuilder(this).setTitle("是否清空全部消息？")
                                    .setMessage("")
                                    .setSkinManager(QMUISkinManager.defaultInstance(this))
                                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                        update(2, "");
                                        // Empties the list locally at once, whether or not the
                                        // server call succeeds, since update ignores its reply.
                                        mAdapter.setData(new ArrayList<>());
                                        dialog.dismiss();
                                    })
                                    .create(R.style.QMUI_Dialog)
                                    .show();
                            break;
                        default:
                            break;
                    }
                }

            };
            mNormalPopup = QMUIPopups.listPopup(MessageCenterActivity.this,
                    QMUIDisplayHelper.dp2px(MessageCenterActivity.this, 150),
                    QMUIDisplayHelper.dp2px(MessageCenterActivity.this, 250),
                    adapter,
                    onItemClickListener)
                    .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                    .preferredDirection(QMUIPopup.DIRECTION_TOP)
                    .shadow(true)
                    .dimAmount(0.6f)
                    .offsetYIfTop(QMUIDisplayHelper.dp2px(MessageCenterActivity.this, 5))
                    .skinManager(QMUISkinManager.defaultInstance(this));
            mNormalPopup.show(qmuiAlphaImageButton);
        });
        // Refresh starts again from page 0, and load-more moves the page index forward by one
        // before fetching. The response handler in getData then tells replace from append by
        // checking startSize.
        initRefresh(new OnSmartRefreshListener() {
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
        mAdapter = new Adapter(this);
        QMUIRVItemSwipeAction swipeAction = new QMUIRVItemSwipeAction(true, new QMUIRVItemSwipeAction.Callback() {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // A full swipe deletes as the delete action does.
                update(3, mAdapter.getData().get(viewHolder.getAdapterPosition()).getId());
                // Removal comes after the id is read, because removing a row shifts every later
                // row up one position.
                mAdapter.remove(viewHolder.getAdapterPosition());
            }

            @Override
            public int getSwipeDirection(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only leftward swipes are recognised.
                return QMUIRVItemSwipeAction.SWIPE_LEFT;
            }

            @Override
            public void onClickAction(QMUIRVItemSwipeAction swipeAction, RecyclerView.ViewHolder selected, QMUISwipeAction action) {
                super.onClickAction(swipeAction, selected, action);
                // The action is not checked: every row carries only mDeleteAction, so any action
                // tap means delete.
                update(3, mAdapter.getData().get(selected.getAdapterPosition()).getId());
                mAdapter.remove(selected.getAdapterPosition());

            }
        });
        swipeAction.attachToRecyclerView(recycler);
        // Rows inflated without explicit layout params get full width and their own height, so
        // each message spans the list.
        recycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }
        });
        recycler.setAdapter(mAdapter);
    }

    // type 1 marks all as read and 2 clears all (both for the current user); 3 deletes the notice with the given id
    public void update(int type, String id) {
        // The int parameter shadows the activity's type field, so the intent value is not used
        // here. Both callbacks are empty, so success and failure pass silently, and the callers
        // have already changed the list.
        map.clear();
        map.put("type", type);
        // Callers pass "" for types 1 and 2 because the id argument is ignored there in favour of
        // DATA.getUserId().
        map.put("id", type != 3 ? DATA.getUserId() : id);
        ZHttp.getInstance().post(APP.UPDATENOTICESTATE, map, new ZHttp.Callbacks() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onError(String msg, int code) {
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key's release finishes the screen (after opening MainActivity when type is
        // non-zero), then still passes through to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (type != 0) {
                starts(MainActivity.class);
            }
            finish();
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page on every resume, including the first showing.
        startSize = 0;
        getData();
    }

    /**
     * Zero-based page index shared by the refresh listeners, onResume and getData. The reply
     * handler in getData reads it to decide between replacing and appending.
     */
    private int startSize = 0;

    private void getData() {
        map.clear();
        map.put("startSize", startSize);
        // This page size of 10 must equal the size check below that enables load-more.
        map.put("pageSize", 10);
        ZHttp.getInstance().post(APP.LISTUSERNOTICE, map, MessageBean.class, new ZHttp.ZCallbacks<MessageBean>() {
            @Override
            public void onSuccess(MessageBean data) {
                // startSize is read when the reply arrives, so page 0 replaces the list and any
                // later page appends to it.
                if (startSize == 0) {
                    // The 2000 ms argument delays closing the header or footer animation.
                    refreshLayout.finishRefresh(2000);
                    mAdapter.setData(data.getData());
                } else {
                    refreshLayout.finishLoadMore(2000);
                    mAdapter.addData(data.getData());
                }
                // Load-more stays on only after a full page. With 23 notices, pages 0 and 1 return
                // 10 each and keep it on, and page 2 returns 3 and turns it off. A null page also
                // turns it off.
                refreshLayout.setEnableLoadMore(data.getData() != null && data.getData().size() == 10);
            }

            @Override
            public void onError(String msg) {
                T(msg, 3);
                // The failure is shown to the user. Utils.RV.failedPage receives the layout and
                // the page index, and its return value becomes the index used by the next attempt.
                startSize = Utils.RV.failedPage(refreshLayout, startSize);
            }
        });
    }

    /**
     * Holds the notices shown in the list. Every row gets the same delete swipe action, built once
     * in the constructor.
     */
    class Adapter extends RecyclerView.Adapter<QMUISwipeViewHolder> {
        final QMUISwipeAction mDeleteAction;
        private List<MessageBean.DataBean> mData = new ArrayList<>();

        public Adapter(Context context) {
            // Text size and padding are converted from sp and dp to pixels for the current
            // display.
            mDeleteAction = new QMUISwipeAction.ActionBuilder()
                    .textSize(QMUIDisplayHelper.sp2px(context, 14))
                    .textColor(Color.WHITE)
                    .paddingStartEnd(QMUIDisplayHelper.dp2px(MessageCenterActivity.this, 14))
                    .text("删除")
                    .backgroundColor(Color.RED)
                    .build();
        }

        /**
         * Clears the current list and then adopts the given list object itself rather than a copy,
         * so later removes and appends change that list. Null leaves the adapter empty.
         */
        public void setData(List<MessageBean.DataBean> mData) {
            this.mData.clear();
            if (mData != null) {
                this.mData = mData;
            }
            notifyDataSetChanged();
        }

        public void remove(int adapterPosition) {
            // Only this row is reported as removed, so the rows below animate up. The position
            // must be valid in mData.
            mData.remove(adapterPosition);
            notifyItemRemoved(adapterPosition);
        }

        public void add(int position, MessageBean.DataBean item) {
            mData.add(position, item);
            notifyItemInserted(position);
        }


        public void prepend(List<MessageBean.DataBean> items) {
            mData.addAll(0, items);
            notifyDataSetChanged();
        }

        public void append(List<MessageBean.DataBean> items) {
            mData.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * A null page adds nothing but still triggers a full rebind.
         */
        public void addData(List<MessageBean.DataBean> items) {
            if (items != null) {
                mData.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public QMUISwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg, parent, false);
            QMUISwipeViewHolder swipeViewHolder = new QMUISwipeViewHolder(itemView);
            swipeViewHolder.addSwipeAction(mDeleteAction);
            // The position is read at tap time, so it stays correct after rows removed since the
            // holder was created.
            itemView.setOnClickListener(v -> {
                MessageDetailsActivity.start(MessageCenterActivity.this, mData.get(swipeViewHolder.getAdapterPosition()).getId());

            });
            return swipeViewHolder;
        }

        @Override
        public void onBindViewHolder(QMUISwipeViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(mData.get(position).getTitle());
            ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(mData.get(position).getCreateDate());
            ((TextView) holder.itemView.findViewById(R.id.tv_msg)).setText(mData.get(position).getContent());
            // The unread marker shows only when the notice's read flag is 0 and isRAll is still
            // true.
            holder.itemView.findViewById(R.id.iv_type).setVisibility(mData.get(position).getRead() == 0 && isRAll ? View.VISIBLE : View.GONE);

        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Returns the live list, not a copy. The swipe callbacks index into it by adapter
         * position.
         */
        public List<MessageBean.DataBean> getData() {
            return mData;
        }
    }
}
