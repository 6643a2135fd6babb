/*
 * Shows each VideoExtBean as a single text label in item_class_child_list. ClassListAdapter uses
 * it for the wrapped child entries of each category and attaches the click handling itself.
 */
package com.zaltevio.books.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaltevio.books.R;
import com.zsxf.framework.bean.VideoExtBean;

import java.util.List;

public class ClassChildListAdapter extends BaseQuickAdapter<VideoExtBean, BaseViewHolder> {

    public ClassChildListAdapter(@Nullable List<VideoExtBean> data) {
        super(R.layout.item_class_child_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoExtBean item) {
        holder.setText(R.id.item_class_child_list_title, item.getTitle());
    }
}
