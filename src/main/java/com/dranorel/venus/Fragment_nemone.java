/*
 * Shows a seven-field form and prefills its name and phone fields from ProfileModel. Pressing
 * submit reads every field at that moment. It POSTs them as form data through Volley, together
 * with the usid that the login screen saved in the "venusq" preferences. The reply's result string
 * is appended to a confirmation toast. Malformed replies and network failures each get their own
 * toast.
 */
package com.dranorel.venus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dranorel.venus.Adapter.ShopAdapter;
import com.dranorel.venus.Model.ProfileModel;
import com.dranorel.venus.Model.ShopModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_nemone extends Fragment {
    ShopAdapter adapter2;
    EditText addrs;
    EditText codp;
    EditText name;
    EditText ost;
    EditText pname;
    RecyclerView recyclerView2;
    SharedPreferences sharedPreferences;
    Button submit;
    EditText teach;
    EditText tel;
    EditText uscell;
    List<ShopModel> listpruModels = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nemone, container, false);
        this.sharedPreferences = getActivity().getSharedPreferences("venusq", Context.MODE_PRIVATE);
        // R.id.name and R.id.tel are the same EditTexts bound below. These setText calls therefore
        // prefill them, and the user can still edit them before submitting.
        TextView textViewv = (TextView) view.findViewById(R.id.name);
        textViewv.setText(ProfileModel.getUsnamer());
        TextView textViewvg = (TextView) view.findViewById(R.id.tel);
        textViewvg.setText(ProfileModel.getUscellr());
        this.name = (EditText) view.findViewById(R.id.name);
        this.ost = (EditText) view.findViewById(R.id.ost);
        this.addrs = (EditText) view.findViewById(R.id.addrs);
        this.codp = (EditText) view.findViewById(R.id.codp);
        this.tel = (EditText) view.findViewById(R.id.tel);
        this.pname = (EditText) view.findViewById(R.id.pname);
        this.teach = (EditText) view.findViewById(R.id.teach);
        this.submit = (Button) view.findViewById(R.id.submit);
        this.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                // Text is read at click time, so edits made after prefilling are what get sent.
                // Empty fields go out as empty strings without any check.
                Fragment_nemone.this.nemone(Fragment_nemone.this.name.getText().toString(), Fragment_nemone.this.ost.getText().toString(), Fragment_nemone.this.addrs.getText().toString(), Fragment_nemone.this.codp.getText().toString(), Fragment_nemone.this.tel.getText().toString(), Fragment_nemone.this.pname.getText().toString(), Fragment_nemone.this.teach.getText().toString());
            }
        });
        return view;
    }

    /**
     * Each call creates a new Volley queue from the application context and queues a single POST.
     * Both listeners run on the main thread.
     */
    public void nemone(final String name, final String ost, final String addrs, final String codp, final String tel, final String pname, final String teach) {
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        String url = "http://shop.example/app/nemone.php";
        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // The useful payload is a JSON string nested under "regjson", which is parsed
                    // a second time to reach result.
                    JSONObject objname = new JSONObject(obj.getString("regjson"));
                    String result = objname.getString("result");
                    // Every result value, not only a success code, produces this same confirmation
                    // text with the value appended to it.
                    Toast.makeText(Fragment_nemone.this.getActivity().getApplicationContext(), "اطلاعات شما ثبت شد با تشکر" + result, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks "regjson" or "result", ends here
                    // instead of the confirmation.
                    Toast.makeText(Fragment_nemone.this.getActivity().getApplicationContext(), "خطایی رخ داد مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Connection failures, timeouts and non-2xx statuses all share this one toast.
                Toast.makeText(Fragment_nemone.this.getActivity().getApplicationContext(), "اتصال برقرار نشد . مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // usid comes from the preferences written at login. If no login has stored it, the
                // server receives "0".
                params.put("usid", Fragment_nemone.this.sharedPreferences.getString("usid", "0"));
                params.put("name", name);
                params.put("ost", ost);
                params.put("addrs", addrs);
                params.put("codp", codp);
                params.put("tel", tel);
                params.put("pname", pname);
                params.put("teach", teach);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Declares the form-encoded content type so it matches the key-value body built by
                // getParams.
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        requestQueue.add(req);
    }
}
