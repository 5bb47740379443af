/*
 * Runs the app's main screen. On start it checks connectivity, requires a stored login flag in the
 * "venusq" preferences (otherwise it hands off to Userverify and finishes), requests the user's
 * profile over HTTP into ProfileModel, and places the home fragment in fragment_container. Taps on
 * the bottom bar, the toolbar icons, the right-side drawer and a social popup either swap a
 * fragment into that container with a back-stack entry or open an external URI through
 * ACTION_VIEW. Back closes the drawer first, then pops fragments, and only leaves the activity
 * when the back stack is empty.
 */
package com.dranorel.venus;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dranorel.venus.Model.ProfileModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PopupMenu.OnMenuItemClickListener so the popup opened from the social icon reports
 * its clicks to onMenuItemClick.
 */
public class MainActivity extends AppCompatActivity  implements  PopupMenu.OnMenuItemClickListener {
    LinearLayout phone,site;
    ImageView navy2;
    /**
     * Preferences file "venusq": read here for the "islogin" flag and for "usid", which user()
     * sends to the server, and cleared completely by the drawer's logout item.
     */
    SharedPreferences sharedPreferences;
    /**
     * Becomes true only when the stored flag is exactly "true"; otherwise onCreate leaves before
     * anything reads it.
     */
    boolean islogin=false;
    /**
     * The drawer opens and closes from the right edge, and onBackPressed checks it before popping
     * fragments.
     */
    DrawerLayout drawerLayout2;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be assigned before the login check and before user(), because both read from it.
        sharedPreferences = getSharedPreferences("venusq", MODE_PRIVATE);

