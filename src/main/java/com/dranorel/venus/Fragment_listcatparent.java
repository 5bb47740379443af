/*
 * Fetches a JSON list of rows, shows one text per row in a ListView, and on a tap opens the
 * fragment returned by next(), passing that row's id as the "id" argument. onCreateView wires the
 * adapter to the names list and then calls list(), whose response callback refills ids and names
 * in step. Subclasses change url, jsonname and namekey in their constructors and override next().
 * Those fields are read only once the view is created, so the constructor values are always in
 * place first.
 */
package com.dranorel.venus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home: the parent categories; a tapped one opens Fragment_shop with its id.
 */
public class Fragment_listcatparent extends Fragment {
    /**
     * The adapter wraps the names list itself, so refilling names and calling notifyDataSetChanged
     * is enough to redraw.
     */
    ListView listcat;
    ArrayAdapter<String> adapter;
    /**
     * ids and names are parallel: entry i of each comes from row i of the response, and a tap at
     * position p reads ids.get(p).
     */
    List<String> ids = new ArrayList<>();
    List<String> names = new ArrayList<>();
    String url = "http://shop.example/app/listcatparent.php";
    /**
     * Key of the array in the response, e.g. {"catjson":[{"id":"3","name":"A"}]} gives ids ["3"]
     * and names ["A"].
     */
    String jsonname = "catjson";
    String namekey = "name";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listcatparent, container, false);
        this.adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, this.names);
        this.listcat = (ListView) view.findViewById(R.id.listcat);
        this.listcat.setAdapter(this.adapter);
        this.listcat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // next() decides what the tap opens, which is Fragment_shop here and Fragment_page
                // in Fragment_lists.
                Fragment nextFrag = next();
                Bundle bundle = new Bundle();
                bundle.putString("id", Fragment_listcatparent.this.ids.get(position));
                nextFrag.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, nextFrag);
                // Adding to the back stack lets Back return to this list instead of leaving the
                // screen.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        list();
        return view;
    }

    Fragment next() {
        return new Fragment_shop();
    }

    public void list() {
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        StringRequest req = new StringRequest(Request.Method.POST, this.url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A malformed body or a missing array key throws here, before the lists are
                    // cleared, so the rows already shown stay.
                    JSONArray rows = new JSONObject(response).getJSONArray(Fragment_listcatparent.this.jsonname);
                    // Clearing first means a second call replaces the rows instead of appending
                    // duplicates.
                    Fragment_listcatparent.this.ids.clear();
                    Fragment_listcatparent.this.names.clear();
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject obj = rows.getJSONObject(i);
                        Fragment_listcatparent.this.ids.add(obj.getString("id"));
                        Fragment_listcatparent.this.names.add(obj.getString(Fragment_listcatparent.this.namekey));
                    }
                    Fragment_listcatparent.this.adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    Log.wtf("logdata", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.wtf("dataaa", error.toString());
            }
        });
        requestQueue.add(req);
    }
}
