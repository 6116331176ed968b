/*
 * Shows a one-column list of anime entries fetched from a remote JSON endpoint chosen by the
 * "FROM" intent extra, with a search bar that filters the loaded entries by name. onCreate picks
 * the endpoint and starts MyTask. Its onPostExecute parses the response into mListItem, copies
 * every field into parallel string arrays, then calls setDataLatest to attach an adapter. Each
 * search keystroke clears mListItem, refills it with matching entries from those arrays and calls
 * setDataLatest again, so the arrays keep the full loaded data while mListItem holds only what is
 * on screen. An interstitial ad is loaded at start and shown on every second restart when enabled.
 */
package com.evsadex.mangazenfull.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.benkkstudio.bsmob.BSMob;
import com.evsadex.mangazenfull.R;
import com.evsadex.mangazenfull.adapter.AdapterLatest;
import com.evsadex.mangazenfull.adapter.AdapterListAnime;
import com.evsadex.mangazenfull.model.ModelLatest;
import com.evsadex.mangazenfull.utils.Constant;
import com.evsadex.mangazenfull.utils.JsonUtils;
import com.evsadex.mangazenfull.utils.RecyclerViewDecoration;
import com.mancj.materialsearchbar.MaterialSearchBar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uc.benkkstudio.abenkgdprlibrary.AbenkGDPR;

public class ActivityLatest extends AppCompatActivity implements MaterialSearchBar.OnSearchActionListener {

