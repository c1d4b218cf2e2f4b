// Stand-in for XUI's FragmentAdapter (XUI isn't served): a FragmentPagerAdapter over a fixed array of fragments.
package com.xuexiang.xui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final T[] mFragments;

    public FragmentAdapter(FragmentManager fm, T[] fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }
}
