/*
 * Shows the feedback entries recorded for this device and user as a one-column list that loads ten
 * rows at a time. getFeedBackListData sends the current pageIndex with the device UUID and login
 * token. Its callback replaces the list on page one and appends on later pages; on page one it
 * also derives totalPage from the reported total. The scroll listener advances pageIndex when the
 * last row comes into view and clears loadFlag, so no further page is asked for until a response
 * sets it again. Failed requests go through askAgainLater, which rewinds pageIndex so the same
 * page is asked for at the next scroll.
 */
package com.zaltevio.books.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zaltevio.books.R;
import com.zaltevio.books.base.DeviceUuidFactory;
import com.zaltevio.books.base.system.StatusBarUtil;
import com.zaltevio.books.bean.ResponseUtils;
import com.zaltevio.books.ui.adapter.FeedBackListAdapter;
import com.zaltevio.books.util.EmptyUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.FeedBackBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBackList;
import com.zsxf.framework.bean.resp.RespFeedBackListBean;
import com.zsxf.framework.request.RequsetFeedBack;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class FeedBackResultActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = FeedBackResultActivity.class.getSimpleName();
    private PromptDialog promptDialog;
    private FeedBackListAdapter fbAdapter;
    private List<FeedBackBean> dataList = new ArrayList<>();
    private RecyclerView feedback_list_rec_view;
    private ImageView ivBack;
    /**
     * One-based page number, sent with every request. The scroll listener advances it before each
     * further request; a request that fails steps it back.
     */
    private int pageIndex = 1; //默认从第一页开始请求

    /**
     * Rows per page, sent with each request and used as the divisor when totalPage is derived.
     */
    private int pageSize = 10;
    /**
     * Item count reported by the first page's response; it stays zero until then.
     */
    private int total = 0;
    /**
     * Starts at 1, so the scroll listener asks for no second page until a first-page response has
     * set the real page count.
     */
    private int totalPage = 1;

    //判断是否加载更多
    private boolean loadFlag = true;

    /**
     * Lets the scroll listener show the "no more data" prompt once per activity instance; nothing
     * sets it back to true.
     */
    private boolean showMore = true;

    private LinearLayout data_message;
    private LinearLayout no_message;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this,R.color.color_FFFFFF);
        promptDialog = new PromptDialog(this);
        //设置弹框的窗口动画
        promptDialog.setViewAnimDuration(1000);
        initView();

    }

    private void initView() {
        ivBack = this.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar),this);
        feedback_list_rec_view = findViewById(R.id.feedback_list_rec_view);
        data_message = findViewById(R.id.data_message);
        no_message = findViewById(R.id.no_message);
        // A span count of 1 makes the grid a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        feedback_list_rec_view.setLayoutManager(gridLayoutManager);
        fbAdapter = new FeedBackListAdapter(FeedBackResultActivity.this, dataList);
        feedback_list_rec_view.setAdapter(fbAdapter);
        feedback_list_rec_view.setFocusable(false);
        feedback_list_rec_view.setNestedScrollingEnabled(false);
        feedback_list_rec_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The end counts as reached when the last visible position is the final row: with
                // 10 rows, position 9 gives 9 + 1 == 10. Position 0 is excluded, so a list with a
                // single row never triggers loading.
                int currentPos = gridLayoutManager.findLastVisibleItemPosition();
                Log.d(TAG, "currentPos = " + currentPos);
                Log.d(TAG, "dataList size = " + dataList.size());

                //向上滑动最后
                if (currentPos > 0 && currentPos + 1 == dataList.size()) {

                    // Example with totalPage 3 and pageIndex 1: pageIndex becomes 2, the request
                    // goes out, and loadFlag stays false until the response or an error sets it to
                    // true again.
                    if (loadFlag && totalPage > pageIndex) {
                        //加载数据
                        pageIndex = pageIndex + 1;
                        getFeedBackListData();
                        loadFlag = false;

                    } else if (loadFlag && pageIndex >= totalPage && showMore) {
                        promptDialog.showInfo("没有更多数据...");
                        showMore = false;
                    }

                }
            }
        });

        // Loads the first page; loadFlag is still true at this point, so the first scroll to the
        // end can already act.
        getFeedBackListData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }


    public void getFeedBackListData() {
        try {

            ReqFeedBackList reqFeedBackList = new ReqFeedBackList();
            // The request identifies the device by its UUID string, and the token ties it to the
            // signed-in user.
            reqFeedBackList.setImei(String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid()));
            reqFeedBackList.setPageSize(String.valueOf(pageSize));
            reqFeedBackList.setPageIndex(String.valueOf(pageIndex));
            reqFeedBackList.setAppId("books");
            reqFeedBackList.setToken(ResponseUtils.getUserToken());
            RequsetFeedBack.getData(reqFeedBackList,new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                    askAgainLater();
                }

                @Override
                public void onResponse(String response, int id) {

                    Log.d(TAG, "返回:" + response);
                    String realResponse = ResponseBaseUtils.getRealResponse(response);

                    // Only successful responses are parsed; any other response goes through
                    // askAgainLater, the same as a network error.
                    if (ResponseUtils.isSuccess(realResponse)) {
                        //解析成功
                        Gson gson = new Gson();
                        RespFeedBackListBean respFeedBackList = gson.fromJson(realResponse, RespFeedBackListBean.class);
                        // A code other than "0" shows the "no more data" prompt and leaves
                        // pageIndex and loadFlag unchanged.
                        if (respFeedBackList != null && "0".equals(respFeedBackList.getCode())) {
                            if (EmptyUtils.isNotEmpty(respFeedBackList.getTotal()) && pageIndex == 1) {
                                total = Integer.valueOf(respFeedBackList.getTotal());
                                // Ceiling division: a total of 23 gives 2 + 1 = 3 pages, and a
                                // total of 20 gives exactly 2.
                                totalPage = (total / pageSize) + ((total % pageSize) > 0 ? 1 : 0);
                                Log.d(TAG, "返回 -total :" + total);
                                Log.d(TAG, "返回 -totalPage :" + totalPage);
                            }

                            // Scroll loading is enabled again even when the page comes back with
                            // no rows.
                            loadFlag = true;
                            // A null or empty rows list leaves both the list and the empty-state
                            // views as they were.
                            if (respFeedBackList.getRows() != null && respFeedBackList.getRows().size() > 0) {
                                data_message.setVisibility(View.VISIBLE);
                                no_message.setVisibility(View.GONE);

                                if (pageIndex == 1) {
                                    //第一次加载数据
                                    dataList = respFeedBackList.getRows();
                                    // dataList now refers to the response's own list, so the
                                    // scroll check compares against these rows plus any appended
                                    // later.
                                    fbAdapter.updateData(respFeedBackList.getRows());
                                } else {
                                    //追加数据
                                    dataList.addAll(respFeedBackList.getRows());
                                    // Both the activity's list and the adapter receive the new
                                    // rows, so dataList.size() keeps matching the rows loaded so
                                    // far for the scroll check.
                                    fbAdapter.addData(respFeedBackList.getRows());
                                }
                            }

                        } else {
                            promptDialog.showInfo("没有更多数据...");
                        }
                    } else {
                        askAgainLater();
                    }
                }
            });
        } catch (Exception e) {
            // An exception while building or sending the request ends the method silently, leaving
            // pageIndex and loadFlag as they were.
            return;
        }

    }

    /**
     * After a failed request: the page that failed is asked again at the next scroll to the end.
     */
    private void askAgainLater() {
        // Page one stays at 1: pageIndex 1 gives max(1, 0) = 1, while pageIndex 3 gives 2, which
        // the next scroll raises back to 3.
        pageIndex = Math.max(1, pageIndex - 1);
        loadFlag = true;
    }
}
