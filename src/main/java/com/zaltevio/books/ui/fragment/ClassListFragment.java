package com.zaltevio.books.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zaltevio.books.BaseFragment;
import com.zaltevio.books.R;
import com.zaltevio.books.bean.ResponseUtils;
import com.zaltevio.books.ui.adapter.ClassListAdapter;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Shows one category's entries in a single-column grid. The category id is fixed when the fragment
 * is constructed, and kept in its arguments.
 */
public class ClassListFragment extends BaseFragment {


    private RecyclerView mListRvClass;
    private List<VideoInfoBean> list = new ArrayList<>();
    private String categoryId = "";
    /**
     * How many more times a success with null rows asks again.
     */
    private int retries = 3;

    /**
     * For the system, which recreates the fragment with its saved arguments.
     */
    public ClassListFragment() {
    }

    public ClassListFragment(String id) {
        categoryId = id;
        Bundle arguments = new Bundle();
        arguments.putString("categoryId", id);
        setArguments(arguments);
    }

    private ClassListAdapter classListAdapter;
    @Override
    protected int layoutId() {
        return R.layout.fragment_class_list;
    }

    @Override
    protected void initView(View view) {

        mListRvClass = view.findViewById(R.id.class_list_rv);

    }

    @Override
    protected void initData(Context context) {
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId", "");
        }
        // This only starts the request. Rows arrive later through the callback, which replaces the
        // adapter's data; until then the adapter shows the empty list.
        getVideoList(categoryId);

        GridLayoutManager manager = new GridLayoutManager(getContext(),1);
        classListAdapter = new ClassListAdapter(list);
        mListRvClass.setAdapter(classListAdapter);
        mListRvClass.setLayoutManager(manager);
        mListRvClass.setFocusable(true);
        mListRvClass.setNestedScrollingEnabled(false);

    }

    /**
     * Requests one category's entries and puts them into the adapter. A successful response with
     * null rows sends the same request again, up to three times. An error or a non-success
     * response only logs and leaves the current list in place.
     */
    private void getVideoList(String categoryId) {

        try {

            ReqVideoBean video = new ReqVideoBean();
            video.setCategoryId(categoryId);
            video.setAppId("books");
            video.setExtData("1");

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
                        if (respVideoBean.getRows() != null) {
                            classListAdapter.replaceData(respVideoBean.getRows());
                            classListAdapter.notifyDataSetChanged();

                        } else if (retries-- > 0) {
                            getVideoList(categoryId);
                        }
                    }

                }
            });

        } catch (Exception e) {
            Log.e(TAG, "h返回:" + e);

        }
    }
}
