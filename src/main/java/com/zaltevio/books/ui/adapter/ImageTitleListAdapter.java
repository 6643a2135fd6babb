/*
 * Puts one string per row into item_image_title_list. ImageAdapter feeds it the single characters
 * of a title, so the title reads across its cells.
 */
package com.zaltevio.books.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaltevio.books.R;

import java.util.List;

public class ImageTitleListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageTitleListAdapter(@Nullable List<String> data) {
        super(R.layout.item_image_title_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.item_image_title_list_title, item);
    }
}
