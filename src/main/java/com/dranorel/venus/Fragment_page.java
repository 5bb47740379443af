/*
 * Posts the id it was opened with and fills a title and a body text view from the reply.
 * onCreateView finds both views before calling page(), because the response callback writes into
 * them. The fragment must be created with an "id" argument, as Fragment_listcatparent's tap
 * handler supplies. Parse and network errors are only logged, which leaves both views empty.
 */
package com.dranorel.venus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_page extends Fragment {
    TextView title;
    TextView text;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        this.title = (TextView) view.findViewById(R.id.title);
        this.text = (TextView) view.findViewById(R.id.text);
        // getArguments() is null when the fragment is created without a Bundle, so this call
        // depends on the caller setting one.
        page(getArguments().getString("id"));
        return view;
    }

    public void page(final String id) {
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        String url = "http://shop.example/app/page.php";
        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // The value under pagejson is read as text and then parsed again as its own
                    // object holding title and text.
                    JSONObject objname = new JSONObject(obj.getString("pagejson"));
                    Fragment_page.this.title.setText(objname.getString("title"));
                    Fragment_page.this.text.setText(objname.getString("text"));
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
            // Overriding getParams makes Volley send id as a form field in the POST body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                return params;
            }
        };
        requestQueue.add(req);
    }
}
