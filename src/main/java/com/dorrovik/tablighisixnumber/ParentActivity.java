package com.dorrovik.tablighisixnumber;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * Base of the app's activities: a content view holding R.id.content_frame, and helpers for the
 * status bar colour and the screen size.
 */
public class ParentActivity extends FragmentActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_parent);
    }

    public void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, color));
    }

    public boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
