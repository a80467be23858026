/*
 * Launches the app under Robolectric and prints each screen it reaches as an indented text tree.
 * run() can fake a GPS fix first. It then prints every welcome guide page and presses start
 * through StartTest.pressStart. Robolectric only records the activities the app starts, so
 * started() builds each one from its intent. With run.phone set, run() logs in and prints the main
 * screen after each of three tab clicks. settle() keeps draining the main looper while network
 * replies arrive on other threads. print(Activity) dumps the window and the latest toast, and
 * print(View) walks the view tree.
 */
package com.eldetia.InternetBar;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric as the launcher would (the Application from the manifest, then
 * WelcomeActivity) and prints what each screen shows, against the server that netbar.server names.
 * Optional: run.location=LAT,LNG (the device's last known location), run.phone and run.password
 * (typed into the login screen).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The value is split on its comma: "39.98,116.31" gives latitude 39.98 and longitude
        // 116.31. A value without a comma fails at index 1.
        String location = System.getProperty("run.location");
        if (location != null) {
            // The fine-location permission is granted before the fix is simulated, so the app's
            // permission check passes when it reads the location.
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(Double.parseDouble(location.split(",")[0]));
            fix.setLongitude(Double.parseDouble(location.split(",")[1]));
            fix.setTime(System.currentTimeMillis());
            Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        }
        // This WelcomeActivity is used only to print the guide pages, because pressStart builds
        // its own instance.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.vp_welcome);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            // smoothScroll is false, so each page becomes current at once; print idles the looper
            // before it dumps.
            pager.setCurrentItem(page, false);
            print(welcome, "WelcomeActivity, guide page " + (page + 1) + " of " + pager.getAdapter().getCount());
        }
        // The click only records the next activity's intent, and started() turns that intent into
        // a live screen.
        StartTest.pressStart(app);
        Activity screen = started();
        print(screen, screen.getClass().getSimpleName());
        // Without run.phone the run ends at the first screen after the welcome screen.
        if (System.getProperty("run.phone") != null) {
            ((EditText) screen.findViewById(R.id.et_phone)).setText(System.getProperty("run.phone"));
            ((EditText) screen.findViewById(R.id.et_pwd)).setText(System.getProperty("run.password"));
            // The login reply comes back on a network thread, so settle() runs before the started
            // screen is read.
            screen.findViewById(R.id.btn_login).performClick();
            settle();
            screen = started();
            print(screen, screen.getClass().getSimpleName() + ", home tab");
            // Tab clicks swap fragments inside the same activity, so the same screen is printed
            // again rather than rebuilt.
            screen.findViewById(R.id.tab_internet).performClick();
            settle();
            print(screen, screen.getClass().getSimpleName() + ", find bars tab");
            screen.findViewById(R.id.tab_personal).performClick();
            settle();
            print(screen, screen.getClass().getSimpleName() + ", me tab");
        }
    }

    /** Lets the server's replies arrive. */
    private static void settle() throws InterruptedException {
        // One hundred rounds of idle plus a 20 ms sleep give replies about two seconds of wall
        // time to reach the main looper. A slower reply is not handled before the next print.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Takes the oldest start intent not yet consumed, so each call moves one screen forward.
     */
    private static Activity started() throws InterruptedException {
        settle();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // The activity class is loaded by the name in the intent and set up with that same
            // intent, so the screen receives its extras.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // The second settle lets the requests the new screen sends while starting up be
            // answered before it is printed.
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void print(Activity activity, String title) {
        // Idling first lets pending posts and layout run, so the dump shows their results.
        ShadowLooper.idleMainLooper();
        System.out.println("=== " + title);
        print(activity.getWindow().getDecorView(), "  ");
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  (toast: " + ShadowToast.getTextOfLatestToast() + ")");
            // Only the latest toast is printed, and the reset keeps it from showing again under
            // the next title.
            ShadowToast.reset();
        }
    }

    /**
     * Views that are not VISIBLE are skipped along with their whole subtree. Text views, including
     * buttons, print their text, and an empty EditText prints its hint in parentheses instead. An
     * image view prints its drawable's resource entry name when the drawable came from a resource
     * id.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            if (shown.isEmpty() && view instanceof EditText && text.getHint() != null) {
                shown = "(" + text.getHint() + ")";
            }
            if (!shown.isEmpty()) {
                // Newlines become spaces so that each view stays on one output line.
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown.replace("\n", " "));
            }
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && Shadows.shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() > 0) {
            // getCreatedFromResId is above zero only for drawables inflated from a resource, which
            // makes the entry-name lookup valid.
            int image = Shadows.shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            System.out.println(indent + "ImageView: [" + view.getResources().getResourceEntryName(image) + "]");
        }
        // A ViewPager keeps neighbouring pages as children. Only the child whose left edge equals
        // the scroll offset is on screen, so the others are skipped, and the shown page is
        // indented two more spaces.
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (page.getLeft() - pager.getScrollX() == 0) {
                    print(page, indent + "  ");
                }
            }
        } else if (view instanceof ViewGroup) {
            // Other view groups recurse at the same indent, so only pager pages show extra
            // nesting.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
