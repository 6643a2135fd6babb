/*
 * Binds search results to item_search_a, one row per VideoExtBean, with a title, a one-line
 * description and a cover image loaded through Glide. The description is the remark with its
 * spaces removed, or the title again when the remark is empty.
 */
package com.zaltevio.books.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaltevio.books.R;
import com.zsxf.framework.bean.VideoExtBean;

import java.util.List;

public class ASearchAdapter extends BaseQuickAdapter<VideoExtBean, BaseViewHolder> {

    public ASearchAdapter(@Nullable List<VideoExtBean> data) {
        super(R.layout.item_search_a, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoExtBean item) {
        holder.setText(R.id.item_search_a_title, item.getTitle());
        // StringUtils.isEmpty treats null and the empty string the same way, so a null remark also
        // falls back to the title.
        if (!StringUtils.isEmpty(item.getRemark())) {
            String desc = item.getRemark();
            // Only plain spaces are removed: a remark "a b c" is shown as "abc", while tabs or
            // other whitespace stay as they are.
            if (item.getRemark()
                .contains(" ")) {
                desc = item.getRemark()
                    .replaceAll(" ", "");
            }
            holder.setText(R.id.item_search_a_desc, desc);
        } else {
            holder.setText(R.id.item_search_a_desc, item.getTitle());
        }

        // Target.SIZE_ORIGINAL makes Glide decode the cover at the image's own size rather than
        // the view's, and centerCrop then fills the view.
        Glide.with(getContext())
            .load(item.getCoverImage())
            .centerCrop()
            .dontAnimate()
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .into((ImageView) holder.getView(R.id.item_search_a_img));
    }
}
