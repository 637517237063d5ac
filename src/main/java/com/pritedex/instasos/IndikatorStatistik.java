/*
 * Builds one HTML page from an indicator's fields, which arrive as a string list in the intent,
 * titles the toolbar with the indicator name, and shows the page in a WebView. A button passes the
 * infographic URL and the title on to ViewInfografis. onCreate reads entries 2 to 8 and the click
 * reads entry 9, so a shorter list throws IndexOutOfBoundsException.
 */
package com.pritedex.instasos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;

/**
 * Shows one indicator from the "data" extra, whose ten fields come in SearchResult's order: id,
 * id_kategori, judul_indikator, konsep_definisi, manfaat, cara_penghitungan, data_terakhir,
 * interpretasi, sumber_data and infografis.
 */
public class IndikatorStatistik extends AppCompatActivity {
    Toolbar toolbar;
    // Headings of the fields 3 to 8.
    private static final String[] HEADINGS = new String[]{"Konsep dan Definisi", "Manfaat",
            "Cara Penghitungan", "Data Terakhir", "Interpretasi", "Sumber Data"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indikator_statistik);
        final ArrayList<String> data = getIntent().getStringArrayListExtra("data");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(data.get(2));
        StringBuilder html = new StringBuilder();
        // Heading i pairs with field i+3: for i=0, "Konsep dan Definisi" is followed by
        // data.get(3). Field values are appended as they are, so any markup in them is rendered.
        for (int i = 0; i < HEADINGS.length; i++) {
            html.append("<h3>").append(HEADINGS[i]).append("</h3>").append(data.get(i + 3));
        }
        WebView webview = findViewById(R.id.textdata);
        // With a null base URL, loadDataWithBaseURL shows this string rather than fetching a page;
        // AppTest.shownHtml reads the string back from this call.
        webview.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
        findViewById(R.id.buttoninfografis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IndikatorStatistik.this, ViewInfografis.class);
                // data is final so that the listener can still read field 9 after onCreate has
                // returned.
                intent.putExtra("urlinfografis", data.get(9));
                intent.putExtra("judul", data.get(2));
                startActivity(intent);
            }
        });
    }
    @Override public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    };
}
