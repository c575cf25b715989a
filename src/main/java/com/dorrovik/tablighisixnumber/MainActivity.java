/*
 * Hosts the reader: onCreate inflates activity_main into content_frame and, on a fresh start,
 * places MainPage in R.id.frame. The add and switch helpers run transactions on R.id.frame,
 * tagging each fragment with its simple class name, and differ in whether they replace the current
 * fragment and whether they push a back stack entry. The options menu's Go To Page item opens a
 * numeric dialog whose OK button passes the typed text to the MainPage in the frame. startMedia
 * and stopPlaying share the single mp player.
 */
package com.dorrovik.tablighisixnumber;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorrovik.fragments.MainPage;

public class MainActivity extends ParentActivity {

    Fragment fragment = null;
    /**
     * Static, so each onCreate reassigns it and every instance's helpers use the manager of the
     * most recently created activity.
     */
    public static FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    private MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(this, R.color.appColor);
        if (isTablet(this)) {
            ViewGroup view = findViewById(R.id.content_frame);
            getLayoutInflater().inflate(R.layout.activity_main, view, true);
        } else {
            ViewGroup view = findViewById(R.id.content_frame);
            getLayoutInflater().inflate(R.layout.activity_main, view, true);
        }
        fragmentManager = getSupportFragmentManager();
        // Added without a back stack entry, so Back with nothing else stacked leaves the activity
        // instead of emptying the frame. A recreated activity gets it back from its saved state.
        if (savedInstanceState == null) {
            addFragmentWithoutBackstack(new MainPage());
        }
    }

    public void addFragment(Fragment fragment) {
        fragmentTransaction = fragmentManager.beginTransaction();
        // With a back stack entry, Back reverses this add and shows the fragment underneath again.
        fragmentTransaction.add(R.id.frame, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

    public void addFragmentWithoutBackstack(Fragment fragment) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frame, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

    public void startMedia(int resource) {
        // Overwrites mp, so stopPlaying acts only on the player from the latest call.
        mp = MediaPlayer.create(this, resource);
        mp.start();
    }

    public void stopPlaying() {
        if (mp != null) {
            mp.stop();
            mp.release();
            // Clearing mp makes a repeated call do nothing.
            mp = null;
        }
    }

    public void switchFragment(Fragment fragment, int transition_animation) {
        fragmentTransaction = fragmentManager.beginTransaction();
        // The animation applies only on entry; 0 means no exit animation.
        fragmentTransaction.setCustomAnimations(transition_animation, 0);
        fragmentTransaction.replace(R.id.frame, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

    public void switchFragmentWithoutBackstack(Fragment fragment) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

    public void removeFrament(Fragment fragment) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragment);
        // The pop is queued before the removal commits, and the fragment manager runs both later
        // in that order.
        fragmentManager.popBackStack();
        fragmentTransaction.commit();
    }

    public void goTo() {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        final EditText edittext = new EditText(context);
        alert.setMessage("Enter Page No.");
        alert.setTitle("Go To Page");
        edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        alert.setView(edittext);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String pageno = edittext.getText().toString();
                // Requires the fragment currently in R.id.frame to be a MainPage, since the result
                // is cast and used directly.
                MainPage mainPage = (MainPage) getSupportFragmentManager().findFragmentById(R.id.frame);
                mainPage.goToPage(pageno);
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        alert.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.go_to_page) {
            goTo();
            return true;
        }
        // Items other than go_to_page go to the inherited handling.
        return super.onOptionsItemSelected(item);
    }


}
