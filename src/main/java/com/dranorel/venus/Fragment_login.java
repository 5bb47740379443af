/*
 * Shows the login form, and jumps straight to MainActivity when the "venusq" preferences already
 * mark the user as logged in. The two text links swap this fragment for the register or
 * password-reset fragment in the R.id.fragment_user container and keep it on the back stack. The
 * login button sends the phone, the password, an empty token and a device-derived ID as a form
 * POST through Volley. A successful reply stores the login flag and the returned usid in the same
 * preferences file, which other screens read, and then opens MainActivity.
 */
package com.dranorel.venus;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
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

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_login extends Fragment {
    Button btnLogin;
    EditText pass;
    TextView regi;
    TextView repassx;
    SharedPreferences sharedPreferences;
    private TextView txtData;
    TextView updatep;
    EditText uscell;
    /**
     * Mirrors the stored "islogin" preference. Only the exact string "true" counts, so the default
     * "0" or any other value leaves it false.
     */
    boolean islogin = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        this.sharedPreferences = getActivity().getSharedPreferences("venusq", Context.MODE_PRIVATE);
        if (this.sharedPreferences.getString("islogin", "0").equals("true")) {
            this.islogin = true;
        } else {
            this.islogin = false;
        }
        // Starting MainActivity does not end this method: the login view is still inflated, wired
        // and returned below.
        if (this.islogin) {
            Intent loginintent = new Intent(getActivity(), MainActivity.class);
            startActivity(loginintent);
        }
        this.regi = (TextView) view.findViewById(R.id.registers);
        this.regi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                Fragment frag = new Fragment_register();
                FragmentManager fragmentManager = Fragment_login.this.getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Using replace with addToBackStack lets Back return to this login form rather
                // than leaving the container empty.
                fragmentTransaction.replace(R.id.fragment_user, frag);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        this.repassx = (TextView) view.findViewById(R.id.repassx);
        this.repassx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                Fragment frag = new Fragment_repass();
                FragmentManager fragmentManager = Fragment_login.this.getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Same transaction as the register link, but it opens the password-reset fragment.
                fragmentTransaction.replace(R.id.fragment_user, frag);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        this.uscell = (EditText) view.findViewById(R.id.uscell);
        this.pass = (EditText) view.findViewById(R.id.pass);
        this.btnLogin = (Button) view.findViewById(R.id.btnLogin);
        this.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                // The token sent to the server from this button is always an empty string.
                String token = "";
                Fragment_login.this.login(Fragment_login.this.uscell.getText().toString(), Fragment_login.this.pass.getText().toString(), token, Fragment_login.getUniquePseudoID());
            }
        });
        return view;
    }

    /**
     * Builds a per-device UUID. The high half is the hash of a nine-character string: "35"
     * followed by the last digit of the length of seven Build fields. For example, a BOARD value
     * of length 12 contributes the digit 2. The low half is the hash of the serial. Each
     * String.hashCode int is widened to long for its UUID half, so the same device yields the same
     * string on every call.
     */
    public static String getUniquePseudoID() {
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        String m_szAndroidID = "";
        try {
            // SERIAL is read by reflection. Any failure, such as a missing field, a null value or
            // an access error, falls into the catch, which hashes the fixed word "serial" instead.
            // Devices handled this way differ only in the first half of the UUID.
            m_szAndroidID = Build.class.getField("SERIAL").get(null).toString();
            return new UUID(m_szDevIDShort.hashCode(), m_szAndroidID.hashCode()).toString();
        } catch (Exception e) {
            m_szAndroidID = "serial";
            return new UUID(m_szDevIDShort.hashCode(), m_szAndroidID.hashCode()).toString();
        }
    }

    /**
     * Queues one form POST on a request queue created fresh on every call. Volley delivers the
     * reply or the error to the listeners below on the main thread.
     */
    public void login(final String username, final String password, final String token, final String android_id) {
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        String url = "http://shop.example/app/logincheck.php";
        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The reply carries its real payload as a JSON string under "loginjson", so it
                    // has to be parsed a second time.
                    JSONObject obj = new JSONObject(response);
                    JSONObject objname = new JSONObject(obj.getString("loginjson"));
                    String result = objname.getString("result");
                    // usid is read before result is checked, so a reply without usid throws and
                    // shows the generic error toast even for a rejection. A result matching none
                    // of the codes below shows nothing at all.
                    String usid = objname.getString("usid");
                    if (result.equals("notregister")) {
                        Toast.makeText(Fragment_login.this.getActivity().getApplicationContext(), "هنور ثبت نام نکرده اید!", Toast.LENGTH_SHORT).show();
                    } else if (result.equals("passwoordnot")) {
                        Toast.makeText(Fragment_login.this.getActivity().getApplicationContext(), "رمز عبور را اشتباه وارد کرده اید", Toast.LENGTH_SHORT).show();
                    } else if (result.equals("offbyadmin")) {
                        Toast.makeText(Fragment_login.this.getActivity().getApplicationContext(), "حساب کاربری شما توسط مدیریت غیر فعال شده است", Toast.LENGTH_SHORT).show();
                    } else if (result.equals("oklogin")) {
                        // The flag is stored as the string "true" because onCreateView compares
                        // against exactly that text. commit writes synchronously, so the values
                        // are on disk before MainActivity starts.
                        SharedPreferences.Editor editors = Fragment_login.this.sharedPreferences.edit();
                        editors.putString("islogin", "true");
                        editors.putString("usid", usid);
                        editors.commit();
                        Intent i = new Intent(Fragment_login.this.getActivity().getApplicationContext(), MainActivity.class);
                        Fragment_login.this.startActivity(i);
                    }
                } catch (JSONException e) {
                    Toast.makeText(Fragment_login.this.getActivity().getApplicationContext(), "خطایی رخ داد مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
                    Log.wtf("logdata", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Connection failures, timeouts and non-2xx statuses all reach this listener and
                // show the same toast.
                Toast.makeText(Fragment_login.this.getActivity().getApplicationContext(), "اتصال برقرار نشد . مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("uscell", username);
                params.put("uspassword", password);
                params.put("token", token);
                params.put("androidid", android_id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        requestQueue.add(req);
    }
}
