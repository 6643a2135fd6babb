/*
 * Shows feedback entries, each with a masked phone number, its creation time, the opinion text
 * and, when one exists, a reply. The list passed to the constructor is kept by reference.
 * updateData and addData change that same list and then ask RecyclerView to redraw every row.
 */
package com.zaltevio.books.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.books.R;
import com.zaltevio.books.component.JustifyTextView;
import com.zaltevio.books.util.EmptyUtils;
import com.zsxf.framework.bean.FeedBackBean;

import java.util.List;

public class FeedBackListAdapter extends RecyclerView.Adapter<FeedBackListAdapter.RecyclerViewHolder> {

    private String TAG = "FeedBackListAdapter";
    private Activity mActivity;
    private List<FeedBackBean> mList;
    private int currentPosition = -1;
    private FeedBackListAdapter.OnItemClickListener onItemClickListener;

    public FeedBackListAdapter(Activity activity, List<FeedBackBean> dates) {
        // dates must not be null, because its size is read for this log before anything else.
        Log.d("TAG--", "" + dates.size());
        this.mActivity = activity;
        this.mList = dates;
    }

    public void setOnItemClickListener(FeedBackListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mActivity)
            .inflate(R.layout.item_feedback_list, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // An exception while binding a row is printed and swallowed, so that row keeps whatever
        // the holder showed before.
        try {
            FeedBackBean bean = mList.get(position);
            holder.phone_txt.setText(getPhoneString(bean.getPhone()));
            holder.create_time_txt.setText(bean.getCreateTime());
            holder.opinion_txt.setText(bean.getOpinion());
            // The reply block is hidden again when there is no reply, so a recycled holder does
            // not keep an earlier entry's reply.
            if (EmptyUtils.isNotEmpty(bean.getReply())) {
                holder.reply_container.setVisibility(View.VISIBLE);
                holder.reply_txt.setText(bean.getReply());
            } else {
                holder.reply_container.setVisibility(View.GONE);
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

        private LinearLayout opinion_container;
        private LinearLayout reply_container;
        private TextView phone_txt;
        private TextView create_time_txt;
        private JustifyTextView opinion_txt;
        private JustifyTextView reply_txt;

        public RecyclerViewHolder(View view) {
            super(view);
            opinion_container = view.findViewById(R.id.opinion_container);
            reply_container = view.findViewById(R.id.reply_container);
            phone_txt = view.findViewById(R.id.phone_txt);
            create_time_txt = view.findViewById(R.id.create_time_txt);
            opinion_txt = view.findViewById(R.id.opinion_txt);
            reply_txt = view.findViewById(R.id.reply_txt);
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
    public void updateData(List<FeedBackBean> datas) {
        // mList is the caller's list object, so clearing it here also empties that list before the
        // new entries are copied in.
        mList.clear();
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 追加
     *
     * @param datas
     */
    public void addData(List<FeedBackBean> datas) {
        // Appends after the current entries, but still redraws every row and not only the new
        // ones.
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Keeps the first three and last two characters with six asterisks between them, so
     * "13812345678" becomes "138******78". A null or empty value, or one shorter than six
     * characters, is returned unchanged.
     */
    private String getPhoneString(String phone) {

        if (EmptyUtils.isNotEmpty(phone)&&phone.length() >= 6) {
            return phone.substring(0, 3) + "******" + phone.substring(phone.length() - 2);
        } else {
            return phone;
        }
    }

}
