package com.obsalia.ymjnex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.obsalia.ymjnex.activity.login.LoginActivity;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.AppManager;
import com.obsalia.ymjnex.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

import static org.junit.Assert.assertNotNull;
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
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; tip: " + tip());
            shadowOf(Looper.getMainLooper()).idle();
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
        type(l, R.id.et_ac, phone);
        type(l, R.id.et_pw, "abc12345");
        tap(l, R.id.tv_cb);
        tap(l, R.id.bt_login);
        waitFor(l::isFinishing);
        return next(l, MainActivity.class);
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

    protected static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
