/*
 * Shows one section of one survey as HTML. "id_survei" chooses the row of the survei table, and
 * "idint" chooses which of its four columns goes into the WebView. The title is used exactly as
 * given in "judul". The database is created and opened through DataBaseHelper and closed again
 * within the same call.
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

public class SurveiDetail extends AppCompatActivity {
    private Toolbar toolbar;
    String tujuan;
    String ruanglingkup;
    String datas;
    String jadwal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survei_detail);
        toolbar = findViewById(R.id.toolbar);
        Intent intent = getIntent();
        // Both extras default to 0 when absent; an id of 0 finds a row only if the table has _id
        // 0.
        int ids=intent.getIntExtra("id_survei",0);
        int idint=intent.getIntExtra("idint",0);
        String judul = intent.getStringExtra("judul");
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(judul);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WebView webview = findViewById(R.id.textdata);
        DataBaseHelper myDBHelper = new DataBaseHelper(SurveiDetail.this);
        try {
            // A failure to create the database is printed, and the open is attempted anyway.
            myDBHelper.createDataBase();
        } catch (IOException ioe) {
            System.out.print(ioe);
        }
        try {
            myDBHelper.openDataBase(); //open the database
            SQLiteDatabase mDb=myDBHelper.getWritableDatabase();
            // The id is an int, so the concatenation adds only digits; for example, ids 3 gives
            // WHERE _id=3.
            Cursor cParam=mDb.rawQuery("SELECT tujuan, ruanglingkup, data, jadwal FROM survei WHERE _id="+ids, null);
            // With no row, the WebView stays blank and the fields stay null.
            if (cParam.moveToFirst()) {
                cParam.moveToFirst();
                tujuan = cParam.getString(0);
                ruanglingkup = cParam.getString(1);
                datas = cParam.getString(2);
                jadwal = cParam.getString(3);
                // idint comes from the tapped position in Survei; values outside 0 to 3 load
                // nothing.
                switch (idint) {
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
            // The cursor is closed before the database it reads from, and the helper is closed
            // last.
            cParam.close();
            mDb.close();
            myDBHelper.close();

        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
    }
    @Override public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    };
}
