/*
 * Binds BookBean rows to item_guji_list, filling the title twice (once without the 《 》 brackets),
 * the description and the same bundled book image on every row. The isGone flag from the
 * constructor can hide the first row's description block.
 */
package com.zaltevio.books.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaltevio.books.R;
import com.zaltevio.books.bean.BookBean;

import java.util.List;

public class GuJiListAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {
    private boolean isGone = true;

    public GuJiListAdapter(@Nullable List<BookBean> data, boolean isGone) {
        super(R.layout.item_guji_list, data);
        this.isGone = isGone;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BookBean item) {
        holder.setText(R.id.guji_title, item.getTitle());
        holder.setText(R.id.guji_desc, item.getDesc());
        holder.setText(R.id.title, item.getTitle()
            .replaceAll("《", "")
            .replaceAll("》", ""));
        // The image is a fixed local resource, not taken from the item, so every row shows the
        // same picture.
        Glide.with(getContext())
            .load(R.mipmap.book_pic)
            .centerCrop()
            .dontAnimate()
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .into((ImageView) holder.getView(R.id.guji_img));
        // isGone is applied only at layout position 0; a holder bound elsewhere shows its
        // description.
        holder.setGone(R.id.guji_desc_container, isGone && 0 == holder.getLayoutPosition());
    }
}
