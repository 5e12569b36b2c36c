package com.obsalia.ymjnex.node;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.ymjnex.MainActivity;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.ServerTest;
import com.obsalia.ymjnex.activity.node.NodeStatusActivity;
import com.obsalia.ymjnex.bean.ANodeDetail;
import com.obsalia.ymjnex.bean.JDFBean;
import com.obsalia.ymjnex.bean.NodeStatuBean;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The node area from login: the patient list, an order's timeline, its node screens, the picks they ask for. */
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every row is laid out
public abstract class NodeTest extends ServerTest {
    /** Seed staff of the 7xx orders (nodes F to J): doctor (role 1), apheresis (9). */
    static final String DOCTOR7 = "13800000070", APHERESIS7 = "13800000072";
    MainActivity main;
    Fragment list;
    ActivityController<NodeStatusActivity> timeline;

    /** Logs in; the 节点 tab is the first, its list loads. */
    Fragment nodeTab(String phone) {
        main = login(phone);
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    static List<String> names(RecyclerView rv) {
        List<JDFBean.DataBean> rows = data(rv);
        return rows.stream().map(JDFBean.DataBean::getUserName).collect(Collectors.toList());
    }

    void waitForNames(RecyclerView rv, String... names) {
        waitFor(() -> names(rv).equals(List.of(names)));
    }

    /** Logs in and opens the patient's timeline from the in-progress list. */
    NodeStatusActivity open(String phone, String patient) {
        return timeline(phone, patient, false);
    }

    /** Logs in and opens the patient's timeline from the 节点 tab (followUp: the 随访中 tab). */
    NodeStatusActivity timeline(String phone, String patient, boolean followUp) {
        list = nodeTab(phone);
        return open(patient, followUp ? 1 : 0);
    }

    /** Opens the patient's timeline from the list's tab (0 in progress, 1 follow-up). */
    NodeStatusActivity open(String patient, int tab) {
        RecyclerView rv = list.getView().findViewById(R.id.recycler);
        waitFor(() -> !names(rv).isEmpty()); // a late answer for the list shown would fill the other tab
        ((QMUITabSegment) list.getView().findViewById(R.id.tab)).selectTab(tab);
        waitFor(() -> names(rv).contains(patient));
        row(rv, names(rv).indexOf(patient)).performClick();
        timeline = Robolectric.buildActivity(NodeStatusActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        waitFor(() -> nodes().size() > 0);
        return timeline.get();
    }

    List<NodeStatuBean.DataBean> nodes() {
        return data(timeline.get().findViewById(R.id.recycler));
    }

    /** The timeline row of the node with this code. */
    View nodeRow(int code) {
        List<NodeStatuBean.DataBean> list = nodes();
        for (int i = 0; i < list.size(); i++) if (list.get(i).getNodeCode() == code) return row(timeline.get().findViewById(R.id.recycler), i);
        throw new AssertionError("no node " + code);
    }

    /** Taps the node's view (查看) or edit (编辑) button; returns the intent it starts. */
    Intent tapNode(int code, boolean edit) {
        nodeRow(code).findViewById(edit ? R.id.qrbbj : R.id.qrbck).performClick();
        Intent i = shadowOf(timeline.get()).getNextStartedActivity();
        assertTrue("nothing started", i != null);
        return i;
    }

    /** Opens the node's screen from its button and waits for the server's answer. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T openNode(int code, boolean edit) {
        Intent i = tapNode(code, edit);
        try {
            Class<T> c = (Class<T>) Class.forName(i.getComponent().getClassName());
            T a = Robolectric.buildActivity(c, i).setup().get();
            waitFor(() -> !text(a, R.id.tv_name).isEmpty()); // every node screen shows the patient
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the node's 查看 (edit false) or 编辑 button on the timeline and returns the screen it opens. */
    <T extends Activity> T node(int code, boolean edit, Class<T> screen) {
        Intent i = tapNode(code, edit);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    /** Back on the timeline, which reloads on resume. */
    void backToTimeline() {
        timeline.pause().resume();
    }

    static List<ANodeDetail.DataBean.ImgArrBean> tiles(Activity a, int recycler) {
        return data(a.findViewById(recycler));
    }

    static List<String> tileIds(Activity a, int recycler) {
        return tiles(a, recycler).stream().map(ANodeDetail.DataBean.ImgArrBean::getImgId).collect(Collectors.toList());
    }

    View tile(Activity a, int recycler, int position) {
        return row(a.findViewById(recycler), position);
    }

    /** Picks an image into the list through its add tile (the last one) and waits for the upload. */
    void addImage(Activity a, int recycler) {
        List<String> before = tileIds(a, recycler);
        tile(a, recycler, before.size() - 1).findViewById(R.id.qriv).performClick();
        pick(a, image(""));
        waitFor(() -> !tileIds(a, recycler).equals(before));
    }

    /** A real PNG; text after its end (an ID number) is what the OCR stand-in reads. */
    static File image(String text) {
        try {
            BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            png.write(text.getBytes(StandardCharsets.ISO_8859_1));
            File f = File.createTempFile("pick", ".png", RuntimeEnvironment.getApplication().getCacheDir());
            Files.write(f.toPath(), png.toByteArray());
            return f;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    void click(RecyclerView rv, int position, int id) {
        row(rv, position).findViewById(id).performClick();
        idle();
    }

    /** Sets the date in the time picker that shows and presses 确定. */
    void pickDate(int year, int month, int day) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), DatePicker.class).updateDate(year, month, day);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static File file(String name, String content) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), content.getBytes("ISO-8859-1"));
        return f;
    }
}
