/*
 * Binds ENodeDetailActivity's view fields by ID from a root view, and routes taps on the confirm
 * button to the activity's onClick through a debouncing listener. unbind clears every bound field
 * and the listener, and it can run only once; a second call throws IllegalStateException.
 */
package com.obsalia.ymjnex.activity.node;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;

public class ENodeDetailActivity_ViewBinding implements Unbinder {
    private ENodeDetailActivity target;
    private View qrbView;

    /**
     * The one-argument form searches the activity's window decor view, so it must run after the
     * content view is set.
     */
    public ENodeDetailActivity_ViewBinding(ENodeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ENodeDetailActivity_ViewBinding(ENodeDetailActivity target, View source) {
        this.target = target;

        // A required lookup throws an exception naming the field when the ID is missing or the
        // view has the wrong type, so the layout and the fields must stay in step.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        View view;
        // The qrb view is also kept in qrbView so that unbind can detach its listener after the
        // target field is nulled.
        view = Utils.findRequiredView(source, R.id.qrb, "field 'qrb' and method 'onClick'");
        target.qrb = Utils.castView(view, R.id.qrb, "field 'qrb'", QMUIRoundButton.class);
        qrbView = view;
        // The debouncing listener drops a tap that arrives before an earlier tap has been handled,
        // which keeps a quick double tap from posting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });

        target.tvSf = Utils.findRequiredViewAsType(source, R.id.tv_sf, "field 'tvSf'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.recyclerbc = Utils.findRequiredViewAsType(source, R.id.recyclerbc, "field 'recyclerbc'", RecyclerView.class);
        target.llBccl = Utils.findRequiredViewAsType(source, R.id.ll_bccl, "field 'llBccl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ENodeDetailActivity target = this.target;
        // target is cleared first, so a repeated unbind fails at once instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.tvUserid = null;
        target.tvName = null;
        target.qrb = null;
        target.tvSf = null;
        target.tvTime = null;
        target.etRemarks = null;
        target.recycler = null;
        target.recyclerbc = null;
        target.llBccl = null;

        qrbView.setOnClickListener(null);
        qrbView = null;


    }
}
