/*
 * Reads the series id and title from the starting intent, shows the title in the toolbar with an
 * up arrow, and loads the portal's page for that id into a WebView. Up navigation acts as the back
 * button.
 */
package com.pritedex.instasos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

/**
 * Shows the portal's page for the series in the "dataindex" extra, titled from "judul".
 */
public class DataSeries extends AppCompatActivity {
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_series);
        Intent intent = getIntent();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(intent.getStringExtra("judul"));
        WebView wb = findViewById(R.id.textdata);
        // Without a "dataindex" extra, the id defaults to 0.
        wb.loadUrl("http://stats-portal.example/dataseries.php?id=" + intent.getIntExtra("dataindex", 0));
    }
    @Override public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    };
}
