package com.evsadex.mangazenfull.activity;

import static com.evsadex.mangazenfull.Screen.answering;
import static com.evsadex.mangazenfull.Screen.launch;
import static com.evsadex.mangazenfull.Screen.rows;
import static com.evsadex.mangazenfull.Screen.type;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evsadex.mangazenfull.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityMangaListTest {
    /**
     * name | genres | views | rating, in the order of AdapterKomikList's TextViews.
     */
    private static final String IRON = "Iron Lotus | Action,Fantasy | 12800 | 4.7";

    @Test
    public void browseShowsTheItemsOfTheSource() throws Exception {
        // BEST is ordered by rating from highest down: 4.7, 4.4, 4.1, 3.8.
        assertEquals(asList(IRON, "Crimson Blade | Action,Drama | 7600 | 4.4", "Blue Harbor | Adventure,Drama | 5400 | 4.1",
                "Quiet Garden | Slice of Life | 900 | 3.8"), rows(launch(ActivityMangaList.class, "BEST", null).get()));
        // The GENRE extra narrows the list to the two items whose genres include Action.
        assertEquals(asList(IRON, "Crimson Blade | Action,Drama | 7600 | 4.4"), rows(launch(ActivityMangaList.class, "GENRE", "Action").get()));
    }

    @Test
    public void failedRequestShowsNoData() throws Exception {
        // A 500 status must end in the no-data toast and an empty list.
        Activity activity = launch(ActivityMangaList.class, "BEST", null, answering(500, "")).get();
        assertEquals(activity.getString(R.string.no_data_found), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(activity).size());
    }

    @Test
    public void itemMissingAKeyEndsParsingButKeepsTheItemsBeforeIt() throws Exception {
        String item = "{\"mid\":\"1\",\"manga_name\":\"A\",\"manga_image\":\"\",\"gen_names\":\"G\",\"total_views\":\"1\"";
        // Three items: the first has "rating":"5", the second lacks "rating", and the third has
        // "rating":"4". Parsing stops at the second, so the complete third item is dropped too and
        // only the first row shows.
        String answer = "{\"BENKKSTUDIO\":[" + item + ",\"rating\":\"5\"}," + item + "}," + item + ",\"rating\":\"4\"}]}";
        assertEquals(asList("A | G | 1 | 5"), rows(launch(ActivityMangaList.class, "BEST", null, answering(200, answer)).get()));
    }

    @Test
    public void searchNarrowsByNameInAnyCaseAndClearingRestores() throws Exception {
        Activity activity = launch(ActivityMangaList.class, "BEST", null).get();
        // The uppercase "LOTUS" finds "Iron Lotus", so the screen must lowercase the text before
        // AdapterKomikList.filter, which lowercases only names.
        type(activity, "LOTUS");
        assertEquals(asList(IRON), rows(activity));
        type(activity, "");
        assertEquals(4, rows(activity).size());
    }
}
