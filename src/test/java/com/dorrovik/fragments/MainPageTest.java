package com.dorrovik.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrovik.islamic_knowledge.R;
import com.dorrovik.tablighisixnumber.MainActivity;
import com.dorrovik.tablighisixnumber.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

    /**
     * setup() takes the activity through create, start and resume, so the pager and its first
     * pages exist before any field below reads them.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private MainActivity activity = controller.get();
    private ViewPager pager = activity.findViewById(R.id.viewPager_kalma);

    /**
     * Jumps without smooth scrolling and idles the main looper so the fragment transactions for
     * that position have run. Only then is the adapter's item for the position looked up and cast
     * to Page1.
     */
    private Page1 pageAt(int position) {
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return (Page1) pager.getAdapter().instantiateItem(pager, position);
    }

    @Test
    public void pagerShowsTenPagesLastFirstUnderTheirTitles() {
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals(9, pager.getCurrentItem());
        // The first child of R.id.tabs holds one view per tab, in pager order, so child index and
        // pager position match.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        for (int position = 0; position < 10; position++) {
            int pageNo = 10 - position;
            assertEquals("Page No. " + pageNo, ((TextView) tabs.getChildAt(position)).getText().toString());
            ImageView image = (ImageView) pageAt(position).getView();
            int drawable = activity.getResources().getIdentifier("page" + pageNo, "drawable", activity.getPackageName());
            assertEquals(drawable, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        tabs.getChildAt(4).performClick();
        assertEquals(4, pager.getCurrentItem());

        // After recreation the frame must still hold exactly one child, and the pager must come
        // back on position 4 with page6's image, not on the opening position 9.
        activity = controller.recreate().get();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.frame)).getChildCount());
        pager = activity.findViewById(R.id.viewPager_kalma);
        ImageView restored = (ImageView) pageAt(4).getView();
        assertEquals(activity.getResources().getIdentifier("page6", "drawable", activity.getPackageName()),
                shadowOf(restored.getDrawable()).getCreatedFromResId());
    }

    /**
     * Sends a two-finger horizontal pinch centred on the view: one pointer down, a second down,
     * five moves, the second up, then the first up, spaced 20 ms apart. The second pointer's index
     * is shifted into the action bits of its down and up events, and its id is set to 1 so the two
     * pointers differ.
     */
    private static void pinch(View view, float fromSpan, float toSpan) {
        long down = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_UP};
        for (int step = 0; step < actions.length; step++) {
            // The span ramps in sixths from step 2 and holds at toSpan for the last two steps. For
            // fromSpan 200 and toSpan 300, steps 0 and 1 give 200, the moves give about 216.7,
            // 233.3, 250, 266.7 and 283.3, and the last two steps give 300.
            float span = fromSpan + (toSpan - fromSpan) * Math.max(0, Math.min(6, step - 1)) / 6;
            coords[0].x = view.getWidth() / 2f - span / 2;
            coords[1].x = view.getWidth() / 2f + span / 2;
            coords[0].y = coords[1].y = view.getHeight() / 2f;
            // ACTION_DOWN and the final ACTION_UP each carry only the first pointer. Every other
            // event carries both pointers.
            int pointers = step == 0 || step == actions.length - 1 ? 1 : 2;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, actions[step], pointers,
                    properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    /**
     * Reads the x scale out of the image matrix. Before any pinch, this is the scale that fitting
     * the image to the view produced.
     */
    private static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void pinchZoomsPageBetweenFittedSizeAndMore() {
        TouchImageView image = (TouchImageView) pageAt(9).getView();
        float fitted = scale(image);
        pinch(image, 200, 300);
        assertTrue(scale(image) > fitted * 1.2f);
        pinch(image, 300, 180);
        assertEquals(fitted, scale(image), 0.001f);
    }

    @Test
    public void interstitialShowsWhenLoadedAndIsAskedForAgain() throws InterruptedException {
        MainPage page = (MainPage) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        page.showInterstitial();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        page.showInterstitial();
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
        page.showInterstitial();
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
        page.showInterstitial();
        assertEquals(3, ShadowLog.getLogsForTag("InterstitialAd").size());

        // Destroying the activity is expected to end the page's thread within one second.
        controller.pause().stop().destroy();
        page.thread.join(1000);
        assertFalse(page.thread.isAlive());
    }
}
