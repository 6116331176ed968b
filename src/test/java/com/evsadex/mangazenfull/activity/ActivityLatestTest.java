/*
 * Runs ActivityLatest against the ContentApi server through Screen.launch. The HOME mode gives
 * AdapterLatest's four-field rows and DAFTAR_LIST gives AdapterListAnime's two-field rows. An
 * empty 200 reply must end in the no-data toast, searching rebuilds rows, and the interstitial
 * follows the restart count. Ad calls are checked through the lines that the BSMob stub logs under
 * the tag "BSMob".
 */
package com.evsadex.mangazenfull.activity;

import static com.evsadex.mangazenfull.Screen.answering;
import static com.evsadex.mangazenfull.Screen.launch;
import static com.evsadex.mangazenfull.Screen.rows;
import static com.evsadex.mangazenfull.Screen.type;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evsadex.mangazenfull.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityLatestTest {
    /**
     * Text as rows() joins it: name | status | genres | rating, in the order of item_latest's
     * TextViews.
     */
    private static final String SUMMIT = "Last Summit | Completed | Movie,Adventure | 4.6";

    @Test
    public void browseShowsTheSourceThroughItsAdapter() throws Exception {
        // The expected order is alphabetical by name.
        assertEquals(asList("Ash | Ongoing | Action,Fantasy | 4.0", SUMMIT, "Moon Bakery | Ongoing | Comedy | 3.9",
                "Star Relay | Completed | Sci-Fi,Action | 4.3"), rows(launch(ActivityLatest.class, "HOME", null).get()));
        // The same four series through the two-column adapter, so only name and status appear.
        assertEquals(asList("Ash | Ongoing", "Last Summit | Completed", "Moon Bakery | Ongoing", "Star Relay | Completed"),
                rows(launch(ActivityLatest.class, "DAFTAR_LIST", null).get()));
    }

    @Test
    public void emptyAnswerShowsNoData() throws Exception {
        // answering sends no body here, so the screen gets an empty reply rather than a failed
        // request and must still report no data.
        Activity activity = launch(ActivityLatest.class, "HOME", null, answering(200, "")).get();
        assertEquals(activity.getString(R.string.no_data_found), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(activity).size());
    }

    @Test
    public void searchRebuildsMatchingRowsWithAllTheirFieldsAndClearingRestores() throws Exception {
        Activity activity = launch(ActivityLatest.class, "HOME", null).get();
        // The uppercase query still finds "Last Summit", and the row keeps its genres and rating,
        // so the search must rebuild complete items, not name-only ones.
        type(activity, "SUMMIT");
        assertEquals(asList(SUMMIT), rows(activity));
        // Clearing the text brings back all four series.
        type(activity, "");
        assertEquals(4, rows(activity).size());
    }

    @Test
    public void interstitialLoadsOnCreateAndShowsOnEverySecondRestart() throws Exception {
        ActivityController<ActivityLatest> controller = launch(ActivityLatest.class, "HOME", null);
        // A single load at creation, using the id from Constant.inter_id.
        assertEquals(asList("load interstitial interstitial-unit-id"), adLog());
        controller.pause().stop().restart().resume();
        // The first restart logs nothing, so the count stays at one.
        assertEquals(1, adLog().size());
        controller.pause().stop().restart().resume();
        // The second restart adds the show call as the second log line.
        assertEquals("show interstitial interstitial-unit-id", adLog().get(1));
    }

    private static List<String> adLog() {
        // Robolectric resets ShadowLog between tests, so these are only this test's ad calls.
        return ShadowLog.getLogsForTag("BSMob").stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
