package com.eldetia.InternetBar;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.eldetia.InternetBar.user.bean.LoginResponse;
import com.eldetia.InternetBar.utils.DialogUtil;
import com.eldetia.InternetBar.utils.UserUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.NetbarServer;

/**
 * Tests against the stand-in server, started in-process on a free port of 127.0.0.1 and named to
 * the app through the netbar.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected NetbarServer server;

    @Before
    public void startServer() throws Exception {
        server = NetbarServer.start("127.0.0.1", 0);
        System.setProperty("netbar.server", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopServer() {
        // Replies still on their way land first, and the app's one shared loading dialog goes, so
        // that neither reaches the next test.
        replied();
        DialogUtil.closeProgress();
        // Destroyed, so the app's shared fragments leave these screens for the next test.
        for (ActivityController<?> controller : shown) {
            controller.pause().stop().destroy();
        }
        server.stop();
        System.clearProperty("netbar.server");
    }

    private final List<ActivityController<?>> shown = new ArrayList<>();

    /** Creates and shows the screen; it is destroyed after the test. */
    protected <T extends Activity> T show(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shown.add(controller);
        return controller.get();
    }

    /** Runs the main looper, its clock going on, until the condition holds (replies arrive on other threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Waits until every request the app has sent is answered and its reply handled. */
    protected static void replied() {
        await(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** A finger pulling a SwipeToLoadLayout by dy pixels: down to refresh, up to load more. */
    protected static void pull(View layout, float dy) {
        long now = SystemClock.uptimeMillis();
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    /** Scrolls the list to its end and pulls up there, as a finger does to load more. */
    protected static void pullUp(ListView list) {
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        pull((View) list.getParent(), -400);
    }

    /** The latest showing dialog that holds this view (the app's loading dialog may open after it). */
    protected static Dialog dialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        await(() -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.isShowing() && dialog.findViewById(viewId) != null)
                .reduce((first, second) -> second).orElse(null)) != null);
        return found[0];
    }

    /** Logs the seeded user in at the server and stores the user as LoginActivity does. */
    protected LoginResponse.UserBean login(String phone) throws Exception {
        String reply = post("login", "{\"userPhone\":\"" + phone + "\",\"userPassword\":\"123456\"}", null);
        LoginResponse.UserBean user = new Gson().fromJson(reply, LoginResponse.class).getValue();
        UserUtils.saveUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /** A request made outside the app, as another client of the server would. */
    protected String post(String path, String json, String token) throws Exception {
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + server.getPort() + "/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) {
            request.header("token", token);
        }
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    /** The next activity the app starts (waiting for it), created and shown. */
    protected <T extends Activity> T next(Class<T> type) {
        await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + ", started: " + intent);
        }
        return show(type, intent);
    }
}
