/*
 * Decides where the user goes at launch. If the stored "venusq" flag is exactly "true", it
 * forwards to MainActivity and finishes; otherwise it shows Fragment_login in fragment_user.
 * MainActivity runs the same check in reverse, so the flag decides which of the two activities
 * stays open.
 */
package com.dranorel.venus;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class Userverify extends AppCompatActivity {
    boolean islogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userverify);
        SharedPreferences sharedPreferences = getSharedPreferences("venusq", MODE_PRIVATE);
        // A missing key defaults to "0", so anything other than the exact string "true" means
        // logged out.
        if (sharedPreferences.getString("islogin","0").equals("true")){
            islogin =true;

        }else {
            islogin =false;
        }

        if (islogin){
            Intent loginintent = new Intent(this, MainActivity.class);
            startActivity(loginintent);
            // finish plus return removes this activity from the back stack and skips adding the
            // login fragment.
            finish();
            return;
        }

        // Only on first creation, so a recreated activity keeps its restored login fragment
        // instead of adding a second one.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment_login home_fragment=new Fragment_login();
            fragmentTransaction.add(R.id.fragment_user,home_fragment);
            fragmentTransaction.commit();
        }
    }
}
