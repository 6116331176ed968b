/*
 * Covers what ActivityMangaList and ActivityLatest share. With no active network, neither fetches
 * and both show the network message. In both, the search bar's back button restores the full list,
 * and the back key finishes the screen with slide animations.
 */
package com.evsadex.mangazenfull.activity;

import static com.evsadex.mangazenfull.Screen.launch;
import static com.evsadex.mangazenfull.Screen.rows;
import static com.evsadex.mangazenfull.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.evsadex.mangazenfull.R;
import com.evsadex.mangazenfull.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What both screens do alike. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void offlineShowsNetworkMessageAndFetchesNothing() throws Exception {
        // A null active network is what isNetworkAvailable reads as offline. It stays null for
        // both launches in this test.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertOffline(launch(ActivityMangaList.class, "BEST", null).get());
        assertOffline(launch(ActivityLatest.class, "HOME", null).get());
    }

    private static void assertOffline(Activity activity) {
        // Each launch overwrites Screen.fetches, so 0 means this screen queued no background task.
        assertEquals(0, Screen.fetches);
        assertEquals(activity.getString(R.string.network_msg), ShadowToast.getTextOfLatestToast());
        // Reset so that the second screen's toast can't be mistaken for the first one's.
        ShadowToast.reset();
    }

    @Test
    public void backButtonClosesSearchAndBackKeyLeaves() throws Exception {
        assertLeaves(launch(ActivityMangaList.class, "BEST", null).get());
        assertLeaves(launch(ActivityLatest.class, "HOME", null).get());
    }

    private static void assertLeaves(Activity activity) {
        // A text that no name contains empties the list, which shows that the filter ran before
        // the back button restores it.
        type(activity, "no such name");
        assertEquals(0, rows(activity).size());
        // closeButton is the stub bar's back button, which reports BUTTON_BACK to the screen's
        // listener.
        activity.findViewById(android.R.id.closeButton).performClick();
        assertEquals(4, rows(activity).size());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Finishing must request slide_in_left for the entering screen and out_right for the
        // leaving one.
        assertEquals(R.anim.slide_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
