/*
 * Robolectric tests that drive the app through its own intents. startApp launches the manifest's
 * launcher activity and follows the intent it starts to MainActivity. fragment and follow then
 * reach the next fragment or started activity, and shownHtml reads the HTML an activity's WebView
 * was given. Most tests begin from a fresh MainActivity and check the pager tabs, the chart
 * screen, and the census and survey texts from the bundled database.
 */
package com.pritedex.instasos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, the home charts, and the census and survey texts from the database. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Starts the launcher activity from the manifest as a phone does and follows it to MainActivity. */
    static MainActivity startApp() throws Exception {
        // The launcher class is read from the manifest rather than named here, so the test follows
        // whichever activity the manifest declares.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pritedex.instasos");
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The launcher must finish at once after starting the next activity; that started intent
        // is then replayed to build MainActivity.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> type) {
        // Idling the main looper first lets the pager's pending fragment transactions commit, so
        // that getFragments includes them.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Takes the next intent recorded as started by from, checks its target class, and builds that
     * activity from the same intent so that its extras arrive.
     */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String shownHtml(Activity activity) {
        // getLastLoadDataWithBaseURL holds the HTML string passed to loadDataWithBaseURL, not a
        // page loaded from a URL.
        return shadowOf((WebView) activity.findViewById(R.id.textdata)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void launcherOpensMainActivityWithThreePages() throws Exception {
        MainActivity main = startApp();
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Sensus dan Survei", pager.getAdapter().getPageTitle(1));
        fragment(main, OneFragment.class);
        fragment(main, TwoFragment.class);
        // ThreeFragment is checked only after paging to it, because FragmentPagerAdapter at first
        // creates only the current page and its neighbour.
        pager.setCurrentItem(2);
        fragment(main, ThreeFragment.class);
    }

    @Test
    public void chartTapShowsThatChart() throws Exception {
        MainActivity main = startApp();
        ListView charts = fragment(main, OneFragment.class).getView().findViewById(R.id.list1);
        assertEquals(3, charts.getAdapter().getCount());
        // Position 1 is the second chart, which OneFragment sends as image 2.
        charts.performItemClick(null, 1, 1);
        detailgrafikhome detail = follow(main, detailgrafikhome.class);
        assertEquals("Piramida Penduduk", detail.getSupportActionBar().getTitle());
        ImageView image = detail.findViewById(R.id.grafik);
        assertEquals(R.drawable.grafikpiramidapenduduk, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void chartWithoutImageExtraShowsTheLogo() {
        // The activity is built without an intent, so this checks detailgrafikhome's fallback
        // image.
        detailgrafikhome detail = Robolectric.buildActivity(detailgrafikhome.class).setup().get();
        ImageView image = detail.findViewById(R.id.grafik);
        assertEquals(R.drawable.logo, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void censusSectionShowsItsTextFromTheDatabase() throws Exception {
        MainActivity main = startApp();
        ListView sections = fragment(main, TwoFragment.class).getView().findViewById(R.id.list1);
        // Position 2 is the third entry of TwoFragment's first list. The intent is kept so that
        // the same request can start SensusPenduduk twice.
        sections.performItemClick(null, 2, 2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The second start finds the database that the first made.
        for (int start = 0; start < 2; start++) {
            SensusPenduduk census = Robolectric.buildActivity(SensusPenduduk.class, intent).setup().get();
            // The file must exist at the path getDatabasePath gives, which is the path
            // createDataBase checks.
            assertTrue(census.getDatabasePath("instasos.db").exists());
            assertTrue(shownHtml(census).contains("Data yang dikumpulkan: nama, umur"));
        }
    }

    @Test
    public void surveySectionShowsThatColumnOfThatSurvey() throws Exception {
        MainActivity main = startApp();
        ListView surveys = fragment(main, TwoFragment.class).getView().findViewById(R.id.list2);
        // Position 1 of list2 is SAKERNAS, and position 3 of its four sections is the schedule,
        // whose title and text come from that survey's data.
        surveys.performItemClick(null, 1, 1);
        Survei survei = follow(main, Survei.class);
        assertEquals("SAKERNAS", survei.getSupportActionBar().getTitle());
        ListView sections = survei.findViewById(R.id.list1);
        assertEquals(4, sections.getAdapter().getCount());
        sections.performItemClick(null, 3, 3);
        SurveiDetail detail = follow(survei, SurveiDetail.class);
        assertEquals("Jadwal Pendataan SAKERNAS", detail.getSupportActionBar().getTitle());
        assertTrue(shownHtml(detail).contains("SAKERNAS dilaksanakan pada bulan Februari"));
    }
}
