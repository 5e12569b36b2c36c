package com.obsalia.ymjnex.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.obsalia.ymjnex.MainActivity;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.ServerTest;
import com.obsalia.ymjnex.activity.fragment.WDFragment;
import com.obsalia.ymjnex.util.Utils;
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the mine-area tests: the 我的 tab after login, dialogs, the picture chooser, lists. */
abstract class MineBase extends ServerTest {
    /** Logs in and opens the 我的 tab (the last one); returns the main screen. */
    MainActivity mine(String phone) {
        MainActivity m = login(phone);
        // the tab bar below the content (the 节点 tab holds a bar of the same id)
        QMUITabSegment tab = (QMUITabSegment) ((ViewGroup) m.findViewById(R.id.content).getParent()).getChildAt(1);
        tab.selectTab(tab.getTabCount() - 1, true, true);
        waitFor(() -> m.getSupportFragmentManager().findFragmentById(R.id.content) instanceof WDFragment && wd(m).getView() != null);
        return m;
    }

    static WDFragment wd(MainActivity m) {
        return (WDFragment) m.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        tap(from, id);
        return next(from, screen);
    }

    /** The screen comes back to the front (the one above it has closed). */
    static void resume(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
    }

    JsonObject user(String id) {
        return server.find("users", id);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view (or its clickable parent) that shows the text in the latest dialog. */
    void inDialog(String text) {
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        pass(10);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Picks the file from the album in the chooser the tap opened; it comes back under the screen's request. */
    void pick(Activity a, File file) throws InterruptedException {
        Thread.sleep(800); // PictureSelector takes no second pick within 800 ms
        Dialog chooser = Utils.mSelectPictureDialog;
        assertTrue(chooser.isShowing());
        chooser.findViewById(R.id.tv_album).performClick();
        pass(10);
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        LocalMedia m = new LocalMedia();
        m.setPath(file.getPath());
        m.setCompressPath(file.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(m);
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", list));
    }

    /** The row at this position of the screen's list. */
    View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.recycler);
        rv.scrollToPosition(position);
        pass(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    /** The user's swipe on the row: past the threshold (full) or to its delete button, tapped. */
    void swipe(Activity a, int position, boolean full) throws Exception {
        RecyclerView rv = a.findViewById(R.id.recycler);
        QMUIRVItemSwipeAction action = (QMUIRVItemSwipeAction) rv.getItemDecorationAt(0);
        Field f = QMUIRVItemSwipeAction.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        QMUIRVItemSwipeAction.Callback cb = (QMUIRVItemSwipeAction.Callback) f.get(action);
        row(a, position);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (full) cb.onSwiped(h, QMUIRVItemSwipeAction.SWIPE_LEFT);
        else cb.onClickAction(action, h, null);
        pass(10);
    }

    static void assertStarted(Activity from, Class<?> screen) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), i == null ? null : i.getComponent().getClassName());
    }
}
