/*
 * Hosts a tab strip over a pager of category lists. initView sizes the top bar and sends taps on
 * the search box to SearchActivity. initData then builds one ClassListFragment per title, pairing
 * title i with category id i, and binds the pager and tab strip together so that tab i shows page
 * i.
 */
package com.zaltevio.books.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.zaltevio.books.BaseFragment;
import com.zaltevio.books.R;
import com.zaltevio.books.base.system.StatusBarUtil;
import com.zaltevio.books.ui.activity.SearchActivity;

import java.util.ArrayList;

/**
 *分类
 */
public class ClassFragment extends BaseFragment {


    private SlidingTabLayout mTabLayout;
    private LinearLayout mSearchIndex;
    private ViewPager mVp;
    /**
     * Pages in tab order. They are filled in initData and served by MyPagerAdapter, so the size of
     * this list is the page count.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * mTitles and mCategoryIds are parallel arrays. Index i gives both the tab title and the category id
     * for that page, so both must keep the same length and order.
     */
    private final String[] mTitles = {
            "解表药", "清热药", "祛风湿药", "安神药"
    };
    private final String[] mCategoryIds = {
            "3163", "3164", "3165", "3166"
    };
    private MyPagerAdapter mAdapter;

    @Override
    protected int layoutId() {
        return R.layout.fragment_class;
    }

    @Override
    protected void initView(View view) {

        StatusBarUtil.setMyBarHeight(view.findViewById(R.id.my_topbar), getContext());
        mTabLayout = view.findViewById(R.id.tl_7);
        mVp = view.findViewById(R.id.vp);
        mSearchIndex = view.findViewById(R.id.index_search);
        mSearchIndex.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(activity, SearchActivity.class));
            }
        });


    }


    @Override
    protected void initData(Context context) {


        // Builds the pages only when the list is empty, so a second run of initData reuses the
        // same fragments instead of appending another set of four.
        if (mFragments.size() <= 0) {
            for (int i = 0; i < mTitles.length; i++) {
                mFragments.add(new ClassListFragment(mCategoryIds[i]));
            }
        }

        // Uses the child fragment manager because the pages live inside this fragment, not
        // directly in the activity.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mVp.setAdapter(mAdapter);
        // Tab titles come from mTitles while the page count comes from mFragments. Both are four
        // long because the pages were built by looping over the titles.
        mTabLayout.setViewPager(mVp, mTitles);
        mTabLayout.setIndicatorWidthEqualTitle(true);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setTabSpaceEqual(true);
        if (mTitles.length > 5) {
            mTabLayout.setTabPadding(10);
            if (mTabLayout.getCurrentTab() == 0) {
                mTabLayout.setPadding(SizeUtils.dp2px(10), 0, 0, 0);
            }
        }

    }


    /**
     * Serves pages and titles by position. getItem returns the stored instance instead of creating
     * a new page.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
