/*
 * Binds a list of SearchRecordBean to item_search, writing each item's title into the
 * item_search_title view. The @Nullable list goes straight to the BaseQuickAdapter parent.
 */
package com.zaltevio.books.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaltevio.books.Entity.SearchRecordBean;
import com.zaltevio.books.R;

import java.util.List;

/**
 * Search history chips, one per stored query.
 */
public class SearchAdapter extends BaseQuickAdapter<SearchRecordBean, BaseViewHolder> {

    public SearchAdapter(@Nullable List<SearchRecordBean> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SearchRecordBean item) {
        holder.setText(R.id.item_search_title, item.getTitle());
    }
}
