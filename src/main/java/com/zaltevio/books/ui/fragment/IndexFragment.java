/*
 * Home screen with a search box, two buttons that open themed lists, a "more" link that opens the
 * full-screen book-type popup, and a grid previewing up to four books. The books come from the
 * bundled book/1.json asset and are parsed into list, and the grid's adapter shows the first four.
 * Tapping a book opens ArticleDetailActivity with that book's title and content.
 */
package com.zaltevio.books.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.zaltevio.books.BaseFragment;
import com.zaltevio.books.R;
import com.zaltevio.books.base.system.StatusBarUtil;
import com.zaltevio.books.bean.BookBean;
import com.zaltevio.books.ui.activity.ArticleDetailActivity;
import com.zaltevio.books.ui.activity.LegengListActivity;
import com.zaltevio.books.ui.activity.SearchActivity;
import com.zaltevio.books.ui.adapter.GuJiListAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class IndexFragment extends BaseFragment {

    private LinearLayout mSearchIndex;
    private SuperTextView mLegendIndex,mIdentifyIndex;
    private TextView mBookMoreIndex;
    private RecyclerView mRvIndex;
    /**
     * Holds every book parsed from the asset. The grid only ever shows the first four or fewer.
     */
    private List<BookBean> list = new ArrayList<>();
    private GuJiListAdapter guJiListAdapter;


    @Override
    protected void initView(View view) {
        StatusBarUtil.setMyBarHeight(view.findViewById(R.id.my_topbar), getContext());
        mSearchIndex = view.findViewById(R.id.index_search);
        mLegendIndex = view.findViewById(R.id.index_bt1);
        mIdentifyIndex = view.findViewById(R.id.index_bt2);
        mBookMoreIndex = view.findViewById(R.id.index_book_more);
        mRvIndex = view.findViewById(R.id.index_rv);

        // Both buttons open LegengListActivity with a title, a category id and a description.
        mLegendIndex.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getActivity(), LegengListActivity.class);
                intent.putExtra("title", "中药传说");
                intent.putExtra("categoryId", "3151");
                intent.putExtra("desc", "很多中药的名称由来都有一个传说，中草药文化源远流长，为了使巳知药物知识和治疗经验保存下来，在师承口授中，前人为加深后人的印象，不仅单一传授药物性能，往往连同药物发现的过程和有关经历也一并讲述出来，这样长期流传和不断丰富的结果，形成了中药传说故事。");
                startActivity(intent);
            }
        });
        mIdentifyIndex.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getActivity(), LegengListActivity.class);
                intent.putExtra("title", "中药鉴定");
                intent.putExtra("categoryId", "3152");
                intent.putExtra("desc", "中药鉴定，主要的技术方法有中药来源植 (动) 物鉴定、药材性状鉴定、药材显微鉴定、药材理化鉴定、生物检定，简称为 \"五大鉴定法\"。别外还有原植物形态鉴定、水试等方法，通过鉴定对中药的品种、纯度、质量进行评价。");
                startActivity(intent);
            }
        });

        mBookMoreIndex.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The popup receives this fragment's activity so that its item taps can start
                // BookTypeActivity.
                new XPopup.Builder(getContext())
                        .isLightStatusBar(true)
                        .autoOpenSoftInput(false)
                        .asCustom(new CustomFullScreenPopup(getContext(), activity))
                        .show();
            }
        });



        mSearchIndex.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(activity, SearchActivity.class));
            }
        });

    }

    @Override
    protected void initData(Context context) {
        // Fills list from the asset. initList runs inside that call and again here, and each run
        // creates a new adapter over the current list.
        getVideoList("3153");
        initList();


    }

    private void initList() {

        GridLayoutManager manager = new GridLayoutManager(context, 3);

        // The first item spans the full row
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 3;
                }
                return 1;
            }
        });

        // Shows at most four books. With ten parsed, the adapter gets a view of indexes 0 to 3;
        // with three parsed, it gets the whole list.
        guJiListAdapter = new GuJiListAdapter(list.size() > 4 ? list.subList(0, 4) : list, false);
        mRvIndex.setLayoutManager(manager);
        mRvIndex.setAdapter(guJiListAdapter);
        mRvIndex.setFocusable(false);
        mRvIndex.setNestedScrollingEnabled(false);

        // Grid position i matches index i in list, because the adapter shows the start of list in
        // the same order.
        guJiListAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
            intent.putExtra("title",list.get(i).getTitle());
            // Unlike the image list, the detail page here receives the book's text directly
            // instead of a link.
            intent.putExtra("content",list.get(i).getContent());
            startActivity(intent);

        });

    }

    private void getVideoList(String categoryId) {

        try {

            // Reads from the app's assets. If reading or parsing fails, the catch logs the error
            // and list stays empty, so the grid shows no books.
            String json = ResourceUtils.readAssets2String("book/1.json");
            Type type = new TypeToken<List<BookBean>>() {
            }.getType();
            list.addAll(new Gson().fromJson(json, type));
            initList();

        } catch (Exception e) {
            Log.e(TAG, "h返回:" + e);

        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_index;
    }


}
