/*
 * Shows a splash layout with three social icons that open external pages, then after three seconds
 * moves to Userverify and finishes. The delayed Runnable is kept in a field so onStop can cancel
 * it while the screen is hidden and onRestart can schedule it again. attachBaseContext wraps the
 * context with Calligraphy so the font settings apply to this screen's views.
 */
package com.dranorel.venus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashScreen extends Activity {

    /**
     * Splash delay in milliseconds, used both at first start and after a restart.
     */
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * Created on the main thread, so the Runnable runs on the UI thread and may start activities.
     */
    Handler handler = new Handler();
    Runnable verify;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImageView insta=(ImageView)findViewById(R.id.instag);
        insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url="https://www.instagram.com/examplepub";
                Intent intent=new Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
        ImageView tl=(ImageView)findViewById(R.id.telegr);
        tl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url="https://t.me/examplepub";
                Intent intent=new Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        ImageView aparact=(ImageView)findViewById(R.id.aparact);
        aparact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url="https://www.aparat.com/examplepub";
                Intent intent=new Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
        // The assignment inside the call stores the Runnable so onStop can remove the exact same
        // instance.
        handler.postDelayed(verify = new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start the user verification activity

                Intent i = new Intent(SplashScreen.this, Userverify.class);
                startActivity(i);
                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Without this, the timer would still open Userverify after the user has left the splash
        // screen.
        handler.removeCallbacks(verify);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Schedules the full 3000 ms again, not the time that was left when the activity stopped.
        handler.postDelayed(verify, SPLASH_TIME_OUT);
    }
}
