package com.obsalia.ymjnex.appointment;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obsalia.ymjnex.MainActivity;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.ServerTest;
import com.obsalia.ymjnex.activity.fragment.YYFragment;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the appointment tests: the 预约 tab, list rows, dialogs. */
abstract class AppointmentTest extends ServerTest {
    MainActivity main;

    /** Logs in and opens the 预约 tab; returns its view once the first list has arrived. */
    View tab(String phone) {
        main = login(phone);
        // the tab bar below the content (the 节点 tab holds a bar of the same id)
        QMUITabSegment tab = (QMUITabSegment) ((ViewGroup) main.findViewById(R.id.content).getParent()).getChildAt(1);
        for (int i = 0; i < tab.getTabCount(); i++) if ("预约".contentEquals(tab.getTab(i).getText())) tab.selectTab(i, true, true);
        waitFor(() -> fragment() instanceof YYFragment && fragment().getView() != null);
        View v = fragment().getView();
        waitFor(() -> list(v).getAdapter().getItemCount() > 0 || v.findViewById(R.id.iv_cz).getVisibility() == View.VISIBLE);
        return v;
    }

    Fragment fragment() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.recycler);
    }

    /** The row at pos, bound as the list binds it. */
    static View row(RecyclerView rv, int pos) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    static String rowText(RecyclerView rv, int pos) {
        return text(row(rv, pos));
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    /** Taps the view showing the text, or its nearest clickable parent. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The content of the popup shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static View decor(Dialog d) {
        return d.getWindow().getDecorView();
    }

    JsonObject appointment(String id) {
        return server.find("appointments", id);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Books one more of 孙单采's appointments on the day, in the state. */
    void addOn(String day, int state) {
        JsonObject a = appointment("531").deepCopy();
        a.addProperty("id", server.newId());
        a.addProperty("dcTime", day + " 08:00");
        a.addProperty("appState", state);
        server.table("appointments").add(a);
    }
}
