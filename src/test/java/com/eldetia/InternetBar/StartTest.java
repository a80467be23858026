/*
 * Tests the welcome screen and its start button. The pager holds three guide pages, and the button
 * shows only on the last. Pressing start binds LocationService, saves one location fix as the
 * user's latitude and longitude, and opens LoginActivity when no user is saved or MainActivity
 * once a user with a token is stored. pressStart is shared with AppRun, which drives the same path
 * to reach the first real screen.
 */
package com.eldetia.InternetBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eldetia.InternetBar.base.BaseApplication;
import com.eldetia.InternetBar.service.LocationService;
import com.eldetia.InternetBar.user.activity.LoginActivity;
import com.eldetia.InternetBar.user.bean.LoginResponse;
import com.eldetia.InternetBar.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The welcome screen's last button, pressed, with the system binding LocationService. */
    static void pressStart(Application app) {
        // Robolectric does not connect bound services by itself. Registering LocationService's
        // binder lets the app's bindService call receive a running service.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class),
                Robolectric.setupService(LocationService.class).onBind(null));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.vp_welcome);
        // Index 2 is the last of the three pages, the only one whose button is visible.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        // The pager's last child is taken as the page now shown after the jump to index 2.
        View page = pager.getChildAt(pager.getChildCount() - 1);
        // Asserting visibility first makes the test fail on a hidden button, because performClick
        // would still fire on one.
        assertEquals(View.VISIBLE, page.findViewById(R.id.button).getVisibility());
        page.findViewById(R.id.button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void welcomeShowsThreeGuidePagesWithTheButtonOnTheLast() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_welcome);
        assertEquals(3, pager.getAdapter().getCount());
        // The first guide page hides the start button.
        assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.button).getVisibility());
    }

    @Test
    public void startTakesOneLocationFixThenOpensLoginOrTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The stored values are compared as text, so 39.98 and 116.31 must come back as "39.98"
        // and "116.31".
        fix.setLatitude(39.98);
        fix.setLongitude(116.31);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        pressStart(app);
        // With no saved user, start leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("39.98", UserUtils.getLatitude(app));
        assertEquals("116.31", UserUtils.getLongitude(app));

        // A user with only a token set is enough for start to open MainActivity instead.
        LoginResponse.UserBean user = new LoginResponse.UserBean();
        user.setToken("token");
        UserUtils.saveUser(app, user);
        pressStart(app);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