        // show() does not block, so onCreate keeps running behind the dialog; the dialog's OK
        // button finishes the activity.
        if (!isConnected(MainActivity.this)) buildDialog(MainActivity.this).show();
        else {

            setContentView(R.layout.activity_main);

        }
        // A missing key yields "0", so a fresh install routes to login; the return keeps a
        // finishing activity from wiring views or sending the profile request.
        if (sharedPreferences.getString("islogin","0").equals("true")){
            islogin =true;

        }else {

            Intent loginintent = new Intent(this, Userverify.class);
            startActivity(loginintent);
            finish();
            return;
        }
        // Asynchronous: the profile lands in ProfileModel later, and the drawer header reads it
        // only when the drawer is opened.
        user();
        // Only on first creation; after a recreation the fragment manager restores the existing
        // fragment, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment_listcatparent home_fragment=new Fragment_listcatparent();
            // Added without a back-stack entry, so back from the home fragment reaches
            // super.onBackPressed and leaves the activity.
            fragmentTransaction.add(R.id.fragment_container,home_fragment);
            fragmentTransaction.commit();
        }
        phone=(LinearLayout)findViewById(R.id.phone);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url="tel:02100000000";
                // for starting activity from current activity
                Intent intent=new Intent(android.content.Intent.ACTION_VIEW);
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in; it does
                // not place the call.
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });


        LinearLayout homef=(LinearLayout)findViewById(R.id.homef);
        homef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new MainActivity on top of this one instead of resetting the fragment
                // container, so each tap adds another instance to the task.
                Intent intent=new Intent(MainActivity.this,MainActivity.class);
                startActivity(intent);
            }
        });
        site=(LinearLayout)findViewById(R.id.site);
        site.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url="http://publisher.example";
                // for starting activity from current activity
                Intent intent=new Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        LinearLayout shopcc=(LinearLayout)findViewById(R.id.shopcc);
        shopcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fragmentTransactionf=getSupportFragmentManager().beginTransaction();
                Fragment_card nt=new Fragment_card();
                // replace plus addToBackStack lets onBackPressed pop back to whichever fragment
                // was showing before.
                fragmentTransactionf.replace(R.id.fragment_container,nt);
                fragmentTransactionf.addToBackStack(null);
                fragmentTransactionf.commit();
            }
        });


        ImageView searchv=(ImageView) findViewById(R.id.searchv);
        searchv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View w) {
                FragmentTransaction fragmentTransactionf=getSupportFragmentManager().beginTransaction();
                Fragment_shop nt=new Fragment_shop();
                fragmentTransactionf.replace(R.id.fragment_container,nt);
                fragmentTransactionf.addToBackStack(null);
                fragmentTransactionf.commit();

            }
        });

        ImageView social=(ImageView) findViewById(R.id.soivs);
        social.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchored to the tapped icon; item clicks are routed to onMenuItemClick through
                // the listener set on the next line.
                PopupMenu popup = new PopupMenu(MainActivity.this, v);
                popup.setOnMenuItemClickListener(MainActivity.this);
                popup.inflate(R.menu.popup_menu);
                popup.show();
            }
        });






        drawerLayout2 =(DrawerLayout) findViewById(R.id.drawer_layout);
        navy2=(ImageView)findViewById(R.id.navy2);
        navy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View w) {
                drawerLayout2.openDrawer(Gravity.RIGHT);
                // Header text is filled each time the drawer opens, so the name and phone appear
                // once user() has stored them; before that the fields show whatever ProfileModel
                // currently holds.
                TextView textViewv = (TextView) findViewById(R.id.usernameshowv);
                textViewv.setText(ProfileModel.getUsnamer());
                TextView textViewvg = (TextView) findViewById(R.id.uscellshow);
                textViewvg.setText(ProfileModel.getUscellr());
            }
        });

        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view2);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Fragment cases replace the container and push a back-stack entry; URL cases open
                // an external viewer and leave the fragment stack unchanged.
                switch (item.getItemId()) {

                    case R.id.newsqq: {
                        FragmentTransaction fragmentTransactionf=getSupportFragmentManager().beginTransaction();
                        Fragment_lists nt=new Fragment_lists();
                        fragmentTransactionf.replace(R.id.fragment_container,nt);
                        fragmentTransactionf.addToBackStack(null);
                        fragmentTransactionf.commit();                        break;
                    }
                    case R.id.about: {
                        Fragment nextFrag= new Fragment_page();
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        Bundle bundle=new Bundle();
                        // Fragment_page takes its page id as the string argument "id"; this item
                        // passes "5" and the tamas item passes "15".
                        String id="5";
                        bundle.putString("id",id);
                        nextFrag.setArguments(bundle);
                        fragmentTransaction.replace(R.id.fragment_container, nextFrag);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                        break;
                    }
                    case R.id.tamas: {
                        Fragment nextFrag2= new Fragment_page();
                        FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();
                        Bundle bundle2=new Bundle();
                        String id2="15";
                        bundle2.putString("id",id2);
                        nextFrag2.setArguments(bundle2);
                        fragmentTransaction2.replace(R.id.fragment_container, nextFrag2);
                        fragmentTransaction2.addToBackStack(null);
                        fragmentTransaction2.commit();
                        break;
                    }
                    case R.id.shopqq: {
                        FragmentTransaction fragmentTransactionfs=getSupportFragmentManager().beginTransaction();
                        Fragment_shop nts=new Fragment_shop();
                        fragmentTransactionfs.replace(R.id.fragment_container,nts);
                        fragmentTransactionfs.addToBackStack(null);
                        fragmentTransactionfs.commit();
                        break;
                    }
                    case R.id.nemone: {
                        FragmentTransaction fragmentTransactionn=getSupportFragmentManager().beginTransaction();
                        fragmentTransactionn.replace(R.id.fragment_container,new Fragment_nemone());
                        fragmentTransactionn.addToBackStack(null);
                        fragmentTransactionn.commit();
                        break;
                    }

                    case R.id.aboutc: {
                        String aboutc="http://publisher.example/images/venusp.pdf";
                        Intent intent=new Intent(android.content.Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(aboutc));
                        startActivity(intent);
                        break;
                    }
                    case R.id.dvd: {
                        String dvd="http://publisher.example/page/%D8%A7%D8%AC%D8%B1%D8%A7%DB%8C-%D8%B5%D8%AD%DB%8C%D8%AD-DVD";
                        Intent intent=new Intent(android.content.Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(dvd));
                        startActivity(intent);
                        break;
                    }
                    case R.id.siteurl: {
                        String url="http://publisher.example";
                        // for starting activity from current activity
                        Intent intent=new Intent(android.content.Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;
                    }
                    case R.id.tanzivm: {
                        // Clearing the whole file removes both "islogin" and "usid", so
                        // MainActivity and Userverify both treat the user as logged out.
                        SharedPreferences.Editor editor = getSharedPreferences("venusq", MODE_PRIVATE).edit();
                        editor.clear();
                        editor.commit();
                        Intent loginintent = new Intent(MainActivity.this,Userverify.class);
                        // NEW_TASK together with CLEAR_TASK drops this activity and the rest of
                        // the task, so back cannot return to the logged-in screens.
                        loginintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(loginintent);
                        break;
                    }

                }
                // Runs after every item, including ids that match no case.
                drawerLayout2.closeDrawer(Gravity.RIGHT);
                // Returning false means the navigation view does not show the tapped item as
                // selected.
                return false;
            }
        });




    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The toast joins a fixed prefix with the item's title and is shown for any item,
        // including ones that fall through to the default case.
        Toast.makeText(MainActivity.this, "درحال انتقال به " + item.getTitle(),
                Toast.LENGTH_LONG).show();

        switch (item.getItemId()) {
            case R.id.telegrams:

                String telegramUrl="https://t.me/examplepub";
                Intent telegramIntent=new Intent(android.content.Intent.ACTION_VIEW);
                telegramIntent.setData(Uri.parse(telegramUrl));
                startActivity(telegramIntent);
                return true;
            case R.id.instagrams:

                String instagramUrl="https://www.instagram.com/examplepub";
                Intent instagramIntent=new Intent(android.content.Intent.ACTION_VIEW);
                instagramIntent.setData(Uri.parse(instagramUrl));
                startActivity(instagramIntent);
                return true;
            case R.id.aparats:
                String aparatUrl="https://www.aparat.com/examplepub";
                Intent aparatIntent=new Intent(android.content.Intent.ACTION_VIEW);
                aparatIntent.setData(Uri.parse(aparatUrl));
                startActivity(aparatIntent);
                return true;
            // Returning false for unknown items tells the popup the click was not handled.
            default:
                return false;
        }
    }

    @Override
    public void onBackPressed() {

        // An open drawer takes priority: one back press only closes it.
        if (drawerLayout2.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout2.closeDrawer(Gravity.RIGHT);

        } else {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            // With no fragment entries left, only the home fragment remains and the activity's
            // default back behaviour applies.
            if (count == 0) {
                super.onBackPressed();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }

    }

    /**
     * Returns true only when an active network exists and is connected or connecting and the Wi-Fi
     * or mobile network also reports connected or connecting; an active network of any other type
     * yields false.
     */
    public boolean isConnected(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();

        if (netinfo != null && netinfo.isConnectedOrConnecting()) {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))
                return true;
            else return false;
        } else
            return false;
    }

    /**
     * Returns the builder rather than a dialog so the caller decides when to show it; OK finishes
     * the activity that owns the listener.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("عدم اتصال به اینترنت");
        builder.setMessage("اتصال شما به اینترنت برقرار نیست. جهت استفاده از طبیب، باید به اینترنت متصل باشید");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();

            }
        });

        return builder;
    }

    /**
     * Posts form field "usid" (sent as "0" when none is stored) and expects JSON whose "getusname"
     * value is parsed again as a JSON object holding usnamer, uscellr and cardc, which are copied
     * into ProfileModel.
     */
    public void user() {
        // A new queue is created on every call; only one request is added to it.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        String url = "http://publisher.example/app/username.php";


        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try{
                    final JSONObject obj = new JSONObject(response);
                    // getString returns the nested value as text whether it was sent as a quoted
                    // string or as an object, and that text is parsed again here.
                    JSONObject objname= new JSONObject(obj.getString("getusname"));

                    final String usnamer=objname.getString("usnamer");
                    final String uscellr=objname.getString("uscellr");
                    final String cardc=objname.getString("cardc");
                    ProfileModel.setUsnamer(usnamer);
                    ProfileModel.setUscellr(uscellr);
                    ProfileModel.setcardc(cardc);

                    Log.wtf("lsogdata",usnamer+sharedPreferences.getString("usid","0"));

                }catch (JSONException e){
                    Log.wtf("logdata",e.toString());

                }




            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.wtf("dataaa",error.toString());
            }
        }){
            // Volley sends these pairs form-encoded as the POST body.
            protected Map<String, String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("usid",sharedPreferences.getString("usid","0"));
                return params;
            }
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type","application/x-www-form-urlencoded");
                return params;
            }
        };
        // 10000 ms initial timeout and up to 5 retries; with the default backoff multiplier of 1,
        // each retry doubles the timeout: 10 s, 20 s, 40 s and so on.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 5, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

    }
}
