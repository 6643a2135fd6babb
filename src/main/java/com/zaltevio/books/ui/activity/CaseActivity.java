/*
 * Hosts a two-tab pager whose pages are list fragments built for two fixed category ids, with the
 * tab strip showing matching titles. initView builds the fragments, gives the pager an adapter
 * backed by mFragments, then binds the sliding tab layout to the pager with mTitles and selects
 * the first tab. The back button finishes the activity.
 */
package com.zaltevio.books.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaltevio.books.R;
import com.zaltevio.books.base.system.StatusBarUtil;
import com.zaltevio.books.ui.fragment.ClassListFragment;

import java.util.ArrayList;

public class CaseActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mBackIv;
    private View mTopbarMy;
    private SlidingTabLayout mTabLayout;
    private ViewPager mVp;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles are matched to fragments by index, so mTitles must have one entry per fragment, in
     * the same order the fragments are added to mFragments.
     */
    private final String[] mTitles = {
            "成功案例", "失败案例"
    };
    private CaseActivity.MyPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        this.initView();
    }

    private void initView() {
        mTopbarMy = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(mTopbarMy, this);
        this.mBackIv = findViewById(R.id.iv_back);
        this.mBackIv.setOnClickListener(this);
        this.mTabLayout = findViewById(R.id.tl_7);
        mVp = findViewById(R.id.vp);
        // The first fragment, id 3167, pairs with the first title, and the second, id 3168, pairs
        // with the second.
        mFragments.add(new ClassListFragment("3167"));
        mFragments.add(new ClassListFragment("3168"));
        mAdapter = new CaseActivity.MyPagerAdapter(getSupportFragmentManager());
        mVp.setAdapter(this.mAdapter);
        this.mTabLayout.setViewPager(mVp, mTitles);
        mTabLayout.setCurrentTab(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            default:
                break;

        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from the fragment list, not the titles, so a fragment added without
            // a title makes getPageTitle read past the end of mTitles.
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
