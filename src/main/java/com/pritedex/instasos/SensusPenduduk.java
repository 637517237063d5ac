/*
 * Shows one section of the census description as HTML. The Intent's "data" number chooses which of
 * four columns from the sensus_penduduk row with _id 1 is loaded into the WebView. DataBaseHelper
 * is asked to create and open the database first, and the cursor, database and helper are closed
 * before onCreate returns.
 */
package com.pritedex.instasos;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import java.io.IOException;
import java.sql.SQLException;

public class SensusPenduduk extends AppCompatActivity {
    private Toolbar toolbar;
    String tujuan;
    String ruanglingkup;
    String datas;
    String jadwal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensus_penduduk);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Sensus Penduduk");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent=getIntent();
        // Expected to be 0 to 3; a missing extra reads as 0, so the first section is shown.
        int idd = intent.getIntExtra("data", 0);
        WebView webview=findViewById(R.id.textdata);
        DataBaseHelper myDBHelper = new DataBaseHelper(SensusPenduduk.this);
        try {
            // An IOException here is only printed, and the open below is still tried.
            myDBHelper.createDataBase();
        } catch (IOException ioe) {
            System.out.print(ioe);
        }
        try {
            myDBHelper.openDataBase(); //open the database
            SQLiteDatabase mDb=myDBHelper.getWritableDatabase();
            Cursor cParam=mDb.rawQuery("SELECT tujuan, ruanglingkup, data, jadwal FROM sensus_penduduk WHERE _id=1", null);
            // With no matching row, the fields stay null and the WebView is left blank.
            if (cParam.moveToFirst()) {
                cParam.moveToFirst();
                tujuan = cParam.getString(0);
                ruanglingkup = cParam.getString(1);
                datas = cParam.getString(2);
                jadwal = cParam.getString(3);
                // 0 shows tujuan, 1 ruanglingkup, 2 data and 3 jadwal; any other number matches no
                // case and nothing is loaded.
                switch (idd) {
                    case 0:
                        webview.loadDataWithBaseURL(null, tujuan, "text/html", "utf-8", null);
                        break;
                    case 1:
                        webview.loadDataWithBaseURL(null, ruanglingkup, "text/html", "utf-8", null);
                        break;
                    case 2:
                        webview.loadDataWithBaseURL(null, datas, "text/html", "utf-8", null);
                        break;
                    case 3:
                        webview.loadDataWithBaseURL(null, jadwal, "text/html", "utf-8", null);
                        break;
                }
            }
            // Closed in order: the cursor first, then the database it reads from, then the helper.
            cParam.close();
            mDb.close();
            myDBHelper.close();
            System.out.println(tujuan);
            System.out.println(ruanglingkup);
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
    }
    @Override public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    };
}
