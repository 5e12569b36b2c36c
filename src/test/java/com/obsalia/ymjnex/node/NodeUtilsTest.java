package com.obsalia.ymjnex.node;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.obsalia.ymjnex.activity.node.NodeDetailActivity;
import com.obsalia.ymjnex.util.Utils;
import com.previewlibrary.loader.MySimpleTarget;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The node screens' start helper and the Utils they rest on. */
public class NodeUtilsTest extends NodeTest {
    /** The detail screen's start helper opens that screen with the node id and edit flag. */
    @Test
    public void detailStartOpensItWithItsExtras() {
        NodeDetailActivity from = Robolectric.buildActivity(NodeDetailActivity.class).setup().get();
        NodeDetailActivity.start(from, "31-1", 1);
        NodeDetailActivity d = next(from, NodeDetailActivity.class);
        assertEquals("31-1", d.NodeId);
        assertEquals(1, d.isEdit);
    }

    /** A time in seconds reads as its date and time. */
    @Test
    public void timeInSecondsReadsAsItsDate() {
        assertEquals(String.format("%tF %<tT", 1_700_000_000_000L), Utils.Time.timeStamp2Date2(1_700_000_000L));
    }

    /** The zoomable preview is told that a GIF it can't load failed. */
    @Test
    public void gifPreviewReportsAFailedLoad() {
        NodeDetailActivity a = Robolectric.buildActivity(NodeDetailActivity.class).setup().get();
        Fragment f = new Fragment();
        a.getSupportFragmentManager().beginTransaction().add(f, "preview").commitNow();
        List<String> told = new ArrayList<>();
        ImageView iv = new ImageView(a);
        iv.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        new Utils.TestImageLoader().displayGifImage(f, server.fileUrl("none.gif"), iv, new MySimpleTarget() {
            @Override
            public void onResourceReady() {
                told.add("ready");
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                told.add("failed");
            }
        });
        waitFor(() -> !told.isEmpty());
        assertEquals(List.of("failed"), told);
    }
}
