/*
 * Drives MainActivity through its public helpers and checks the effects on the fragment manager,
 * the pager, the status bar and the sound player. Each test starts from a freshly set-up activity.
 * inFrame idles the main looper before looking up the fragment in R.id.frame, because the helpers'
 * transactions only run once the looper has processed them.
 */
package com.dorrovik.tablighisixnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.dorrovik.fragments.MainPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final FragmentManager fragments = activity.getSupportFragmentManager();

    private Fragment inFrame() {
        shadowOf(Looper.getMainLooper()).idle();
        return fragments.findFragmentById(R.id.frame);
    }

    @Test
    public void homeScreenShowsMainPageInAppColorWithoutBackStack() {
        assertEquals(activity.getColor(R.color.appColor), activity.getWindow().getStatusBarColor());
        assertSame(activity.findViewById(R.id.content_frame), activity.findViewById(R.id.frame).getParent());
        assertTrue(inFrame() instanceof MainPage);
        assertSame(inFrame(), fragments.findFragmentByTag("MainPage"));
        assertEquals(0, fragments.getBackStackEntryCount());
    }

    @Test
    public void fragmentHelpersFillFrameWithOrWithoutBackStack() {
        Fragment added = new Fragment();
        activity.addFragment(added);
        assertSame(added, inFrame());
        assertSame(added, fragments.findFragmentByTag("Fragment"));
        assertEquals(1, fragments.getBackStackEntryCount());

        Fragment addedWithout = new Fragment();
        activity.addFragmentWithoutBackstack(addedWithout);
        assertSame(addedWithout, inFrame());
        assertEquals(1, fragments.getBackStackEntryCount());

        Fragment switched = new Fragment();
        activity.switchFragment(switched, android.R.anim.fade_in);
        assertSame(switched, inFrame());
        assertTrue(!added.isAdded() && !addedWithout.isAdded());
        assertEquals(2, fragments.getBackStackEntryCount());

        Fragment switchedWithout = new Fragment();
        activity.switchFragmentWithoutBackstack(switchedWithout);
        assertSame(switchedWithout, inFrame());
        assertEquals(2, fragments.getBackStackEntryCount());

        activity.removeFrament(switchedWithout);
        assertSame(addedWithout, inFrame());
        assertTrue(!switchedWithout.isAdded() && !switched.isAdded());
        assertEquals(1, fragments.getBackStackEntryCount());
    }

    @Test
    public void goToPageMovesToTypedPageAndIgnoresOtherEntries() {
        ViewPager pager = activity.findViewById(R.id.viewPager_kalma);
        String[] entries = {"3", "", "abc", "11"};
        for (String entry : entries) {
            activity.findViewById(R.id.go_to_page).performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(entry);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(7, pager.getCurrentItem());
        }
        activity.findViewById(R.id.go_to_page).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(7, pager.getCurrentItem());
    }

    @Test
    public void stopPlayingReleasesThePlayerOnce() {
        // A blank MediaInfo for any source lets the shadow player prepare and start without real
        // sound data. The create listener captures the shadow of the player the activity makes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = shadow);
        // Any resource id does: ShadowMediaPlayer stands in for the sound's data.
        activity.startMedia(R.string.app_name);
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        activity.stopPlaying();
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
        // A second stopPlaying must neither throw nor move the player out of END.
        activity.stopPlaying();
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
    }
}
