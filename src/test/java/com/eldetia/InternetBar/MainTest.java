/*
 * Exercises MainActivity's shell on top of ServerTestCase: the first-run overlay, switching tabs
 * by radio button and by the "type" extra of onNewIntent, and exit on a second back press. It also
 * checks the shared loading dialog, fragment tags after a recreate, and how the request manager
 * reports a refused token and an unreachable server. The tests rely on the fragments'
 * newInstance() returning the instance the activity shows.
 */
package com.eldetia.InternetBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;

import com.eldetia.InternetBar.api.ApiManager;
import com.eldetia.InternetBar.api.RequestFactory;
import com.eldetia.InternetBar.index.fragment.IndexFragment;
import com.eldetia.InternetBar.interfaces.OnLoadListener;
import com.eldetia.InternetBar.internet.fragment.InternetFragment;
import com.eldetia.InternetBar.personal.fragment.PersonalFragment;
import com.eldetia.InternetBar.user.activity.LoginActivity;
import com.eldetia.InternetBar.utils.DialogUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends ServerTestCase {

    @Test
    public void tabsBackTwiceAndTheTypeRouting() throws Exception {
        // The seeded user is logged in at the server and saved locally before MainActivity is
        // created.
        login("13800000001");
        MainActivity main = show(MainActivity.class, null);
        View overlay = main.findViewById(R.id.img_mengceng);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        ShadowLooper.idleMainLooper();
        // isVisible() on newInstance() passes only if that call returns the same fragment the
        // activity has attached.
        assertTrue(IndexFragment.newInstance().isVisible());

        ((AppCompatRadioButton) main.findViewById(R.id.tab_personal)).setChecked(true);
        ShadowLooper.idleMainLooper();
        assertTrue(PersonalFragment.newInstance().isVisible());
        assertFalse(IndexFragment.newInstance().isVisible());
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("type", 1));
        ShadowLooper.idleMainLooper();
        assertTrue(InternetFragment.newInstance().isVisible());
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("type", 0));
        ShadowLooper.idleMainLooper();
        assertTrue(IndexFragment.newInstance().isVisible());
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("type", 2));
        ShadowLooper.idleMainLooper();
        assertTrue(PersonalFragment.newInstance().isVisible());

        // the loading dialog of a request that starts as the last one ends still closes
        DialogUtil.closeProgress();
        // The shared dialog is closed with nothing open, then shown, closed and shown again. The
        // looper runs before the final close, and the latest dialog must end up hidden.
        DialogUtil.showProgress(main, "");
        DialogUtil.closeProgress();
        DialogUtil.showProgress(main, "");
        ShadowLooper.idleMainLooper();
        DialogUtil.closeProgress();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The first back press only shows the 双击退出 toast, and a second press right after it
        // finishes the activity.
        main.onBackPressed();
        assertEquals("双击退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        main = show(MainActivity.class, null);
        assertEquals(View.GONE, main.findViewById(R.id.img_mengceng).getVisibility());
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("type", 3));
        assertTrue(main.isFinishing());
        next(LoginActivity.class);
    }

    @Test
    public void restartedAfterOnlyTheHomeTabItsOtherTabsStillOpen() throws Exception {
        login("13800000001");
        // recreate() destroys and rebuilds the activity with its saved state. Only the home tab
        // has been created before that point.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        MainActivity main = controller.get();
        ((AppCompatRadioButton) main.findViewById(R.id.tab_personal)).setChecked(true);
        ShadowLooper.idleMainLooper();
        // The tabs' fragments are found by tag: "0" for home and "2" for personal.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("2").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("0").isVisible());
        controller.pause().stop().destroy();
    }

    @Test
    public void requestsReportRefusalsAndUnreachableServers() {
        // result[0] receives the success data and result[1] the failure message; an array lets the
        // anonymous listener write them.
        String[] result = new String[2];
        OnLoadListener listener = new OnLoadListener() {
            @Override
            public void onSuccess(Object data) {
                result[0] = (String) data;
            }

            @Override
            public void onFailed(String msg) {
                result[1] = msg;
            }
        };
        // The token "unknown" is not one the server issued, so the reply is refused. The listener
        // gets the login prompt as a failure and onSuccess never runs.
        RequestFactory.getRequestManager().postWithToken(ApiManager.INDEX, "unknown", "{}", listener);
        await(() -> result[1] != null);
        assertEquals("请先登录", result[1]);
        assertNull(result[0]);

        // Once the server stops, the next request cannot connect, and its failure message carries
        // the connection error that names 127.0.0.1.
        server.stop();
        result[1] = null;
        RequestFactory.getRequestManager().postString(ApiManager.LOGIN, "{}", listener);
        await(() -> result[1] != null);
        assertTrue(result[1], result[1].contains("127.0.0.1"));
        assertNull(result[0]);
    }
}
