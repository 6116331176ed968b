/*
 * Harness shared by the activity tests. launch sends HTTP to a local server through the JVM proxy
 * properties and holds the screen's AsyncTasks on a paused executor. It then runs those tasks and
 * the pending main-looper work, so the screen is loaded when launch returns. rows reads what the
 * list adapter would draw by creating and binding a holder for each position, type writes into the
 * search field, and answering builds a server with a fixed reply for failure cases. The api server
 * starts once and is reused by later launches in the same JVM.
 */
package com.evsadex.mangazenfull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import example.api.ContentApi;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts a screen as the app does, with the FROM (and GENRE) extras, against the content API
 * stand-in reached through the JVM's proxy settings. Run by name, it is the app's start:
 * mvn -q test -Dtest=Screen -Dscreen=ActivityMangaList -Dfrom=BEST
 */
@RunWith(RobolectricTestRunner.class)
public class Screen {
    /**
     * Started by the first launch that is given no server, then shared by later ones; nothing here
     * stops it.
     */
    private static HttpServer api;
    /** How many fetches the last launch ran. */
    public static int fetches;

    @Test
    public void show() throws Exception {
        String name = "com.evsadex.mangazenfull.activity." + System.getProperty("screen");
        // The screen, from and genre values come from -D flags. A missing genre passes null, which
        // putExtra stores as a null extra.
        Activity activity = launch(Class.forName(name).asSubclass(Activity.class), System.getProperty("from"), System.getProperty("genre")).get();
        rows(activity).forEach(System.out::println);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    public static <T extends Activity> ActivityController<T> launch(Class<T> activity, String from, String genre) throws Exception {
        if (api == null) {
            api = ContentApi.start();
        }
        return launch(activity, from, genre, api);
    }

    /** Launches the screen with its requests sent to server, and runs its fetch to the end. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> activity, String from, String genre, HttpServer server) {
        // These properties apply only to http URLs and stay set for the whole JVM, so each launch
        // overwrites the previous server's port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        PausedExecutorService executor = new PausedExecutorService();
        // Must be set before setup(), which runs onCreate. Tasks queued there wait on executor
        // instead of running on a background thread.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity).putExtra("FROM", from).putExtra("GENRE", genre);
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        // runAll runs the queued background work and returns how many tasks ran. A screen that
        // starts no fetch leaves it at 0, which ScreensTest checks.
        fetches = executor.runAll();
        // Idling delivers what the tasks posted back to the main thread, such as results, toasts
        // and adapter updates.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** A server that gives every request the same answer. */
    public static HttpServer answering(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, and launch reads the real one back from
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, so an empty answer goes out with
            // no content instead of as a chunked response, which a length of 0 would request.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** The texts of each row that the screen's list binds, joined with " | ". */
    public static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // A list with no adapter yields no rows instead of failing.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // A fresh holder for each position, independent of what is on screen, so rows covers
            // every item, including those scrolled out of view.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            ViewGroup row = (ViewGroup) holder.itemView;
            StringJoiner text = new StringJoiner(" | ");
            for (int j = 0; j < row.getChildCount(); j++) {
                // Assumes every direct child of a row is a TextView; any other child throws
                // ClassCastException.
                text.add(((TextView) row.getChildAt(j)).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /**
     * Setting the text fires the bar's TextWatchers, which is what drives the screen's search.
     */
    public static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(android.R.id.edit)).setText(text);
    }
}
