/*
 * Pages through a fixed array of fragments in order. getItem returns the stored instances
 * themselves, and the page count equals the array length.
 */
package com.ixnenor.hapjia.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ResetPwdAdapter extends FragmentStatePagerAdapter {
    private Fragment[] mFragment;

    public ResetPwdAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        mFragment = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment[position];
    }

    @Override
    public int getCount() {
        return mFragment.length;
    }
}
