/*
 * Binds FNodeDetailActivity's view fields by ID, and sends taps on the confirm button, the time
 * row and the schedule row to the activity's single onClick(View), which tells them apart by view
 * ID. Each clickable view is also kept in its own field so that unbind can remove its listener.
 * unbind clears everything once and throws on a second call.
 */
package com.obsalia.ymjnex.activity.node;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;

public class FNodeDetailActivity_ViewBinding implements Unbinder {
    private FNodeDetailActivity target;
    private View qrbView;
    private View llTimeView;
    private View llCkpqView;


    /**
     * The window decor view is the search root, so the activity's content view must already be
     * set.
     */
    public FNodeDetailActivity_ViewBinding(FNodeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FNodeDetailActivity_ViewBinding(FNodeDetailActivity target, View source) {
        this.target = target;

        View view;
        // A missing ID or a wrong view type stops binding with an exception naming the field.
        view = Utils.findRequiredView(source, R.id.qrb, "field 'qrb' and method 'onClick'");
        target.qrb = Utils.castView(view, R.id.qrb, "field 'qrb'", QMUIRoundButton.class);
        qrbView = view;
        // Each listener passes on the tapped view itself, so the switch on v.getId() in onClick
        // picks the action. Debouncing drops a tap that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);

        // llTime gets a listener even though initView may disable the row. A disabled view fires
        // no clicks, which is how read-only mode keeps the picker closed.
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        llTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_ckpq, "field 'llCkpq' and method 'onClick'");
        target.llCkpq = Utils.castView(view, R.id.ll_ckpq, "field 'llCkpq'", LinearLayout.class);
        llCkpqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCoi = Utils.findRequiredViewAsType(source, R.id.tv_coi, "field 'tvCoi'", TextView.class);
        target.ivrl = Utils.findRequiredViewAsType(source, R.id.ivrl, "field 'ivrl'", ImageView.class);
    }

    @Override
    public void unbind() {
        FNodeDetailActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qrb = null;
        target.topbar = null;
        target.tvTime = null;
        target.llTime = null;
        target.llCkpq = null;
        target.tvName = null;
        target.tvCoi = null;
        target.ivrl = null;

        // Listeners are removed through the saved views, because the target fields were already
        // nulled above.
        qrbView.setOnClickListener(null);
        qrbView = null;
        llTimeView.setOnClickListener(null);
        llTimeView = null;
        llCkpqView.setOnClickListener(null);
        llCkpqView = null;


    }
}
