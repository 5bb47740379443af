/*
 * Posts to its url and lists the returned products in a RecyclerView through ShopAdapter, and adds
 * a tapped product to the cart with a second request. onCreateView opens the "venusq" preferences
 * before it calls shop(), because both requests read the user's usid from them when Volley builds
 * the body. The products list is shared with the adapter and refilled in place. Fragment_card
 * changes only url, so both screens parse the same shopjson reply and share the tap behavior.
 */
package com.dranorel.venus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dranorel.venus.Adapter.ShopAdapter;
import com.dranorel.venus.Model.ShopModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_shop extends Fragment {
    ShopAdapter adapter2;
    RecyclerView recyclerView2;
    SharedPreferences sharedPreferences;
    /**
     * This same list instance is given to ShopAdapter, so it must be cleared and refilled in place
     * rather than replaced.
     */
    List<ShopModel> listpruModels = new ArrayList<>();
    /**
     * Fragment_card assigns its own endpoint here in its constructor, before onCreateView runs
     * shop().
     */
    String url = "http://shop.example/app/shop.php";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        this.sharedPreferences = getActivity().getSharedPreferences("venusq", Context.MODE_PRIVATE);
        this.recyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerView2);
        this.recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passing this fragment lets the adapter call addcard on tap.
        this.adapter2 = new ShopAdapter(this.listpruModels, this);
        this.recyclerView2.setAdapter(this.adapter2);
        shop();
        return view;
    }

    public void shop() {
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        StringRequest req = new StringRequest(Request.Method.POST, this.url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A bad body or a missing shopjson array throws here, before the clear, so the
                    // products already shown stay.
                    JSONArray products = new JSONObject(response).getJSONArray("shopjson");
                    // Clearing first keeps a second load from doubling the rows.
                    Fragment_shop.this.listpruModels.clear();
                    for (int i = 0; i < products.length(); i++) {
                        JSONObject obj = products.getJSONObject(i);
                        Fragment_shop.this.listpruModels.add(new ShopModel(obj.getString("id"), obj.getString("pruname"), obj.getString("price")));
                    }
                    Fragment_shop.this.adapter2.notifyDataSetChanged();
                } catch (JSONException e) {
                    Log.wtf("logdata", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.wtf("dataaa", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // With no usid stored, "0" is sent instead of leaving the field out.
                params.put("usid", Fragment_shop.this.sharedPreferences.getString("usid", "0"));
                // Arguments exist only when a category was tapped, e.g. id "2" adds catid=2;
                // without a Bundle only usid is posted.
                if (getArguments() != null) {
                    params.put("catid", getArguments().getString("id"));
                }
                return params;
            }
        };
        requestQueue.add(req);
    }

    /**
     * shopModel is final because both the success toast and getParams read it after the call has
     * returned.
     */
    public void addcard(final ShopModel shopModel) {
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        String url = "http://shop.example/app/addcard.php";
        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // The reply wraps its result in a regjson object held as text, so it is parsed
                    // twice.
                    String result = new JSONObject(obj.getString("regjson")).getString("result");
                    // Only okadd produces a toast, and any other result word passes silently.
                    if (result.equals("okadd")) {
                        Toast.makeText(Fragment_shop.this.getActivity().getApplicationContext(), shopModel.getPruname() + " به سبد خرید اضافه شد", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(Fragment_shop.this.getActivity().getApplicationContext(), "خطایی رخ داد مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Fragment_shop.this.getActivity().getApplicationContext(), "اتصال برقرار نشد . مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Identifies both the user and the product, taking usid from preferences and the
                // product id from the tapped row.
                params.put("usid", Fragment_shop.this.sharedPreferences.getString("usid", "0"));
                params.put("id", shopModel.getId());
                return params;
            }
        };
        requestQueue.add(req);
    }
}
