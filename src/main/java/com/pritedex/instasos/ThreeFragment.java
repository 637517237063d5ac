/*
 * Fetches the list of data series from a remote endpoint and shows their titles; tapping one opens
 * DataSeries with that series' numeric id and title. Each onCreateView makes a new Volley queue
 * and new lists, then sends one GET. The response listener fills the two lists in step, then
 * attaches the adapter and the click handler. onDestroyView stops the queue made for that view.
 */
package com.pritedex.instasos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ThreeFragment extends Fragment {
    /**
     * Belongs to the current view: it is replaced in each onCreateView and stopped in
     * onDestroyView.
     */
    private RequestQueue queue;

    public ThreeFragment(){
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(
                R.layout.fragment_three, container, false);
        queue = Volley.newRequestQueue(getActivity().getApplicationContext());
        // Titles and ids are kept at the same index, so a tapped position reads the id of its own
        // title.
        final ArrayList<String> listArray = new ArrayList<String>();
        final ArrayList<String> listArrayId = new ArrayList<String>();
        // The listeners hold rootView, so they fill the view this call returned even though the
        // response arrives later.
        JsonArrayRequest jsObjRequest = new JsonArrayRequest(Request.Method.GET, "http://stats-portal.example/dataseriesmenu.php", null, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                // The answer can arrive after the user has left and the fragment is detached.
                if (getActivity() == null) {
                    return;
                }
                try {
                    // A missing id or judul key throws JSONException and skips the adapter, so no
                    // rows appear.
                    for(int i=0;i<response.length();i++) {
                        JSONObject c = response.getJSONObject(i);
                        // Storing each json item in variable
                        String id = c.getString("id");
                        String judul = c.getString("judul");
                        listArray.add(judul);
                        listArrayId.add(id);
                    }
                    // Uses the application context, which outlives the activity; getActivity was
                    // checked above.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.list_item, listArray);
                    ListView listView = rootView.findViewById(R.id.list1);
                    // Assign adapter to ListView
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent=new Intent(getActivity(), DataSeries.class);
                            // The id arrives as a string and is parsed here, so "12" gives 12. A
                            // value that is not a decimal integer throws NumberFormatException
                            // when the row is tapped.
                            intent.putExtra("dataindex",Integer.parseInt(listArrayId.get(position)));
                            intent.putExtra("judul",listArray.get(position));
                            System.out.println(listArrayId.get(position));
                            startActivity(intent);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are printed and, while the fragment is attached, told to the user.
                System.out.print(error);
                // Toast needs a context, and getActivity is null once the fragment is detached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Gagal memuat data series", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The request runs after onCreateView returns, and the list stays empty until its answer
        // arrives.
        queue.add(jsObjRequest);
        return rootView;
    }

    /**
     * Stops this view's queue; the next onCreateView starts a new one.
     */
    @Override
    public void onDestroyView() {
        queue.stop();
        super.onDestroyView();
    }
}
