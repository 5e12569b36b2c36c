/*
 * Tests node H, the multi-party node 31, in edit mode and in its view screen HV. Each party saves
 * its own sections of images, PDFs and remarks, and HV lists every party's saved part in one list.
 * PDFs are chosen through pickPdf. It answers the app's document picker with a content URI served
 * by the Docs provider, whose single row carries the file's path.
 */
package com.obsalia.ymjnex.node;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.node.HNodeDetailActivity;
import com.obsalia.ymjnex.activity.node.HVNodeDetailActivity;
import com.obsalia.ymjnex.activity.node.ViewPDFActivity;
import com.obsalia.ymjnex.bean.HNodeDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HNodeTest extends NodeTest {
    /** Node H (edit) and HV (view): sections with images and a PDF (its Chinese name kept); every party shows; a PDF row opens the viewer. */
    @Test
    public void sectionsWithImagesAndPdfSaveThenEveryPartyInView() throws Exception {
        timeline(APHERESIS7, "华四", false);
        HNodeDetailActivity h = node(31, true, HNodeDetailActivity.class);
        // The fp image list starts with one entry before any image is added; tv_sf shows the
        // signed-in party's role and name.
        waitFor(() -> data(h.findViewById(R.id.recycler_fp)).size() == 1);
        assertEquals("单采：潘单采", text(h, R.id.tv_sf));
        addImage(h, R.id.recycler_fp);
        addImage(h, R.id.recycler_shtxd);
        addImage(h, R.id.recycler_yjbg);
        waitFor(() -> data(h.findViewById(R.id.recycler_yjbg)).size() == 2);
        pickPdf(h, R.id.qrbadd_fp, file("发票.pdf", "%PDF-1.4 invoice"));
        waitFor(() -> data(h.findViewById(R.id.recycler_pdf_fp)).size() == 1);
        assertEquals("发票.pdf", ((HNodeDetail.DataBean.FileArrBean) data(h.findViewById(R.id.recycler_pdf_fp)).get(0)).getFileName());
        type(h, R.id.et_remarks_fp, "单采发票");
        tap(h, R.id.qrb);
        waitForTip("保存成功");

        // the third party has saved: the order is in follow-up, node 31 viewed in HV
        timeline(APHERESIS7, "华四", true);
        HVNodeDetailActivity v = node(31, false, HVNodeDetailActivity.class);
        RecyclerView parties = v.findViewById(R.id.recycler);
        // The parties are listed as doctor, director, then this apheresis party at index 2.
        waitFor(() -> data(parties).size() == 3);
        assertEquals("JW704", text(v, R.id.tv_jw));
        assertEquals("医生：严医生", text(row(parties, 0).findViewById(R.id.tv_sf)));
        assertEquals("主任：苏主任", text(row(parties, 1).findViewById(R.id.tv_sf)));
        View mine = row(parties, 2);
        assertEquals("单采：潘单采", text(mine.findViewById(R.id.tv_sf)));
        assertEquals("单采发票", text(mine.findViewById(R.id.tv_remarks_fp)));
        // ll_fp is visible and ll_yjbg hidden, although the yjbg image list still holds one item.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_fp).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_yjbg).getVisibility());
        assertEquals(1, ((RecyclerView) mine.findViewById(R.id.recycler_yjbg)).getAdapter().getItemCount());
        // The click must land on the row's layout child. The viewer then gets the file name and a
        // URL under the server's files/ path.
        click(mine.findViewById(R.id.recycler_pdf_fp), 0, R.id.layout);
        Intent pdf = shadowOf(v).getNextStartedActivity();
        assertEquals(ViewPDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("发票.pdf", pdf.getStringExtra("fileName"));
        assertTrue(pdf.getStringExtra("fileUrl").startsWith(server.url() + "files/"));
    }

    /** A section without an image stops the save (请上传资料) before anything is sent; a picked PDF must be a file. */
    @Test
    public void firstThreeSectionsNeedImagesAndPdfMustBeAFile() throws Exception {
        timeline(DOCTOR7, "华四", false);
        HNodeDetailActivity h = node(31, true, HNodeDetailActivity.class);
        // the doctor's own saved sections come back for editing
        waitFor(() -> "发票已开".equals(text(h, R.id.et_remarks_fp)));
        List<Object> pdfs = data(h.findViewById(R.id.recycler_pdf_fp));
        assertEquals(1, pdfs.size());
        // Tapping ivx on the first shtxd image takes it away, after which save stops with 请上传资料.
        click(h.findViewById(R.id.recycler_shtxd), 0, R.id.ivx);
        type(h, R.id.et_remarks_fp, "改过");
        tap(h, R.id.qrb);
        waitForTip("请上传资料");
        // Node 31, party 1 on the server still has the old fpRemark, which shows the edited 改过 was
        // never sent.
        assertEquals("发票已开", server.find("nodeOrders", "704").getAsJsonObject("nodes").getAsJsonObject("31")
                .getAsJsonObject("parties").getAsJsonObject("1").get("fpRemark").getAsString());

        // gone.pdf is never created, so the returned path names no file. The app reports 获取文件失败
        // and the yjbg PDF list keeps its one earlier entry.
        pickPdf(h, R.id.qrbadd_yjbg, new File(h.getCacheDir(), "gone.pdf"));
        waitForTip("获取文件失败");
        assertEquals(1, data(h.findViewById(R.id.recycler_pdf_yjbg)).size());
    }

    /** Taps the section's PDF button and returns this file from the document picker, as a media row. */
    private void pickPdf(Activity a, int button, File pdf) {
        tap(a, button);
        // The picker must be started for a result with the PDF MIME type, or the test stops with
        // "no picker".
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("no picker", started);
        assertEquals("application/pdf", started.intent.getType());
        // Docs.path is static and read at query time, so it is set before the provider is
        // registered and the result delivered.
        Docs.path = pdf.getPath();
        Robolectric.setupContentProvider(Docs.class, "docs");
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/1")));
        // idle lets the app process the result before the caller's next check.
        idle();
    }

    /** The picked document as the media store gives it: its path in the DATA column. */
    public static class Docs extends ContentProvider {
        /**
         * Shared by all queries; holds the path of the latest picked file.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever the URI, projection or selection, the query returns one row with path in
            // the MediaStore DATA column.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "application/pdf"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
