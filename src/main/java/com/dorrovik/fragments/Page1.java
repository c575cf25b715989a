/*
 * Shows one page image in a TouchImageView, taking its drawable id from the arguments Bundle when
 * there is one and otherwise from the resID field.
 */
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

public class Page1 extends Fragment {

    TouchImageView image;
    RelativeLayout.LayoutParams params;
    RelativeLayout layout;

    int resID;

    /**
     * resID is kept in this field and in the arguments Bundle, so a page that the pager restores
     * through the no-argument constructor shows the same drawable.
     */
    @SuppressLint("ValidFragment")
    public Page1(int resID) {
        this.resID = resID;
        Bundle arguments = new Bundle();
        arguments.putInt("resID", resID);
        setArguments(arguments);
    }

    /**
     * Used when the framework re-creates the fragment; resID then comes from the restored
     * arguments.
     */
    public Page1() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page1, container, false);
        image = view.findViewById(R.id.imageView_page);
        if (getArguments() != null) {
            // Arguments survive re-creation, so they take precedence over the field, which the
            // no-argument constructor leaves at 0.
            resID = getArguments().getInt("resID");
        }
        image.setImageResource(resID);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

}
