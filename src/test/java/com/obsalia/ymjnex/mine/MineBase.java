package com.obsalia.ymjnex.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.obsalia.ymjnex.MainActivity;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.ServerTest;
import com.obsalia.ymjnex.activity.fragment.WDFragment;
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the mine-area tests: the 我的 tab after login, dialogs, the picture chooser, lists. */
abstract class MineBase extends ServerTest {
    /** Logs in and opens the 我的 tab (the last one); returns the main screen. */
    MainActivity mine(String phone) {
        MainActivity m = login(phone);
        tab(m, "我的", WDFragment.class);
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

    /** The row at this position of the screen's list. */
    View row(Activity a, int position) {
        return row((RecyclerView) a.findViewById(R.id.recycler), position);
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
