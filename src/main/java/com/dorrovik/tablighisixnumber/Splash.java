package com.dorrovik.tablighisixnumber;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Splash extends Activity {

    Thread splashTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Waits four seconds off the UI thread, then opens MainActivity, the home screen.
        splashTimer = new Thread() {
            public void run() {
                try {
                    sleep(4000);
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    // Finishing removes the splash, so Back from MainActivity does not return here.
                    finish();
                } catch (Exception e) {
                }
            }
        };
        splashTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash, by Back or otherwise, interrupts the wait, so the home screen is not
        // opened.
        splashTimer.interrupt();
    }
}