    RecyclerView recyclerView;
    /**
     * Entries currently on screen. Parsing appends to this list, each search keystroke clears and
     * rebuilds it, and the same list object is handed to whichever adapter setDataLatest creates.
     */
    ArrayList<ModelLatest> mListItem;
    AdapterLatest adapterLatest;
    ModelLatest modelLatest;
    public AdapterListAnime adapterListAnime;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that layout inflation in this activity passes through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Parallel lists, one per model field, appended together in onPostExecute so that index i in
     * each refers to the same entry. The arrays on the next line are their snapshots, and they are
     * what the search filter reads.
     */
    ArrayList<String> setCategoryName, setAnimeStatus, setCategoryId, setCategoryImageUrl, setGenreList, setTotalViews, setDescription, setRating;
    String[] stringCategoryName, stringAnimeStatus, stringCategoryId, stringCategoryImageUrl, stringGenreList, stringTotalViews, stringDescription, stringRating;
    private MaterialSearchBar searchBar;
    private List<String> lastSearches;
    /**
     * INTER_COUNT counts restarts toward showing the ad. textlength holds the length of the
     * current query while filtering.
     */
    int INTER_COUNT = 0, textlength = 0;
    String from, genre;
    BSMob bsMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest);

        searchBar = findViewById(R.id.searchView);

        // Listeners are registered here before the lists and arrays below are created. The text
        // listener only fires after onCreate returns, by which time they exist.
        initSearch();

        // The interstitial is built with repeated requests and loaded here, so onRestart only has
        // to call show.
        bsMob = new BSMob.AdmobInterstitial(this)
                .setAdRequest(AbenkGDPR.getAdRequest(this))
                .setIntersttitialId(Constant.inter_id)
                .repeatRequest(true)
                .build();
        bsMob.load();

        setCategoryName = new ArrayList<String>();
        setAnimeStatus = new ArrayList<String>();
        setCategoryId = new ArrayList<String>();
        setCategoryImageUrl = new ArrayList<String>();
        setGenreList = new ArrayList<String>();
        setTotalViews = new ArrayList<String>();
        setDescription = new ArrayList<String>();
        setRating = new ArrayList<String>();

        // The arrays start at length 0 because the lists are still empty, so a search typed before
        // the response arrives loops zero times. toArray later replaces each array with a larger
        // one.
        stringCategoryName = new String[setCategoryName.size()];
        stringAnimeStatus = new String[setAnimeStatus.size()];
        stringCategoryId = new String[setCategoryId.size()];
        stringCategoryImageUrl = new String[setCategoryImageUrl.size()];
        stringGenreList = new String[setGenreList.size()];
        stringTotalViews = new String[setTotalViews.size()];
        stringDescription = new String[setDescription.size()];
        stringRating = new String[setRating.size()];


        recyclerView = findViewById(R.id.recyclerView);
        // A grid with one column lays entries out as a plain vertical list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(ActivityLatest.this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(ActivityLatest.this, R.dimen.item_offset);
        recyclerView.addItemDecoration(decoration);
        mListItem = new ArrayList<>();

        // The "FROM" value selects which endpoint query is requested, and "GENRE" also appends the
        // genre extra. A value that matches no branch starts no request, so the list stays empty.
        from = getIntent().getStringExtra("FROM");
        genre = getIntent().getStringExtra("GENRE");
        if (from.equals("GENRE")) {
            // Each branch checks connectivity first and shows a toast instead of starting the task
            // when offline.
            if (JsonUtils.isNetworkAvailable(ActivityLatest.this)) {
                new MyTask().execute("http://api.example/mangazenx/mangazenreborn/api.php?cat_list_genre=" + genre);
            } else {
                showToast(getString(R.string.network_msg));
            }
        } else if (from.equals("HOME")) {
            if (JsonUtils.isNetworkAvailable(ActivityLatest.this)) {
                new MyTask().execute("http://api.example/mangazenx/mangazenreborn/api.php?cat_list");
            } else {
                showToast(getString(R.string.network_msg));
            }
        } else if (from.equals("ACTION")) {
            if (JsonUtils.isNetworkAvailable(ActivityLatest.this)) {
                new MyTask().execute("http://api.example/mangazenx/mangazenreborn/api.php?action");
            } else {
                showToast(getString(R.string.network_msg));
            }
        } else if (from.equals("MOVIE")) {
            if (JsonUtils.isNetworkAvailable(ActivityLatest.this)) {
                new MyTask().execute("http://api.example/mangazenx/mangazenreborn/api.php?movie");
            } else {
                showToast(getString(R.string.network_msg));
            }
        } else if (from.equals("BEST")) {
            if (JsonUtils.isNetworkAvailable(ActivityLatest.this)) {
                new MyTask().execute("http://api.example/mangazenx/mangazenreborn/api.php?best_rated");
            } else {
                showToast(getString(R.string.network_msg));
            }
        } else if (from.equals("DAFTAR_LIST")) {
            if (JsonUtils.isNetworkAvailable(ActivityLatest.this)) {
                new MyTask().execute("http://api.example/mangazenx/mangazenreborn/api.php?anime_list");
            } else {
                showToast(getString(R.string.network_msg));
            }
        } else if (from.equals("ONGOING")) {
            if (JsonUtils.isNetworkAvailable(ActivityLatest.this)) {
                new MyTask().execute("http://api.example/mangazenx/mangazenreborn/api.php?cat_list_ongoing");
            } else {
                showToast(getString(R.string.network_msg));
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Shows the interstitial on the second restart and then resets the count. Restart one
        // gives 1; restart two gives 2, so the ad shows and the count returns to 0.
        INTER_COUNT++;
        if (INTER_COUNT == 2 && Constant.ENABLE_RESUME) {
            INTER_COUNT = 0;
            bsMob.show();
        }
    }

    /**
     * Fetches the JSON text for the URL in params[0] on a background thread, then parses and
     * displays it on the main thread in onPostExecute.
     */
    private class MyTask extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            return JsonUtils.getJSONString(params[0]);

        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);

            // A null or empty body is treated as no data and only shows a toast.
            if (json != null && json.length() != 0) {

                try {
                    JSONObject mainJson = new JSONObject(json);
                    // Entries are read from one top-level array, and every field is read with
                    // getString. A missing key throws and ends the loop, but entries already added
                    // stay in the list and are still shown below.
                    JSONArray jsonArray = mainJson.getJSONArray("BENKKSTUDIO");
                    JSONObject objJson;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        ModelLatest objItem = new ModelLatest();
                        objItem.setCategoryName(objJson.getString("category_name"));
                        objItem.setAnimeStatus(objJson.getString("anime_status"));
                        objItem.setCategoryId(objJson.getString("cid"));
                        objItem.setCategoryImageUrl(objJson.getString("category_image"));
                        objItem.setGenreList(objJson.getString("gen_names"));
                        objItem.setTotalViews(objJson.getString("total_views"));
                        objItem.setDescription(objJson.getString("category_description"));
                        objItem.setRating(objJson.getString("rating"));

                        mListItem.add(objItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Keep a copy of every field so the search can rebuild the list
                for (int j = 0; j < mListItem.size(); j++) {

                    // Each field is appended to its list and the array is refreshed with toArray,
                    // which returns a new array when the old one is too short. After the loop
                    // every array has one slot per parsed entry, in the same order as mListItem.
                    modelLatest = mListItem.get(j);

                    setCategoryName.add(modelLatest.getCategoryName());
                    stringCategoryName = setCategoryName.toArray(stringCategoryName);

                    setAnimeStatus.add(modelLatest.getAnimeStatus());
                    stringAnimeStatus = setAnimeStatus.toArray(stringAnimeStatus);

                    setCategoryId.add(modelLatest.getCategoryId());
                    stringCategoryId = setCategoryId.toArray(stringCategoryId);

                    setCategoryImageUrl.add(modelLatest.getCategoryImageUrl());
                    stringCategoryImageUrl = setCategoryImageUrl.toArray(stringCategoryImageUrl);

                    setGenreList.add(modelLatest.getGenreList());
                    stringGenreList = setGenreList.toArray(stringGenreList);

                    setTotalViews.add(modelLatest.getTotalViews());
                    stringTotalViews = setTotalViews.toArray(stringTotalViews);

                    setDescription.add(modelLatest.getDescription());
                    stringDescription = setDescription.toArray(stringDescription);

                    setRating.add(modelLatest.getRating());
                    stringRating = setRating.toArray(stringRating);


                }
                // The adapter is attached only after both the list and the arrays are filled.
                setDataLatest();
            } else {
                showToast(getString(R.string.no_data_found));
            }
        }
    }

    /**
     * Builds a fresh adapter over mListItem on every call: the list-style adapter for
     * "DAFTAR_LIST" and the latest-entry adapter otherwise. It is called after loading and after
     * each search keystroke.
     */
    public void setDataLatest() {
        if (from.equals("DAFTAR_LIST")) {
            adapterListAnime = new AdapterListAnime(ActivityLatest.this, mListItem);
            recyclerView.setAdapter(adapterListAnime);
            // Nested scrolling is turned off so the RecyclerView does not pass nested scroll
            // events to a scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
        } else {
            adapterLatest = new AdapterLatest(ActivityLatest.this, mListItem);
            recyclerView.setAdapter(adapterLatest);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(ActivityLatest.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // finish runs first, then the slide animation is applied to this exit; the default back
        // behaviour is not called.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.out_right);
    }

    public void initSearch() {
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);
        searchBar.addTextChangeListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("LOG_TAG", getClass().getSimpleName() + " text changed " + searchBar.getText());
                // Filters against the full snapshot. mListItem is emptied, then a stored name is
                // kept if it is at least as long as the query and its lowercase form contains the
                // lowercase query. For query "one", a stored name "Stone Road" passes the length
                // check (3 ≤ 10) and matches. An empty query keeps every entry, which restores the
                // full list.
                textlength = searchBar.getText().length();
                mListItem.clear();
                for (int i = 0; i < stringCategoryName.length; i++) {
                    if (textlength <= stringCategoryName[i].length()) {
                        // A model is created for every candidate but added only on a match. All
                        // eight fields come from the same index, so the rebuilt entry equals the
                        // one originally parsed.
                        ModelLatest model = new ModelLatest();
                        if (stringCategoryName[i].toLowerCase().contains(searchBar.getText().toLowerCase())) {
                            model.setCategoryName(stringCategoryName[i]);
                            model.setDescription(stringDescription[i]);
                            model.setAnimeStatus(stringAnimeStatus[i]);
                            model.setCategoryId(stringCategoryId[i]);
                            model.setCategoryImageUrl(stringCategoryImageUrl[i]);
                            model.setGenreList(stringGenreList[i]);
                            model.setTotalViews(stringTotalViews[i]);
                            model.setRating(stringRating[i]);
                            mListItem.add(model);
                        }
                    }
                }

                setDataLatest();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    @Override
    public void onSearchStateChanged(boolean enabled) {
    }

    @Override
    public void onSearchConfirmed(CharSequence text) {
    }

    @Override
    public void onButtonClicked(int buttonCode) {
        // Navigation and speech presses are ignored; only the back button acts, closing search
        // mode.
        switch (buttonCode) {
            case MaterialSearchBar.BUTTON_NAVIGATION:
                break;
            case MaterialSearchBar.BUTTON_SPEECH:
                break;

            case MaterialSearchBar.BUTTON_BACK:
                searchBar.disableSearch();
                break;
        }
    }
}
