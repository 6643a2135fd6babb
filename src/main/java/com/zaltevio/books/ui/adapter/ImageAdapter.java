/*
 * Shows each VideoInfoBean as its cover image, with its title spelled out one character per cell
 * in a nested horizontal list that ImageTitleListAdapter fills.
 */
package com.zaltevio.books.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaltevio.books.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<VideoInfoBean, BaseViewHolder> {

    public ImageAdapter(@Nullable List<VideoInfoBean> data) {
        super(R.layout.item_image1, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoInfoBean item) {
        Glide.with(getContext())
            .load(item.getCoverImage())
            .centerCrop()
            .dontAnimate()
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .into((ImageView) holder.getView(R.id.item_img));

        // Split the title into single characters, shown one per cell
        String title = item.getTitle();
        // Every char becomes its own cell, so a three-character title gives three cells and an
        // empty title gives an empty inner list.
        char[] titleList = title.toCharArray();
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < titleList.length; i++) {
            stringList.add(String.valueOf(titleList[i]));
        }
        RecyclerView recyclerView = holder.getView(R.id.title_rv);
        // A span count of 1 with horizontal orientation places all the cells in a single row that
        // scrolls sideways.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        manager.setOrientation(GridLayoutManager.HORIZONTAL);
        // A new inner adapter is built from this item's title on each bind, so a recycled holder
        // shows the new title's characters and not the old ones.
        ImageTitleListAdapter adapter = new ImageTitleListAdapter(stringList);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);

    }
}
