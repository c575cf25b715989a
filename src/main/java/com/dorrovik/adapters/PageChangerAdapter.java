package com.dorrovik.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorrovik.fragments.Page1;
import com.dorrovik.islamic_knowledge.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Serves pageCount image pages in reverse order, so position 0 holds the last page.
 */
public class PageChangerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Integer> pagerItems = new ArrayList<>();
    int pageCount = 0;
    ArrayList<String> titlesList = new ArrayList<>();

    public PageChangerAdapter(Context context, FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager);
        this.pageCount = pageCount;
        // Drawable names are images_name plus 1..pageCount, so resources must be numbered from 1;
        // a missing name yields id 0.
        for (int i = 1; i <= pageCount; i++) {
            pagerItems.add(context.getResources().getIdentifier(context.getString(R.string.images_name) + i, "drawable", context.getPackageName()));
        }
        // Titles run from 0 to pageCount, one more than the pages. After reversal, position p
        // reads "Page No. (pageCount - p)": with 10 pages, position 0 is "Page No. 10", and "Page
        // No. 0" is never shown.
        for (int j = 0; j <= pageCount; j++) {
            titlesList.add("Page No. " + j);
        }
        // Pages are shown last-to-first, so both lists are reversed
        Collections.reverse(titlesList);
        Collections.reverse(pagerItems);
    }

    @Override
    public Fragment getItem(int position) {
        return new Page1(pagerItems.get(position));
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titlesList.get(position);
    }
}
