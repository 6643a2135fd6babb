/*
 * Renders each category VideoInfoBean as a title above a nested list of its child entries, laid
 * out in wrapping rows. Tapping a child either opens RechargeActivity, when the payment gate
 * applies, or opens ArticleDetailActivity with that child's link and title. The gate combines the
 * category id, InitAdConfig's pay flag and ResponseUtils' VIP state, all read at tap time rather
 * than at bind time.
 */
package com.zaltevio.books.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.zaltevio.books.R;
import com.zaltevio.books.bean.ResponseUtils;
import com.zaltevio.books.config.InitAdConfig;
import com.zaltevio.books.ui.activity.ArticleDetailActivity;
import com.zaltevio.books.ui.activity.RechargeActivity;
import com.zaltevio.books.ui.widget.FlexboxLayoutManagerCustom;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class ClassListAdapter extends BaseQuickAdapter<VideoInfoBean, BaseViewHolder> {

    public ClassListAdapter(@Nullable List<VideoInfoBean> data) {
        super(R.layout.item_class_list, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoInfoBean item) {
        holder.setText(R.id.item_class_list_title, item.getTitle());
        RecyclerView recyclerView = holder.getView(R.id.item_class_list_rv);
        // A new layout manager and child adapter are built on every bind, so a recycled holder
        // never keeps the previous category's children.
        FlexboxLayoutManagerCustom flexboxLayoutManager = new FlexboxLayoutManagerCustom(getContext(), 10);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        ClassChildListAdapter mClassChildListAdapter = new ClassChildListAdapter(item.getExtDataList());
        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.setAdapter(mClassChildListAdapter);
        // With focus and nested scrolling off, the inner list neither takes focus nor scrolls on
        // its own, so the outer list handles scrolling.
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        mClassChildListAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Category 3163 is free; others require VIP when payment is enabled
                if (!"3163".equals(item.getCategoryId())) {
                    // The tap goes to RechargeActivity and stops only when all three hold: a
                    // non-free category, payment turned on and a non-VIP user. Any other
                    // combination falls through to the detail screen.
                    if (InitAdConfig.isOpenPayFlag()) {
                        if (!ResponseUtils.isVipUser()) {
                            getContext().startActivity(new Intent(getContext(), RechargeActivity.class));
                            return;
                        }
                    }
                }

                Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
                // position indexes the same list the child adapter was built from, so it selects
                // the tapped child's link and title, which are passed under the keys sourceLink
                // and title.
                intent.putExtra("sourceLink", item.getExtDataList().get(position).getLink());
                intent.putExtra("title", item.getExtDataList().get(position).getTitle());
                getContext().startActivity(intent);
            }
        });
    }
}
