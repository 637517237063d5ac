/*
 * Lists four fixed section headings for one survey and opens SurveiDetail for the tapped one. The
 * survey's title and id arrive in the Intent as "judul" and "data" and are passed on together with
 * the chosen section.
 */
package com.pritedex.instasos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class Survei extends AppCompatActivity {

    private Toolbar toolbar;
    String judul;
    int idsurvei;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survei);
        toolbar = findViewById(R.id.toolbar);
        Intent intent= getIntent();
        judul= intent.getStringExtra("judul");
        // Survey id that SurveiDetail uses as the _id to look up; it is 0 when the extra is
        // absent.
        idsurvei = intent.getIntExtra("data", 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(judul);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The order matches the switch in SurveiDetail: position 0 is tujuan, 1 ruanglingkup, 2
        // data and 3 jadwal.
        final String[] listArray = new String[]{"Tujuan", "Ruang Lingkup", "Data yang Dikumpulkan", "Jadwal Pendataan"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_item, listArray);
        ListView listView = findViewById(R.id.list1);
        // Assign adapter to ListView
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(Survei.this, SurveiDetail.class);
                    // Title shown on the next screen; for example, the last row of the survey
                    // titled SUSENAS gives "Jadwal Pendataan SUSENAS".
                    intent.putExtra("judul", listArray[position]+" "+judul);
                    // The tapped position itself, 0 to 3, picks the column on the next screen.
                    intent.putExtra("idint", position);
                    intent.putExtra("id_survei", idsurvei);
                    startActivity(intent);
            }
        });
    }
    @Override public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    };
}
