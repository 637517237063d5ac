/*
 * Shows one chart image from the app's drawables, picked by the "image" number in the Intent,
 * under the title passed as "judul".
 */
package com.pritedex.instasos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

public class detailgrafikhome extends AppCompatActivity {
    Toolbar toolbar;
    String judul;
    int imagenumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailgrafikhome);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent=getIntent();
        judul=intent.getStringExtra("judul");
        imagenumber=intent.getIntExtra("image", 0);
        getSupportActionBar().setTitle(judul);
        ImageView imageview=findViewById(R.id.grafik);
        // 1, 2 and 3 select the three charts; any other number falls back to the logo, including
        // the default 0 when the extra is missing.
        int image = imagenumber == 1 ? R.drawable.grafikangkatankerja
                : imagenumber == 2 ? R.drawable.grafikpiramidapenduduk
                : imagenumber == 3 ? R.drawable.grafikkepadatankpenduduk
                : R.drawable.logo;
        imageview.setImageResource(image);
    }
    @Override public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    };
}
