package com.dorrovik.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorrovik.islamic_knowledge.R;
import com.dorrovik.tablighisixnumber.TouchImageView;

/**
 * Shows one drawable, given by resID, in a TouchImageView.
 */
public class Page1 extends Fragment {

    TouchImageView image;
    RelativeLayout.LayoutParams params;
    RelativeLayout layout;

    int resID;

    /**
     * resID is kept only in this field, not in the arguments Bundle; an instance built by the
     * no-argument constructor has resID 0.
     */
    @SuppressLint("ValidFragment")
    public Page1(int resID) {
        this.resID = resID;
    }

    public Page1() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page1, container, false);
        image = (TouchImageView) view.findViewById(R.id.imageView_page);
        image.setImageResource(resID);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

}
