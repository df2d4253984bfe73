package com.ralritor.dd.ralritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralritor.dd.ralritor.utils.Http;

import org.apache.http.Header;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

/**
 * Base of the app's tests: the stand-in backend runs, seeded anew for each test class, and the
 * app runs in Robolectric as the manifest declares it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /** Runs the main looper (loopj posts its callbacks there) until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list down while the server no longer takes the session: the screen says why. */
    public static void assertFailedReloadSaysWhy(final PullToRefreshListView list) throws Exception {
        List<Header> session = new ArrayList<>(Http.headers);
        Http.headers.clear();
        ShadowToast.reset();
        assertTrue(list.pullDownToRefresh());
        await(() -> !list.isRefreshing());
        Http.headers.addAll(session);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent);
        return controller.setup().get();
    }

    /** The activity the given one started last, built and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return start(expected, intent);
    }

    /** Logs in through the login screen as a seeded user and returns the home page. */
    public static com.ralritor.dd.ralritor.activity.HomePageActivity login(String phone, String password) throws Exception {
        app().getSharedPreferences("melon_radio", android.content.Context.MODE_PRIVATE).edit().clear().commit();
        final com.ralritor.dd.ralritor.activity.LoginActivity login = start(com.ralritor.dd.ralritor.activity.LoginActivity.class, new Intent());
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, password);
        click(login, R.id.login_submit);
        await(login::isFinishing);
        return next(login, com.ralritor.dd.ralritor.activity.HomePageActivity.class);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // ButterKnife ignores a click while one is pending on the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
