package com.obsalia.ymjnex.node;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.obsalia.ymjnex.MainActivity;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.ServerTest;
import com.obsalia.ymjnex.activity.node.NodeStatusActivity;
import com.obsalia.ymjnex.bean.ANodeDetail;
import com.obsalia.ymjnex.bean.JDFBean;
import com.obsalia.ymjnex.bean.NodeStatuBean;
import com.obsalia.ymjnex.util.Utils;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The node area from login: the patient list, an order's timeline, its node screens. */
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every row is laid out
public abstract class NodeTest extends ServerTest {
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

    /** The list's items. */
    @SuppressWarnings("unchecked")
    static <T> List<T> data(RecyclerView rv) {
        return (List<T>) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** The row's view once laid out. */
    View row(RecyclerView rv, int position) {
        waitFor(() -> !rv.hasPendingAdapterUpdates() && rv.findViewHolderForAdapterPosition(position) != null
                && rv.findViewHolderForAdapterPosition(position).getLayoutPosition() == position);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Logs in and opens the patient's timeline from the in-progress list. */
    NodeStatusActivity open(String phone, String patient) {
        list = nodeTab(phone);
        return open(patient, 0);
    }

    /** Opens the patient's timeline from the list's tab (0 in progress, 1 follow-up). */
    NodeStatusActivity open(String patient, int tab) {
        ((QMUITabSegment) list.getView().findViewById(R.id.tab)).selectTab(tab);
        RecyclerView rv = list.getView().findViewById(R.id.recycler);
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

    /** Back on the timeline, which reloads on resume. */
    void backToTimeline() {
        timeline.pause().resume();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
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

    /**
     * Picks the file as the user would: taps the view that opens the chooser, 从相册选择 in its dialog,
     * and hands PictureSelector's result (the compressed file) back to the screen.
     */
    void pick(Activity a, View opener, File file) {
        try {
            Thread.sleep(850); // PictureSelector drops a second start within 800 ms (of the real clock)
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        opener.performClick();
        assertTrue("chooser not shown", Utils.mSelectPictureDialog.isShowing());
        Utils.mSelectPictureDialog.findViewById(R.id.tv_album).performClick();
        Intent request = shadowOf(a).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), request.getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** Picks an image into the list through its add tile (the last one) and waits for the upload. */
    void addImage(Activity a, int recycler) {
        int n = tiles(a, recycler).size();
        pick(a, tile(a, recycler, n - 1).findViewById(R.id.qriv), image(""));
        waitFor(() -> tiles(a, recycler).size() == n + 1);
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
}
