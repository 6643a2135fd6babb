/*
 * Shows a list of image sources given as strings, loading each one straight into item_image with
 * Glide and cropping it to fill the view.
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

import java.util.List;

public class Image1ListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Image1ListAdapter(@Nullable List<String> data) {
        super(R.layout.item_image, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        // The string is handed to Glide as it is, and the image is decoded at its original size
        // before centerCrop fits it to the view.
        Glide.with(getContext())
            .load(item)
            .centerCrop()
            .dontAnimate()
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .into((ImageView) holder.getView(R.id.item_report_img));
    }
}
