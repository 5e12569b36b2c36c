package com.obsalia.ymjnex.appointment;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obsalia.ymjnex.MainActivity;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.ServerTest;
import com.obsalia.ymjnex.activity.fragment.YYFragment;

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
        View v = tab(main, "预约", YYFragment.class).getView();
        waitFor(() -> list(v).getAdapter().getItemCount() > 0 || v.findViewById(R.id.iv_cz).getVisibility() == View.VISIBLE);
        return v;
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.recycler);
    }

    /** The row at pos, bound as the list binds it. */
    static View bound(RecyclerView rv, int pos) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    static String rowText(RecyclerView rv, int pos) {
        return text(bound(rv, pos));
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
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
