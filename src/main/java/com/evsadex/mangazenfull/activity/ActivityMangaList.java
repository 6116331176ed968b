/*
 * Shows a three-column grid of manga entries loaded from a remote JSON endpoint chosen by the
 * "FROM" intent extra, with a search bar that filters them. onCreate checks connectivity, starts
 * MyTask for the selected query, and then sets up the search bar. MyTask's onPostExecute parses
 * the response into mListItem and calls setDataLatest to attach an AdapterKomikList. Filtering is
 * handed to that adapter's filter method, so this activity keeps no separate copy of the loaded
 * data.
 */
package com.evsadex.mangazenfull.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsadex.mangazenfull.R;
import com.evsadex.mangazenfull.adapter.AdapterKomikList;
import com.evsadex.mangazenfull.model.ModelKomikList;
import com.evsadex.mangazenfull.utils.JsonUtils;
import com.evsadex.mangazenfull.utils.RecyclerViewDecoration;
import com.mancj.materialsearchbar.MaterialSearchBar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMangaList extends AppCompatActivity implements MaterialSearchBar.OnSearchActionListener {
    RecyclerView recyclerView;
    /**
     * Filled once by onPostExecute and passed to the adapter; searching goes through the adapter
     * and does not change this list here.
     */
    ArrayList<ModelKomikList> mListItem;
    AdapterKomikList adapterKomikList;
    private MaterialSearchBar searchBar;
    String from, genre;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that layout inflation passes through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manga_list);

        from = getIntent().getStringExtra("FROM");

        recyclerView = findViewById(R.id.recyclerView);
        // Three columns lay the entries out as a grid.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(ActivityMangaList.this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(ActivityMangaList.this, R.dimen.item_offset);
        recyclerView.addItemDecoration(decoration);
        mListItem = new ArrayList<>();

        // Connectivity is checked once for all branches, and an unmatched "FROM" value starts no
        // request. The "GENRE" extra is read only in the genre branch, where it is appended to the
        // query.
        if (JsonUtils.isNetworkAvailable(ActivityMangaList.this)) {
            if(from.equals("BEST")) {
                new MyTask().execute("http://api.example/mangazenx/mangazenreborn/komik/api.php?manga_best_rate");
            } else if(from.equals("LATEST")) {
                new MyTask().execute("http://api.example/mangazenx/mangazenreborn/komik/api.php?manga_latest");
            } else if(from.equals("POPULAR")) {
                new MyTask().execute("http://api.example/mangazenx/mangazenreborn/komik/api.php?manga_popular");
            } else if(from.equals("GENRE")) {
                genre = getIntent().getStringExtra("GENRE");
                new MyTask().execute("http://api.example/mangazenx/mangazenreborn/komik/api.php?manga_genre=" + genre);
            } else if(from.equals("DAFTAR_LIST")) {
                new MyTask().execute("http://api.example/mangazenx/mangazenreborn/komik/api.php?manga_list");
            }
        } else {
            showToast(getString(R.string.network_msg));
        }
        // The search bar is set up after the request starts. Its listener only runs after onCreate
        // returns and copes with typing before the data arrives.
        initSearch();

    }

    /**
     * Fetches JSON text for params[0] off the main thread and parses it on the main thread.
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

            // A null or empty body only shows the no-data toast; otherwise each array element
            // becomes one ModelKomikList. A missing key throws from getString and ends the loop,
            // but entries already added are still displayed because setDataLatest runs after the
            // catch.
            if (json != null && json.length() != 0) {

                try {
                    JSONObject mainJson = new JSONObject(json);
                    JSONArray jsonArray = mainJson.getJSONArray("BENKKSTUDIO");
                    JSONObject objJson = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        ModelKomikList objItem = new ModelKomikList();
                        objItem.setMangaId(objJson.getString("mid"));
                        objItem.setMangaName(objJson.getString("manga_name"));
                        objItem.setMangaImage(objJson.getString("manga_image"));
                        objItem.setMangaGenre(objJson.getString("gen_names"));
                        objItem.setMangaView(objJson.getString("total_views"));
                        objItem.setMangaRate(objJson.getString("rating"));
                        mListItem.add(objItem);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setDataLatest();
            } else {
                showToast(getString(R.string.no_data_found));
            }
        }
    }

    public void setDataLatest() {
        // Creates a new adapter over mListItem on each call. Until this first runs,
        // adapterKomikList is null, which the search listener checks for.
        adapterKomikList = new AdapterKomikList(ActivityMangaList.this, mListItem);
        recyclerView.setAdapter(adapterKomikList);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void showToast(String msg) {
        Toast.makeText(ActivityMangaList.this, msg, Toast.LENGTH_SHORT).show();
    }

    public void initSearch() {
        searchBar = findViewById(R.id.searchView);
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lowercased with the default locale before it reaches the adapter.
                // While data is still loading the adapter is null, so the keystroke has no effect.
                String text = s.toString().toLowerCase(Locale.getDefault());
                if (adapterKomikList != null) {
                    adapterKomikList.filter(text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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

    @Override
    public void onBackPressed() {
        // finish runs first, then the slide animation is applied to this exit; the default back
        // behaviour is not called.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.out_right);
    }
}
