package com.obsalia.ymjnex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.obsalia.ymjnex.activity.login.LoginActivity;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.AppManager;
import com.obsalia.ymjnex.util.Utils;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh stand-in server for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        APP.HOST = server.url();
        // static state that outlives one test's application
        SPUtils.getInstance().clear(true);
        AppManager.getInstance().AppExit(RuntimeEnvironment.getApplication());
        Utils.tipDialog = null;
        ZHttp.disDialog();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive from xUtils' threads). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; tip: " + tip());
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Logs the seed user with this phone in as the app does: the launcher (ProtocolActivity, its
     * first-run count), LoginActivity with password abc12345. Returns the MainActivity it opens.
     */
    protected MainActivity login(String phone) {
        LoginActivity l = loginScreen();
        passwordLogin(l, phone, "abc12345", null);
        return next(l, MainActivity.class);
    }

    /** Logs in on LoginActivity (agreeing first if not yet); waits for the refusal tip, or with null for the screen to close. */
    protected void passwordLogin(LoginActivity l, String phone, String password, String refusal) {
        type(l, R.id.et_ac, phone);
        type(l, R.id.et_pw, password);
        if (!((android.widget.CheckBox) l.findViewById(R.id.cb_xy)).isChecked()) tap(l, R.id.tv_cb);
        tap(l, R.id.bt_login);
        if (refusal != null) waitForTip(refusal);
        else waitFor(l::isFinishing);
    }

    /** Selects MainActivity's bottom tab by title (the bar beside the content: 节点 holds one of the same id); returns its fragment once shown. */
    protected <F extends Fragment> F tab(MainActivity m, String title, Class<F> fragment) {
        QMUITabSegment bar = (QMUITabSegment) ((ViewGroup) m.findViewById(R.id.content).getParent()).getChildAt(1);
        for (int i = 0; i < bar.getTabCount(); i++) if (title.contentEquals(bar.getTab(i).getText())) bar.selectTab(i, true, true);
        waitFor(() -> fragment.isInstance(m.getSupportFragmentManager().findFragmentById(R.id.content)) && m.getSupportFragmentManager().findFragmentById(R.id.content).getView() != null);
        return fragment.cast(m.getSupportFragmentManager().findFragmentById(R.id.content));
    }

    /** From the launcher to LoginActivity, as the user goes on the first run. */
    protected LoginActivity loginScreen() {
        Activity start = launch();
        waitFor(() -> !SPUtils.getInstance().getString("MZSM").isEmpty());
        pass(10_500);
        tap(start, R.id.bt_login);
        return next(start, LoginActivity.class);
    }

    /** Builds the launcher activity from the manifest's launcher intent. */
    protected Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.obsalia.ymjnex");
        assertNotNull("no launcher", intent);
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view, then lets the main looper run (ButterKnife drops a second tap until it has). */
    protected void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Taps the view showing this text in the dialog shown last (or its nearest clickable parent). */
    protected void inDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull("no " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        pass(10);
    }

    /**
     * Picks the file in the chooser a tap has just opened (Utils.mSelectPictureDialog): 从相册选择, then
     * PictureSelector's result (the compressed file) back to the screen.
     */
    protected void pick(Activity a, File file) {
        try {
            Thread.sleep(900); // PictureSelector drops a second start within 800 ms (of the real clock)
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertTrue("chooser not shown", Utils.mSelectPictureDialog.isShowing());
        Utils.mSelectPictureDialog.findViewById(R.id.tv_album).performClick();
        pass(10);
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("no picker", request);
        assertEquals(PictureSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
    }

    /** Runs what is due on the main looper. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Lets the given time pass on the main looper. */
    protected void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of the tip that Utils.Toast shows, or null. */
    protected String tip() {
        Dialog d = Utils.tipDialog;
        return d == null || !d.isShowing() ? null : text(d.getWindow().getDecorView());
    }

    /** Waits for the tip, then lets it go so the next one can show. */
    protected void waitForTip(String text) {
        waitFor(() -> text.equals(tip()));
        pass(1600);
    }

    /** Builds the activity that the given one started last, as the system would. */
    protected <T extends Activity> T next(Activity from, Class<T> clazz) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        while (!intent.getComponent().getClassName().equals(clazz.getName())) {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("no " + clazz.getSimpleName() + " started", intent);
        }
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    /** The text of the TextView with this id. */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the view and all below it, in order. */
    protected static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The row at this position of the list, scrolled to and laid out. */
    protected View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        pass(100);
        waitFor(() -> !rv.hasPendingAdapterUpdates() && rv.findViewHolderForAdapterPosition(position) != null
                && rv.findViewHolderForAdapterPosition(position).getLayoutPosition() == position);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list's items (a BaseQuickAdapter's data). */
    @SuppressWarnings("unchecked")
    protected static <T> List<T> data(RecyclerView rv) {
        return (List<T>) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** The first view in the tree (depth first, itself included) of this type, or null. */
    protected static <T extends View> T find(View v, Class<T> type) {
        return type.cast(find(v, type::isInstance));
    }

    /** The first TextView in the tree that shows exactly this text, or null. */
    protected static View find(View v, String text) {
        return find(v, f -> f instanceof TextView && text.contentEquals(((TextView) f).getText()));
    }

    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }
}
