/*
 * Sets up the home screen: the toolbar as action bar, a ViewPager whose inline
 * FragmentPagerAdapter builds one fragment per tab title, and a search view in the options menu
 * whose submitted query starts SearchResult. The page count comes from TITLES, so a new tab needs
 * both a title and a branch in getItem.
 */
package com.pritedex.instasos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

/**
 * Home screen: the toolbar with the indicator search, and three tabs in a ViewPager: home charts,
 * census and surveys, and data series.
 */
public class MainActivity extends AppCompatActivity {
    private Toolbar toolbar;
    // Page titles, in the order of getItem's fragments.
    private static final String[] TITLES = new String[]{"Beranda", "Sensus dan Survei", "Data Series"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position from 2 up gives ThreeFragment; with a count of 3, that is only
                // position 2.
                return position == 0 ? new OneFragment() : position == 1 ? new TwoFragment() : new ThreeFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
    }

    /**
     * A submitted search opens SearchResult with the query as "keyword".
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Intent intent = new Intent(MainActivity.this, SearchResult.class);
                intent.putExtra("keyword", query);
                startActivity(intent);
                // Returning true marks the submit as handled, so SearchView takes no default
                // action of its own.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to SearchView's default handling; no search runs
                // until the query is submitted.
                return false;
            }
        });
        return true;
    }
}
