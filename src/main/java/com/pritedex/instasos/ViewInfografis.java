/*
 * Opens the infographic address passed in "urlinfografis" in a WebView and titles the screen with
 * "Infografis" followed by the "judul" extra; Up acts as Back.
 */
package com.pritedex.instasos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

public class ViewInfografis extends AppCompatActivity {
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_infografis);
        Intent intent= getIntent();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String urlinfografis=intent.getStringExtra("urlinfografis");
        String judul=intent.getStringExtra("judul");
        getSupportActionBar().setTitle("Infografis "+judul);
        WebView wb=findViewById(R.id.infografiswebview);
        // Loads the address exactly as the caller passed it.
        wb.loadUrl(urlinfografis);
    }
    @Override public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    };
}
