/*
 * Checks the PDF flow from an HV node screen. Tapping a party's PDF row opens ViewPDFActivity,
 * which asks for storage permission and downloads the file into Download only after it is granted.
 * It then loads the file into a bundled HTML viewer through a fileprovider content URI. A second
 * open finds the saved file and shows it at once without fetching it again.
 */
package com.obsalia.ymjnex.node;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.node.HVNodeDetailActivity;
import com.obsalia.ymjnex.activity.node.ViewPDFActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ViewPDFTest extends NodeTest {
    /**
     * Prefix of every URL the WebView loads: the viewer asset, with a file parameter pointing at
     * the Download folder through the app's fileprovider; the file name is appended to it.
     */
    static final String VIEWER = "file:///android_asset/viewer.html?file=content://com.obsalia.ymjnex.fileprovider/external/Download/";

    /**
     * A PDF row asks for storage first; once granted, it downloads the file into Download, then shows it in the
     * viewer; a second time it opens without a download.
     */
    @Test
    public void downloadThenViewAndOpenAgainWithoutDownload() throws Exception {
        // Logs in as the doctor of the 7xx orders and opens the patient from the in-progress tab.
        timeline(DOCTOR7, "华四", false);
        HVNodeDetailActivity hv = node(31, false, HVNodeDetailActivity.class);
        RecyclerView parties = hv.findViewById(R.id.recycler);
        // Both parties' entries must load before the doctor's row, the first one, is used.
        waitFor(() -> data(parties).size() == 2);
        View doctor = row(parties, 0);
        click(doctor.findViewById(R.id.recycler_pdf_fp), 0, R.id.layout);
        ViewPDFActivity v = next(hv, ViewPDFActivity.class);
        WebView web = v.findViewById(R.id.webview);
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/fapiao.pdf");
        // nothing is fetched until the storage permission is answered
        ShadowActivity.PermissionsRequest ask = shadowOf(v).getLastRequestedPermission();
        assertArrayEquals(ViewPDFActivity.permissions, ask.requestedPermissions);
        // Half a second and an idle loop give any early download the chance to happen, so the
        // checks below show it is held back.
        Thread.sleep(500);
        idle();
        assertFalse(saved.exists());
        assertNull(shadowOf(web).getLastLoadedUrl());
        shadowOf(v.getApplication()).grantPermissions(ask.requestedPermissions);
        // The permission result is delivered by hand, with both requested permissions granted.
        v.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(VIEWER + "fapiao.pdf", shadowOf(web).getLastLoadedUrl());
        // The saved fapiao.pdf must match the server's 7041_fapiao.pdf byte for byte.
        try (InputStream served = new URL(server.fileUrl("7041_fapiao.pdf")).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        // the viewer and the pdf.js it loads are in the app's assets
        try (InputStream html = v.getAssets().open("viewer.html"); InputStream js = v.getAssets().open("pdf.min.js")) {
            // viewer.html loads pdf.min.js by a relative src, so both files must sit in the
            // assets.
            assertTrue(new String(html.readAllBytes(), "UTF-8").contains("src=\"pdf.min.js\""));
            assertTrue(js.available() > 0);
        }

        // opened again, the file on hand is shown at once and not fetched anew
        Files.write(saved.toPath(), "on hand".getBytes());
        click(doctor.findViewById(R.id.recycler_pdf_fp), 0, R.id.layout);
        ViewPDFActivity again = next(hv, ViewPDFActivity.class);
        // Checked right after the open with no wait, the URL is already loaded.
        assertEquals(VIEWER + "fapiao.pdf", shadowOf((WebView) again.findViewById(R.id.webview)).getLastLoadedUrl());
        Thread.sleep(500);
        idle();
        // The file still holds the text written before, even after a pause, so nothing fetched has
        // overwritten it.
        assertEquals("on hand", new String(Files.readAllBytes(saved.toPath())));
    }
}
