/*
 * Binds BookBean rows into whatever layout the caller passes, so that layout must contain the
 * title, title1 and desc text views.
 */
package com.zaltevio.books.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaltevio.books.R;
import com.zaltevio.books.bean.BookBean;

import java.util.List;

public class BookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {
    public BookAdapter(int layoutResId, @Nullable List<BookBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BookBean item) {
        // The 《 and 》 brackets are stripped only for this view, so 《Poems》 shows as Poems here and
        // keeps its brackets in title1.
        holder.setText(R.id.title, item.getTitle()
            .replaceAll("《", "")
            .replaceAll("》", ""));
        holder.setText(R.id.title1, item.getTitle());
        holder.setText(R.id.desc, item.getDesc());

    }
}
