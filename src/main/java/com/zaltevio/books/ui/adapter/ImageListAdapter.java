/*
 * Loads the image at each VideoExtBean's link into item_image with Glide and shows no text, unlike
 * ClassChildListAdapter, which takes the same bean type.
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
import com.zsxf.framework.bean.VideoExtBean;

import java.util.List;

public class ImageListAdapter extends BaseQuickAdapter<VideoExtBean, BaseViewHolder> {

    public ImageListAdapter(@Nullable List<VideoExtBean> data) {
        super(R.layout.item_image, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoExtBean item) {
        // The link field, not a cover image field, is the image source here; it is decoded at
        // original size and then center-cropped.
        Glide.with(getContext())
            .load(item.getLink())
            .centerCrop()
            .dontAnimate()
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .into((ImageView) holder.getView(R.id.item_report_img));
    }
}
