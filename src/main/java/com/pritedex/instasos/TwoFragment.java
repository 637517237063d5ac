/*
 * Builds a two-tab screen. One tab lists four census sections that open SensusPenduduk, and the
 * other lists five surveys that open Survei. The tab contents are views already in the inflated
 * layout. Each list's click handler turns the tapped position into the number that the next screen
 * reads from its Intent.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;

public class TwoFragment extends Fragment {

    LinearLayout tab2, tab1;

    public TwoFragment(){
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
                R.layout.fragment_two, container, false);
        TabHost lsTabHost = rootView.findViewById(R.id.tabHost);

        // A TabHost taken from a layout must be set up before tabs can be added to it.
        lsTabHost.setup();

        TabHost.TabSpec tabSpec = lsTabHost.newTabSpec("Tab One");
        // The content is the view with this id inside the TabHost, so the list it holds already
        // exists.
        tabSpec.setContent(R.id.tab1);
        tabSpec.setIndicator("Sensus Penduduk");
        lsTabHost.addTab(tabSpec);

        tabSpec = lsTabHost.newTabSpec("Tab Two");
        tabSpec.setContent(R.id.tab2);
        tabSpec.setIndicator("Survei");
        lsTabHost.addTab(tabSpec);

        final String[] listArray = new String[]{"Tujuan", "Ruang Lingkup", "Data yang Dikumpulkan", "Jadwal Pendataan"};
        final String[] listArraySurvei=new String[]{"SUSENAS", "SAKERNAS", "SUPAS","POLKAM","PODES"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(rootView.getContext(), R.layout.list_item, listArray);
        ArrayAdapter<String> adapterSurvei = new ArrayAdapter<String>(rootView.getContext(), R.layout.list_item, listArraySurvei);
        ListView listView = rootView.findViewById(R.id.list1);
        // Assign adapter to ListView
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent=new Intent(getActivity(), SensusPenduduk.class);
                // Positions 0 to 3 map to the same number, which picks tujuan, ruanglingkup, data
                // or jadwal on the next screen. The list has only those four rows, so the intent
                // always gets a value.
                if(position==0) {
                    intent.putExtra("data", 0);
                }
             else if(position==1) {
                    intent.putExtra("data", 1);
                }
             else if(position==2) {
                    intent.putExtra("data", 2);
                }
             else if(position==3) {
                    intent.putExtra("data", 3);
                }
                getActivity().startActivity(intent);
            }
        });

        ListView listView2 = rootView.findViewById(R.id.list2);
        listView2.setAdapter(adapterSurvei);
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), Survei.class);
                    // Positions start at 0 but survey ids start at 1, so SUSENAS is sent as 1 and
                    // PODES as 5. Survei passes this id on to SurveiDetail as the row to query.
                    intent.putExtra("data", position+1);
                    // The survey name, which becomes the next screen's title.
                    intent.putExtra("judul",listArraySurvei[position]);
                    getActivity().startActivity(intent);
            }

        });
        return rootView;
    }
}
