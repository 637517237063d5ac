/*
 * Inflates the home tab, fills its list with three fixed chart names, and on a tap starts
 * detailgrafikhome with the chart's one-based number and its name as the title.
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

/**
 * Home tab that lists the bundled charts. Tapping one opens detailgrafikhome for that chart.
 */
public class OneFragment extends Fragment {

    public OneFragment(){
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(
                R.layout.fragment_one, container, false);
        // Position i opens image i+1, as detailgrafikhome numbers its charts.
        final String[] listArray = new String[]{"Angkatan Kerja", "Piramida Penduduk", "Kepadatan Penduduk"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(rootView.getContext(), R.layout.list_item, listArray);
        ListView listView = rootView.findViewById(R.id.list1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), detailgrafikhome.class);
                // The number is one-based: tapping the second row (position 1) sends 2, which
                // AppTest expects to show the population pyramid drawable.
                intent.putExtra("image", position + 1);
                // listArray is final so that the listener can read the tapped name, which becomes
                // the detail screen's toolbar title.
                intent.putExtra("judul", listArray[position]);
                startActivity(intent);
            }
        });
        return rootView;
    }
}
