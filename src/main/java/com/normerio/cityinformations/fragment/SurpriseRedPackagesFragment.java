/*
 * Shows a static layout only: it inflates fragment_surprise_red_packages without attaching it to
 * the container and binds no data or listeners.
 */
package com.normerio.cityinformations.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normerio.cityinformations.R;

/**
 * 惊喜红包（首页第三个标签）
 */
public class SurpriseRedPackagesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_surprise_red_packages, container, false);
    }
}
