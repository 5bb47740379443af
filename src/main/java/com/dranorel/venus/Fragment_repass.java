/*
 * Builds a one-field form that posts a phone number to the server when submit is pressed, asking
 * for a new password. repass() reads a result word from the repassjson object in the reply and
 * reports it with a toast. Unlike registration, nothing navigates away on success, so the form
 * stays on screen. Malformed replies and failed connections each get their own toast.
 */
package com.dranorel.venus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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

public class Fragment_repass extends Fragment {
    EditText uscell;
    Button submit;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repass, container, false);
        this.uscell = (EditText) view.findViewById(R.id.uscell);
        this.submit = (Button) view.findViewById(R.id.submit);
        this.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                // The number is read when the tap happens and sent unchecked, so an empty field is
                // posted as an empty value.
                Fragment_repass.this.repass(Fragment_repass.this.uscell.getText().toString());
            }
        });
        return view;
    }

    public void repass(final String uscell) {
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        String url = "http://shop.example/app/repass.php";
        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // repassjson carries its object as text, so it is parsed again before result
                    // is read.
                    JSONObject objname = new JSONObject(obj.getString("repassjson"));
                    String result = objname.getString("result");
                    // Result words other than notregister and oksend produce no toast at all.
                    if (result.equals("notregister")) {
                        Toast.makeText(Fragment_repass.this.getActivity().getApplicationContext(), "با این شماره ثبت نام نشده است", Toast.LENGTH_SHORT).show();
                    } else if (result.equals("oksend")) {
                        Toast.makeText(Fragment_repass.this.getActivity().getApplicationContext(), "رمز عبور جدید برای شما پیامک شد", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Covers a non-JSON body or missing repassjson or result keys.
                    Toast.makeText(Fragment_repass.this.getActivity().getApplicationContext(), "خطایی رخ داد مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Fragment_repass.this.getActivity().getApplicationContext(), "اتصال برقرار نشد . مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Sends uscell as the only form field of the POST body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("uscell", uscell);
                return params;
            }
        };
        requestQueue.add(req);
    }
}
