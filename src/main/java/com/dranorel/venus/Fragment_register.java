/*
 * Builds a registration form and posts its name, phone and password fields to the server when
 * submit is pressed. register() sends the three values and reads a result word from the regjson
 * object in the reply. A toast reports the outcome, and on success the fragment pops itself off
 * the back stack so the user returns to the screen that opened it. Malformed replies and failed
 * connections each show their own toast.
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

public class Fragment_register extends Fragment {
    EditText name;
    EditText uscell;
    EditText pass;
    Button submit;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        this.name = (EditText) view.findViewById(R.id.name);
        this.uscell = (EditText) view.findViewById(R.id.uscell);
        this.pass = (EditText) view.findViewById(R.id.pass);
        this.submit = (Button) view.findViewById(R.id.submit);
        this.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                // The fields are read at the moment of the tap and sent as typed, empty ones
                // included, since nothing checks them first.
                Fragment_register.this.register(Fragment_register.this.name.getText().toString(), Fragment_register.this.uscell.getText().toString(), Fragment_register.this.pass.getText().toString());
            }
        });
        return view;
    }

    /**
     * The parameters are final because the anonymous request reads them later, when Volley asks
     * for the POST body.
     */
    public void register(final String usname, final String uscell, final String uspassword) {
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        String url = "http://shop.example/app/register.php";
        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // regjson holds a JSON object as text, so it is parsed a second time to reach
                    // result.
                    JSONObject objname = new JSONObject(obj.getString("regjson"));
                    String result = objname.getString("result");
                    // Only existuser and okregister are handled, and any other result word leaves
                    // the screen unchanged with no toast.
                    if (result.equals("existuser")) {
                        Toast.makeText(Fragment_register.this.getActivity().getApplicationContext(), "با این شماره قبلا ثبت نام شده است", Toast.LENGTH_SHORT).show();
                    } else if (result.equals("okregister")) {
                        Toast.makeText(Fragment_register.this.getActivity().getApplicationContext(), "ثبت نام انجام شد. وارد شوید", Toast.LENGTH_SHORT).show();
                        // Popping the back stack removes this form only after the server confirms,
                        // so a failed attempt keeps the typed values.
                        Fragment_register.this.getFragmentManager().popBackStack();
                    }
                } catch (JSONException e) {
                    // Reached when the body is not JSON or lacks regjson or result, so the user
                    // sees an error toast instead of nothing.
                    Toast.makeText(Fragment_register.this.getActivity().getApplicationContext(), "خطایی رخ داد مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for connection failures and for error status codes, which are
                // kept apart from parse errors by a different toast.
                Toast.makeText(Fragment_register.this.getActivity().getApplicationContext(), "اتصال برقرار نشد . مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Sends usname, uscell and uspassword as form fields in the POST body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("usname", usname);
                params.put("uscell", uscell);
                params.put("uspassword", uspassword);
                return params;
            }
        };
        requestQueue.add(req);
    }
}
