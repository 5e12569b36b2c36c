package com.obsalia.ymjnex.node;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obsalia.ymjnex.MainActivity;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.ServerTest;
import com.obsalia.ymjnex.activity.node.NodeStatusActivity;
import com.obsalia.ymjnex.bean.JDFBean;
import com.obsalia.ymjnex.bean.NodeStatuBean;
import com.obsalia.ymjnex.util.Utils;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way to the later node screens (F to J): login, the 节点 tab, the patient's row, the node's
 * view or edit button on the timeline; and the picks those screens ask of the user.
 */
public abstract class LateNodeTest extends ServerTest {
    /** Seed staff of the 7xx orders: doctor (role 1), director (4), apheresis (9). */
    static final String DOCTOR = "13800000070", DIRECTOR = "13800000071", APHERESIS = "13800000072";

    /** Logs in and opens the patient's timeline from the 节点 tab (followUp: the 随访中 tab). */
    protected NodeStatusActivity timeline(String phone, String patient, boolean followUp) {
        MainActivity m = login(phone);
        RecyclerView list = m.findViewById(R.id.recycler);
        if (followUp) ((QMUITabSegment) m.findViewById(R.id.tab)).selectTab(1);
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> position(a, o -> ((JDFBean.DataBean) o).getUserName().equals(patient)) >= 0);
        click(list, position(a, o -> ((JDFBean.DataBean) o).getUserName().equals(patient)), R.id.layout);
        return next(m, NodeStatusActivity.class);
    }

    /** Taps the node's 查看 (edit false) or 编辑 button and returns the screen it opens. */
    protected <T extends Activity> T node(NodeStatusActivity st, int code, boolean edit, Class<T> screen) {
        RecyclerView rows = st.findViewById(R.id.recycler);
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        waitFor(() -> position(a, o -> ((NodeStatuBean.DataBean) o).getNodeCode() == code) >= 0);
        click(rows, position(a, o -> ((NodeStatuBean.DataBean) o).getNodeCode() == code), edit ? R.id.qrbbj : R.id.qrbck);
        return next(st, screen);
    }

    /** The row as the list binds it (laid out in place), for its views and listeners. */
    protected View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    protected void click(RecyclerView rv, int position, int id) {
        row(rv, position).findViewById(id).performClick();
        idle();
    }

    /** Taps the list's "#" add tile, then 从相册选择, and hands back this picture. */
    protected void addImage(Activity a, RecyclerView grid, File picture) throws InterruptedException {
        click(grid, grid.getAdapter().getItemCount() - 1, R.id.qriv);
        pick(a, picture);
    }

    /** Chooses 从相册选择 in the picture dialog and returns this file from the picker. */
    protected void pick(Activity a, File picture) throws InterruptedException {
        Thread.sleep(900); // PictureSelector drops a second start within 800 ms (real time)
        Utils.mSelectPictureDialog.findViewById(R.id.tv_album).performClick();
        ShadowActivity sa = shadowOf(a);
        ShadowActivity.IntentForResult started = sa.getNextStartedActivityForResult();
        assertNotNull("no picker", started);
        LocalMedia m = new LocalMedia();
        m.setPath(picture.getPath());
        m.setCompressPath(picture.getPath());
        sa.receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
    }

    /** Sets the date in the time picker that shows and presses 确定. */
    protected void pickDate(int year, int month, int day) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), DatePicker.class).updateDate(year, month, day);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected File file(String name, String content) throws Exception {
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), content.getBytes("ISO-8859-1"));
        return f;
    }

    /** Number of real images in an add-tile grid. */
    @SuppressWarnings("unchecked")
    protected static List<Object> items(RecyclerView rv) {
        return (List<Object>) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    protected static int position(BaseQuickAdapter<?, ?> a, java.util.function.Predicate<Object> p) {
        for (int i = 0; i < a.getData().size(); i++) if (p.test(a.getData().get(i))) return i;
        return -1;
    }

    protected static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            V f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    protected void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
