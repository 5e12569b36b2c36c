/*
 * Base class for the app's fragments. onCreateView inflates the subclass's layout and binds
 * ButterKnife views to it, then calls initUI, so bound views are ready when initUI runs.
 * onDestroyView unregisters from EventBus and releases the binding. rootView is kept so the
 * refresh helpers can find R.id.refreshLayout, which means they work only after onCreateView.
 */
package com.obsalia.ymjnex.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.util.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment {
    public Map<String, Object> map = new HashMap<>();
    public Map<String, Object> maps = new HashMap<>();
    /**
     * Holds the ButterKnife binding from onCreateView until onDestroyView releases it.
     */
    private Unbinder unbinder;
    private View rootView;

    protected abstract int getLayoutResId();

    protected abstract void initUI(View v);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initUI(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initUI registers each fragment; a fragment made again registers anew.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Requires a layout containing R.id.refreshLayout, as setRefreshDisable does.
     */
    public void initRefresh(BaseActivity.OnSmartRefreshListener onSmartRefreshListener) {
        SmartRefreshLayout mrefreshLayout = rootView.findViewById(R.id.refreshLayout);
        // finishRefresh(2000) ends the pull animation after a 2000 ms delay, however long the
        // listener's own work takes. Load-more below does the same.
        mrefreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(2000);
            onSmartRefreshListener.onRefreshListener();
        });
        mrefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            refreshlayout.finishLoadMore(2000);
            onSmartRefreshListener.onLoadMoreListener();
        });
    }

    public void setRefreshDisable() {
        SmartRefreshLayout layout = rootView.findViewById(R.id.refreshLayout);
        layout.setEnableRefresh(false);
        layout.setEnableLoadMore(false);
    }

    /**
     * Reads the argument as points (1/72 inch) and returns pixels scaled by xdpi/72. At xdpi 144,
     * 10 gives 20. The cast truncates the result.
     */
    public int toPt(int px) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, px, getResources().getDisplayMetrics());
    }

    public void starts(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * Shows msg through Utils.Toast with 4 as its time argument; the overload below lets the
     * caller choose that value.
     */
    public void T(String msg) {
        Utils.Toast(getActivity(), msg, 4, false);
    }

    public void T(String msg, int time) {
        Utils.Toast(getActivity(), msg, time, false);
    }
}
