package com.eldetia.InternetBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.eldetia.InternetBar.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void welcomeShowsThreeGuidePagesWithTheButtonOnTheLast() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_welcome);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        View last = pager.getChildAt(pager.getChildCount() - 1);
        assertEquals(View.VISIBLE, last.findViewById(R.id.button).getVisibility());
        assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.button).getVisibility());
    }
}
