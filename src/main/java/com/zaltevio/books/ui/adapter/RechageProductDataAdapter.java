/*
 * Shows recharge products as selectable cards, each with a name, a struck-through original price,
 * a sale price and a tag, and highlights the card at currentPosition. Selection lives only in
 * currentPosition: a tap stores the tapped row, reports it to the listener and rebinds every row.
 * onBindViewHolder then colours each card by comparing its own position with that value.
 * updateData replaces the contents of the list the constructor received.
 */
package com.zaltevio.books.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.coorchice.library.SuperTextView;
import com.zaltevio.books.R;
import com.zsxf.framework.bean.RechageBean;

import java.util.List;

public class RechageProductDataAdapter extends RecyclerView.Adapter<RechageProductDataAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<RechageBean> mList;
    /**
     * Starts at 0, so the first product is shown as selected before any tap.
     */
    private int currentPosition = 0;
    private OnItemClickListener onItemClickListener;
    private String type;

    public RechageProductDataAdapter(Activity activity, List<RechageBean> dates) {
        // dates must not be null, because its size is logged here first.
        Log.d("TAG--", "" + dates.size());
        this.mActivity = activity;
        this.mList = dates;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View inflate = LayoutInflater.from(mActivity)
            .inflate(R.layout.rechage_item, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(inflate);
        // The click handler is attached once per holder here rather than in onBindViewHolder, so
        // it reads the holder's adapter position at tap time instead of a position captured at
        // bind time.
        holder.itemContainer.setOnClickListener(view -> {
            currentPosition = holder.getAdapterPosition();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(currentPosition);
            }
            // Rebinding every row is what moves the highlight: the previously selected card is
            // repainted in the plain colours and the tapped card in the selected colours.
            notifyDataSetChanged();

        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Holders are kept out of the recycle pool, so a row's view is not reused for another
        // product.
        holder.setIsRecyclable(false);
        Log.d("TAG---", String.valueOf(position));
        try {
            holder.titleView.setText(mList.get(position)
                .getName());
            holder.priceView.setText("原价：¥" + mList.get(position)
                .getPrice());
            holder.salePriceView.setText("¥" + mList.get(position)
                .getSalePrice());
            // A null or empty description falls back to a fixed tag text.
            if (!StringUtils.isEmpty(mList.get(position)
                .getDescription())) {
                holder.tag.setText(mList.get(position)
                    .getDescription());
            } else {
                holder.tag.setText("史上最低");
            }
            //中划线
            holder.priceView.getPaint()
                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // Each branch sets the background, all three text colours and the tag's text colour
            // and fill. A card that changes state is therefore fully repainted, and setting only
            // some of these in one branch would leave the other state's colours behind.
            if (currentPosition == position) {
                holder.itemContainer.setBackground(mActivity.getResources()
                    .getDrawable(R.drawable.background_rechage_circle_selected));
                holder.salePriceView.setTextColor(Color.parseColor("#865705"));
                holder.titleView.setTextColor(Color.parseColor("#865705"));
                holder.priceView.setTextColor(Color.parseColor("#865705"));
                holder.tag.setTextColor(Color.parseColor("#ffffff"));
                holder.tag.setSolid(Color.parseColor("#865705"));

            } else {
                holder.itemContainer.setBackground(mActivity.getResources()
                    .getDrawable(R.drawable.background_rechage_circle));
                holder.salePriceView.setTextColor(Color.parseColor("#BCA57D"));
                holder.titleView.setTextColor(Color.parseColor("#BCA57D"));
                holder.priceView.setTextColor(Color.parseColor("#BCA57D"));
                holder.tag.setTextColor(Color.parseColor("#BCA57D"));
                holder.tag.setSolid(Color.parseColor("#FFF1D8"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView priceView;
        private SuperTextView tag;
        private TextView salePriceView;
        private LinearLayout itemContainer;

        public RecyclerViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.rechage_item_title);
            priceView = view.findViewById(R.id.rechage_item_price);
            tag = view.findViewById(R.id.rechage_item_tag);
            salePriceView = view.findViewById(R.id.rechage_item_sale_price);
            itemContainer = view.findViewById(R.id.rechage_item_container);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 更新
     *
     * @param datas
     */
    public void updateData(List<RechageBean> datas) {
        // The constructor's list is cleared in place, so the caller's list changes too.
        // currentPosition is not reset, so the same index stays selected with the new data.
        mList.clear();
        mList.addAll(datas);
        notifyDataSetChanged();
    }

}
