/*
 * Shows the entries of category 3154 in a two-column grid filled by a network request. initData
 * starts the request and then builds the adapter over list; a successful reply with rows replaces
 * the adapter's data. Taps on the first two entries always open ArticleDetailActivity. Taps on
 * later entries may first send non-VIP users to RechargeActivity.
 */
package com.zaltevio.books.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.zaltevio.books.BaseFragment;
import com.zaltevio.books.R;
import com.zaltevio.books.base.system.StatusBarUtil;
import com.zaltevio.books.bean.ResponseUtils;
import com.zaltevio.books.config.InitAdConfig;
import com.zaltevio.books.ui.activity.ArticleDetailActivity;
import com.zaltevio.books.ui.activity.RechargeActivity;
import com.zaltevio.books.ui.adapter.ImageAdapter;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ImageFragment extends BaseFragment {


    private RecyclerView mRvImage;
    private List<VideoInfoBean> list = new ArrayList<>();
    private ImageAdapter imageAdapter;
    /**
     * How many more times a success with null rows asks again.
     */
    private int retries = 3;

    @Override
    protected int layoutId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setMyBarHeight(view.findViewById(R.id.my_topbar), getContext());
        mRvImage = view.findViewById(R.id.image_rv);

    }

    @Override
    protected void initData(Context context) {


        // The request is sent before imageAdapter is assigned below. The response handler
        // therefore relies on the reply arriving after initData has finished.
        getVideoList("3154");

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        imageAdapter = new ImageAdapter(list);
        mRvImage.setAdapter(imageAdapter);
        mRvImage.setLayoutManager(manager);
        mRvImage.setFocusable(true);
        mRvImage.setNestedScrollingEnabled(false);

        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Positions 0 and 1 are free. From position 2 on, a user who is not VIP is sent to
                // RechargeActivity when the pay flag is on. For example, a non-VIP user tapping
                // position 2 with payments enabled gets the recharge screen, and the detail page
                // does not open.
                if (position > 1) {
                    if (InitAdConfig.isOpenPayFlag()) {
                        if (!ResponseUtils.isVipUser()) {
                            startActivity(new Intent(activity, RechargeActivity.class));
                            return;
                        }
                    }
                }
                Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                // Passes the entry's link, not its content, under the key sourceLink, together
                // with its title.
                intent.putExtra("sourceLink", list.get(position).getLink());
                intent.putExtra("title", list.get(position).getTitle());
                startActivity(intent);
            }
        });


    }


    /**
     * Same flow as the category list, but it sends a page size and no extData. Null rows on
     * success repeat the request, up to three times; an error or a non-success response only logs.
     */
    private void getVideoList(String categoryId) {

        try {

            ReqVideoBean video = new ReqVideoBean();
            video.setCategoryId(categoryId);
            // Asks for up to 100 entries in a single page; no further pages are requested.
            video.setPageSize("100");
            video.setAppId("books");

            RequestGetVideo.getData(video, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String s, int i) {
                    String realResponse = ResponseBaseUtils.getRealResponse(s);

                    if (ResponseUtils.isSuccess(realResponse)) {
                        Gson gson = new Gson();
                        RespVideoBean respVideoBean = gson.fromJson(realResponse, RespVideoBean.class);
                        // Null rows count as a miss. retries is shared across calls and checked
                        // before it is decremented. Starting at 3, the request repeats after the
                        // first, second and third misses, and a fourth miss ends it with retries
                        // at -1.
                        if (respVideoBean.getRows() != null) {
                            imageAdapter.replaceData(respVideoBean.getRows());
                            imageAdapter.notifyDataSetChanged();

                        } else if (retries-- > 0) {
                            getVideoList(categoryId);
                        }
                    }

                }
            });

        } catch (Exception e) {
            // Covers only building and sending the request. The callbacks run later and are
            // outside this catch.
            Log.e(TAG, "h返回:" + e);

        }
    }
}
