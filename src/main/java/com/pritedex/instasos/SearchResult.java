/*
 * Runs a keyword search against a remote endpoint and lists the matching indicators. onCreate
 * takes the keyword from the starting Intent and sends one Volley GET. The response listener turns
 * the returned JSON array into two lists that share indexes: titles for the ListView, and
 * ten-field detail lists. Tapping a row hands the detail list at that index to IndikatorStatistik.
 * The request queue lives from onCreate until onDestroy.
 */
package com.pritedex.instasos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResult extends AppCompatActivity {
        Toolbar toolbar;
        /**
         * Created in onCreate and stopped in onDestroy, so onDestroy relies on onCreate having
         * run.
         */
        RequestQueue queue;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_search_result);
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // Comes after setSupportActionBar, so the action bar used here is the toolbar set just
            // above.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Intent intent = getIntent();
            String keyword= intent.getStringExtra("keyword");
            getSupportActionBar().setTitle("Hasil Pencarian "+keyword);
            // Uri.encode percent-escapes the keyword so spaces and symbols cannot break the query
            // string; for example, a keyword of "a b&c" is sent as key=a%20b%26c.
            String url="http://stats-portal.example/searchindikator.php?key="+Uri.encode(keyword);
            queue = Volley.newRequestQueue(getApplicationContext());
            // Filled only inside onResponse, after onCreate has returned; row i holds the title of
            // JSON element i.
            final ArrayList<String> listArray = new ArrayList<String>();
            JsonArrayRequest jsObjRequest = new JsonArrayRequest
                    (Request.Method.GET, url, null, new Response.Listener<JSONArray>() {

                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                // Each entry holds the detail of one element at the same index as
                                // its title in listArray, so a tapped position finds its own
                                // detail.
                                final ArrayList<ArrayList<String>> detailList=new ArrayList<ArrayList<String>>();
                                for(int i=0;i<response.length();i++) {
                                    ArrayList<String> detail=new ArrayList<>();
                                    JSONObject c = response.getJSONObject(i);
                                    // Storing each json item in variable
                                    String id = c.getString("id");
                                    String id_kategori = c.getString("id_kategori");
                                    String judul_indikator = c.getString("judul_indikator");
                                    String konsep_definisi = c.getString("konsep_definisi");
                                    String manfaat = c.getString("manfaat");
                                    String cara_penghitungan = c.getString("cara_penghitungan");
                                    String data_terakhir = c.getString("data_terakhir");
                                    String interpretasi = c.getString("interpretasi");
                                    String sumber_data = c.getString("sumber_data");
                                    String infografis = c.getString("infografis");
                                    listArray.add(judul_indikator);
                                    // Fixed order: id at index 0, id_kategori 1, judul_indikator
                                    // 2, konsep_definisi 3, manfaat 4, cara_penghitungan 5,
                                    // data_terakhir 6, interpretasi 7, sumber_data 8 and
                                    // infografis 9. Any reader of the list by index depends on
                                    // this order.
                                    detail.add(id);
                                    detail.add(id_kategori);
                                    detail.add(judul_indikator);
                                    detail.add(konsep_definisi);
                                    detail.add(manfaat);
                                    detail.add(cara_penghitungan);
                                    detail.add(data_terakhir);
                                    detail.add(interpretasi);
                                    detail.add(sumber_data);
                                    detail.add(infografis);
                                    detailList.add(detail);
                                }
                                // Built only after every element has parsed. An empty array gives
                                // an empty list, and a failure partway leaves the ListView without
                                // an adapter, so nothing is shown.
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.list_item, listArray);
                                ListView listView = findViewById(R.id.list1);
                                // Assign adapter to ListView
                                listView.setAdapter(adapter);
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        Intent intent= new Intent(SearchResult.this,IndikatorStatistik.class);
                                        // Passes the ten-string list for the tapped row; the
                                        // position is in range because the adapter and detailList
                                        // hold the same count.
                                        intent.putStringArrayListExtra("data",detailList.get(position));
                                        startActivity(intent);
                                    }
                                });
                            } catch (JSONException e) {
                                // A malformed element is only printed, so the user sees no rows
                                // and no message.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network errors are printed and told to the user, so an empty
                            // list is not taken for no matches.
                            System.out.print(error);
                            Toast.makeText(getApplicationContext(), "Pencarian gagal", Toast.LENGTH_SHORT).show();
                        }
                    });
            // Nothing is sent until the request joins the queue, and the callbacks run later on
            // the main thread.
            queue.add(jsObjRequest);
        }
        /**
         * Stops the queue's threads with the screen.
         */
        @Override
        protected void onDestroy() {
            queue.stop();
            super.onDestroy();
        }
        @Override public boolean onSupportNavigateUp(){
            // Returning true marks the Up press as handled once it has been treated as Back.
            onBackPressed();
            return true;
        };
    }
