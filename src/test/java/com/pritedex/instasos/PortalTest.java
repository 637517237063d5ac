/*
 * Robolectric tests of the screens that call the statistics portal. StatsPortal is started once
 * for the class on a free port and set as Java's HTTP proxy, so the app's fixed portal URLs reach
 * it. awaitList polls for an adapter because the answer arrives from another thread. The tests
 * follow a search to an indicator and its infographic, check an empty search, open a data series,
 * and destroy the app before its answer is handled.
 */
package com.pritedex.instasos;

import static com.pritedex.instasos.AppTest.follow;
import static com.pritedex.instasos.AppTest.fragment;
import static com.pritedex.instasos.AppTest.shownHtml;
import static com.pritedex.instasos.AppTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.StatsPortal;

/**
 * Indicator search, infographics and data series against the portal stand-in, which the app
 * reaches through Java's HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {
    static HttpServer portal;

    @BeforeClass
    public static void startPortal() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting.
        portal = StatsPortal.start(0);
        // System properties are global to the JVM, so every plain HTTP connection in these tests
        // goes through this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(portal.getAddress().getPort()));
    }

    @AfterClass
    public static void stopPortal() {
        // stop(0) closes the server without waiting for open exchanges.
        portal.stop(0);
    }

    /** Idles the main looper until Volley's answer has filled the list. */
    static ListView awaitList(ListView list) throws InterruptedException {
        // The loop runs at most 200 rounds of 50 ms, about 10 seconds; after that the list is
        // returned anyway, and the caller's getAdapter then gives null.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    @Test
    public void searchListsMatchesAndOpensIndicatorAndItsInfographic() throws Exception {
        MainActivity main = startApp();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        // The mixed-case query still matches, since StatsPortal lowercases both titles and key;
        // passing true fires onQueryTextSubmit.
        search.setQuery("angkatan KERJA", true);
        SearchResult result = follow(main, SearchResult.class);
        ListView list = awaitList(result.findViewById(R.id.list1));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Tingkat Partisipasi Angkatan Kerja", list.getAdapter().getItem(0));

        list.performItemClick(null, 0, 0);
        IndikatorStatistik indikator = follow(result, IndikatorStatistik.class);
        assertEquals("Tingkat Partisipasi Angkatan Kerja", indikator.getSupportActionBar().getTitle());
        String html = shownHtml(indikator);
        // Each heading from IndikatorStatistik's HEADINGS must be followed directly by the value
        // served for indicator 2.
        assertTrue(html, html.contains("<h3>Manfaat</h3>Menunjukkan besarnya penduduk usia kerja"));
        assertTrue(html, html.contains("<h3>Sumber Data</h3>SAKERNAS"));

        indikator.findViewById(R.id.buttoninfografis).performClick();
        ViewInfografis infografis = follow(indikator, ViewInfografis.class);
        assertEquals("Infografis Tingkat Partisipasi Angkatan Kerja", infografis.getSupportActionBar().getTitle());
        WebView page = infografis.findViewById(R.id.infografiswebview);
        // StatsPortal builds the infographic URL from the indicator id, here 2.
        assertEquals("http://stats-portal.example/infografis.php?id=2", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void searchWithoutMatchesLeavesTheListEmpty() throws Exception {
        // No indicator title contains this key, so the portal answers with an empty JSON array;
        // the adapter must then exist with zero rows.
        Intent intent = new Intent().putExtra("keyword", "beras");
        SearchResult result = Robolectric.buildActivity(SearchResult.class, intent).setup().get();
        assertEquals(0, awaitList(result.findViewById(R.id.list1)).getAdapter().getCount());
    }

    @Test
    public void dataSeriesTabListsSeriesAndOpensOne() throws Exception {
        MainActivity main = startApp();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        ListView list = awaitList(fragment(main, ThreeFragment.class).getView().findViewById(R.id.list1));
        // StatsPortal's menu lists two series.
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(null, 1, 1);
        DataSeries series = follow(main, DataSeries.class);
        assertEquals("Tingkat Pengangguran Terbuka (persen)", series.getSupportActionBar().getTitle());
        WebView page = series.findViewById(R.id.textdata);
        // Row 1 is the series with id 2.
        assertEquals("http://stats-portal.example/dataseries.php?id=2", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void dataSeriesAnswerAfterLeavingTheAppIsIgnored() throws Exception {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) app.get().findViewById(R.id.viewpager)).setCurrentItem(2);
        // The answer waits in the main looper while the user leaves.
        Thread.sleep(500);
        // Destroying before idling leaves the queued answer to run after the fragment is gone, and
        // the test passes only if that raises nothing.
        app.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
