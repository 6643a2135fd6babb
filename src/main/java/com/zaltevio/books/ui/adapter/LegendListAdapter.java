/*
 * Lists VideoInfoBean titles in item_search after removing either of two fixed Chinese phrases, so
 * only the remaining shorter text is shown.
 */
package com.zaltevio.books.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaltevio.books.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class LegendListAdapter extends BaseQuickAdapter<VideoInfoBean, BaseViewHolder> {

    public LegendListAdapter(@Nullable List<VideoInfoBean> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoInfoBean item) {
        String title = item.getTitle();
        // replaceAll removes every occurrence, not only a trailing one. Both checks run, so a
        // title holding both phrases loses both.
        if(title.contains("的传说故事")){
            title = title.replaceAll("的传说故事","");
        }
        if(title.contains("的鉴别方法")){
            title = title.replaceAll("的鉴别方法","");
        }
        holder.setText(R.id.item_search_title, title);
    }
}
