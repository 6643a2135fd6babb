/*
 * Uses the same item_guji_list layout for BookTypeBean rows but sets no description text. Only the
 * title, its bracket-free copy and the bundled book image are filled in, and the constructor's
 * isGone flag controls whether the first row hides its description container.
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
import com.zaltevio.books.bean.BookTypeBean;

import java.util.List;

public class GuJiListTypeAdapter extends BaseQuickAdapter<BookTypeBean, BaseViewHolder> {

    private boolean isGone = true;

    public GuJiListTypeAdapter(@Nullable List<BookTypeBean> data, boolean isGone) {
        super(R.layout.item_guji_list, data);
        this.isGone = isGone;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BookTypeBean item) {
        holder.setText(R.id.guji_title, item.getTitle());
        // 《 and 》 are removed only for this view, so 《Poems》 shows as 《Poems》 in guji_title and as
        // Poems here.
        holder.setText(R.id.title, item.getTitle()
            .replaceAll("《", "")
            .replaceAll("》", ""));
        Glide.with(getContext())
            .load(R.mipmap.book_pic)
            .centerCrop()
            .dontAnimate()
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .into((ImageView) holder.getView(R.id.guji_img));
        // Only the row at layout position 0 has its description container hidden by isGone; every
        // other position shows it again, also in a recycled holder.
        holder.setGone(R.id.guji_desc_container, isGone && 0 == holder.getLayoutPosition());
    }
}
