/*
 * Shows the book as a pager of page images built by PageChangerAdapter from the total_pages
 * resource, with a tab strip of titles and an interstitial ad. onActivityCreated relies on
 * totalPages from onCreateView and starts a thread that posts a tick to mHandler every two
 * minutes. A tick shows the ad only while statusThread is true, which onResume sets and onPause
 * and onDestroyView clear. goToPage maps a page number to its reversed pager position.
 */
package com.dorrovik.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorrovik.adapters.PageChangerAdapter;
import com.dorrovik.islamic_knowledge.R;
import com.dorrovik.tablighisixnumber.MainActivity;

public class MainPage extends Fragment {
    MainActivity context;
    private int totalPages;
    ViewPager viewPager;
    private InterstitialAd mInterstitialAd;
    AdView mAdView;
    AdRequest adRequest;
    boolean statusThread;
    Thread thread;
    /**
     * Created with the fragment, so ticks posted from the timer thread run on the constructing
     * thread's looper.
     */
    Handler mHandler = new Handler();

    public MainPage() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_page, container, false);
        // The resource must hold a plain integer, or parseInt throws here.
        totalPages = Integer.parseInt(getString(R.string.total_pages));
        statusThread = true;
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = (MainActivity) getActivity();
        // Views are looked up in the activity's layout, not in this fragment's view.
        viewPager = context.findViewById(R.id.viewPager_kalma);
        FragmentManager fragmentManager = getFragmentManager();
        PageChangerAdapter adapterViewPager = new PageChangerAdapter(getContext(), fragmentManager, totalPages);
        viewPager.setAdapter(adapterViewPager);
        PagerSlidingTabStrip tabsStrip = context.findViewById(R.id.tabs);
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_ad));
        mInterstitialAd.loadAd(adRequest);
        tabsStrip.setViewPager(viewPager);
        // Index totalPages is one past the last position, and ViewPager clamps it to totalPages -
        // 1, which holds the first page: with 10 pages the pager opens on "Page No. 1".
        viewPager.setCurrentItem(totalPages);
        showafterSomeInterval();
    }

    // Tries to show an interstitial every two minutes while the page is active
    public void showafterSomeInterval() {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop runs until onDestroyView interrupts the sleep; statusThread only decides
                // whether each posted tick shows the ad.
                while (true) {
                    try {
                        Thread.sleep(120000);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (statusThread)
                                    showInterstitial();
                            }
                        });

                    } catch (Exception e) {
                        // Interrupting the sleep throws InterruptedException, which ends the loop
                        // and the thread.
                        return;
                    }
                }
            }
        });
        thread.start();
    }

    public void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // After showing, a fresh ad is requested ten seconds later, so the tick two minutes on
            // can find one loaded.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd.loadAd(adRequest);
                }
            }, 10 * 1000);
        } else {
            // Nothing is loaded yet, so this tick only requests an ad for a later tick.
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        statusThread = false;
        thread.interrupt();
        Log.e("Sam", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("Sam", "OnResume");
        statusThread = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("Sam", "onPause");
        statusThread = false;
    }

    public void goToPage(String text) {
        if (text != null && !text.isEmpty()) {
            try {
                int pageNo = Integer.parseInt(text);
                // Example with 10 pages: text "3" gives position 7, titled "Page No. 3". Numbers
                // above totalPages are ignored, and non-numeric or overflowing text is swallowed
                // by the catch, leaving the pager where it was.
                if (pageNo <= totalPages) {
                    viewPager.setCurrentItem(totalPages - pageNo);
                }
            } catch (Exception ex) {

            }
        }
    }

}
