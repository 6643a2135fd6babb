/*
 * Runs the search screen: stored queries from DBUtil appear as tappable chips, and a search fills
 * a result list from several category requests. Typing, the clear button, chip taps and the search
 * button all lead to setSearch or initRecord, which switch between the record container and the
 * result container. setSearch stores a non-empty query, rebuilds the chips, gives resultList a new
 * list and fires one getVideoExtList call per category id. Each successful response appends its
 * rows to resultList and rebuilds the result adapter through initASearchList. A row tap opens
 * either RechargeActivity or ArticleDetailActivity.
 */
package com.zaltevio.books.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.SelectDialog;
import com.zaltevio.books.BaseActivity;
import com.zaltevio.books.Entity.SearchRecordBean;
import com.zaltevio.books.R;
import com.zaltevio.books.base.system.StatusBarUtil;
import com.zaltevio.books.bean.ResponseUtils;
import com.zaltevio.books.config.InitAdConfig;
import com.zaltevio.books.ui.adapter.ASearchAdapter;
import com.zaltevio.books.ui.adapter.SearchAdapter;
import com.zaltevio.books.ui.widget.FlexboxLayoutManagerCustom;
import com.zaltevio.books.util.DBUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoExtBean;
import com.zsxf.framework.bean.req.ReqVideoExtBean;
import com.zsxf.framework.bean.resp.RespVideoExtBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

/**
 * Search screen. It shows stored queries as wrapping chips, and each search queries every category
 * in mCategoryIds and merges the results into one list.
 */
public class SearchActivity extends BaseActivity {

    private View mTopbarMy;
    private ImageView mBackIv;
    private EditText mEditSearch;
    private ImageView mCancelEdit;
    private SuperTextView mBtnSearch;
    private ImageView mDelete;
    private RecyclerView mRvRecord;
    private TextView mEmptyRecord;
    private RecyclerView mListRvSearch;
    private LinearLayout mRecordContainerSearch;
    private LinearLayout mPageDefault;
    private RelativeLayout mListContainerSearch;
    private SearchAdapter searchRecordAdapter;
    private List<SearchRecordBean> recordBeanList = new ArrayList<>();
    private List<VideoExtBean> resultList = new ArrayList<>();
    /**
     * Each search sends one request per id here, so four requests per search. Every response
     * appends its rows to the shared resultList.
     */
    private final String[] mCategoryIds = {"3163", "3164", "3165", "3166"};


    @Override
    protected void initView() {
        mTopbarMy = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(mTopbarMy, this);
        mBackIv = findViewById(R.id.iv_back);
        mEditSearch = findViewById(R.id.search_edit);
        mCancelEdit = findViewById(R.id.edit_cancel);
        mBtnSearch = findViewById(R.id.search_btn);
        mDelete = findViewById(R.id.delete);
        mRvRecord = findViewById(R.id.record_rv);
        mEmptyRecord = findViewById(R.id.record_empty);

        // Back leaves through the transition-aware finish, so any shared-element return animation
        // still plays.
        mBackIv.setOnClickListener(view ->
                //结束时带转场效果
                super.supportFinishAfterTransition()
        );
        // Clearing the text also fires the TextWatcher, whose onTextChanged brings back the record
        // container; initRecord rereads the database so the chips reflect any queries stored
        // meanwhile.
        mCancelEdit.setOnClickListener(view -> {
            mEditSearch.setText("");
            initRecord();
        });
        // An empty box still searches: setSearch skips storing it, but it still sends one request
        // per category with an empty search value.
        mBtnSearch.setOnClickListener(view -> {
            setSearch(mEditSearch.getText().toString());
        });
        mDelete.setOnClickListener(view -> {
            // requireNonNull throws a NullPointerException if DBUtil.getAllSearch returns null; an
            // empty list only shows a toast and opens no dialog.
            if (Objects.requireNonNull(DBUtil.getAllSearch()).size() == 0) {
                ToastUtils.showShort("暂无可清理记录");
            } else {
                // Confirming deletes every stored query and then calls initRecord, which with an
                // empty list hides the chips and shows the empty text; cancel does nothing, and
                // setCanCancel lets the dialog be dismissed without choosing.
                SelectDialog.show(SearchActivity.this, "温馨提示", "确定清空全部记录？", "确定", (dialog, which) -> {
                    DBUtil.deleteAllSearch();
                    initRecord();
                }, "取消", (dialog, which) -> {
                }).setCanCancel(true);
            }
        });
        mRecordContainerSearch = findViewById(R.id.search_record_container);
        mListRvSearch = findViewById(R.id.search_list_rv);
        mPageDefault = findViewById(R.id.default_page);
        mListContainerSearch = findViewById(R.id.search_list_container);
        // All three callbacks set the clear button from the text, but beforeTextChanged sees the
        // old text, so the visible state is settled by the later two; only onTextChanged also
        // returns to the record view once the text is empty.
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!StringUtils.isEmpty(s)) {
                    mCancelEdit.setVisibility(View.VISIBLE);
                } else {
                    mCancelEdit.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s)) {
                    mCancelEdit.setVisibility(View.VISIBLE);
                } else {
                    mCancelEdit.setVisibility(View.GONE);
                    mRecordContainerSearch.setVisibility(View.VISIBLE);
                    mListContainerSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(s)) {
                    mCancelEdit.setVisibility(View.VISIBLE);
                } else {
                    mCancelEdit.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        initRecord();
    }

    //进行搜索
    private void setSearch(String search) {
        // StringUtils.isEmpty is true for null or zero length, so a query of only spaces is still
        // stored.
        if (!StringUtils.isEmpty(search)) {
            DBUtil.addSearch(search);
        }
        // Setting the text fires the TextWatcher again; when the call comes from a chip, this
        // fills the box with that chip's title.
        mEditSearch.setText(search);
        // Rebuilds the chips so the query just stored appears at once; a new adapter is created on
        // every call.
        initRecord();
        // A new list for each search, before the requests go out. Each response of this search then
        // appends to it, so results grow in arrival order rather than in mCategoryIds order; answers to an
        // earlier search find their list replaced and are dropped.
        resultList = new ArrayList<>();
        // Example: searching "abc" leaves an empty resultList and four pending requests, one per
        // id in mCategoryIds.
        for (int i = 0; i < mCategoryIds.length; i++) {
            getVideoExtList(mCategoryIds[i], search);
        }

    }

    private void initRecord() {
        // The field is replaced on every call; if DBUtil returns null, the chip views and the old
        // adapter stay as they were.
        recordBeanList = DBUtil.getAllSearch();
        if (recordBeanList != null) {
            if (recordBeanList.size() == 0) {
                mRvRecord.setVisibility(View.GONE);
                mEmptyRecord.setVisibility(View.VISIBLE);
            } else {
                mRvRecord.setVisibility(View.VISIBLE);
                mEmptyRecord.setVisibility(View.GONE);

                // Chips flow left to right and wrap onto new rows, aligned to the start.
                FlexboxLayoutManagerCustom mFlexboxLayoutManager = new FlexboxLayoutManagerCustom(this, 10);
                mFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW); //设置主轴排列方式
                mFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                mFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START); //设置主轴对齐方式

                searchRecordAdapter = new SearchAdapter(recordBeanList);
                mRvRecord.setLayoutManager(mFlexboxLayoutManager);
                mRvRecord.setAdapter(searchRecordAdapter);

                // The chip list takes no focus and does not take part in nested scrolling.
                mRvRecord.setFocusable(false);
                mRvRecord.setNestedScrollingEnabled(false);

                // ------------------------事件------------------------

                searchRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // position indexes recordBeanList, the same list given to this adapter, so
                        // the tapped chip's title becomes the new search.
                        setSearch(recordBeanList.get(position).getTitle());
                    }
                });
            }
        }
    }

    // 结果页
    private void initASearchList(List<VideoExtBean> list) {
        // A null or empty list shows the default page in place of the result list.
        if (list != null && list.size() > 0) {
            mListRvSearch.setVisibility(View.VISIBLE);
            mPageDefault.setVisibility(View.GONE);
        } else {
            mListRvSearch.setVisibility(View.GONE);
            mPageDefault.setVisibility(View.VISIBLE);
        }
        // A one-column grid, so results are laid out as a single vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this,
                1);

        // The adapter wraps the list passed in, which is resultList itself, so later appends change the
        // backing data.
        ASearchAdapter aSearchAdapter = new ASearchAdapter(list);

        mListRvSearch.setLayoutManager(layoutManager);
        mListRvSearch.setAdapter(aSearchAdapter);

        mListRvSearch.setFocusable(true);
        mListRvSearch.setNestedScrollingEnabled(false);

        aSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseAdapter, @NonNull View view, int position) {

                // While the pay flag is on, a user who is not a VIP is sent to RechargeActivity
                // and the article does not open.
                if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
                    startActivity(new Intent(activity, RechargeActivity.class));
                } else {
                    Intent intent = new Intent(SearchActivity.this.activity, ArticleDetailActivity.class);
                    // list is resultList at tap time, so position matches the rows appended so
                    // far.
                    intent.putExtra("sourceLink", list.get(position).getLink());
                    intent.putExtra("title", list.get(position).getTitle());
                    startActivity(intent);
                }
            }
        });
    }

    // 查询
    private void getVideoExtList(String id, String title) {
        // Each of the four calls switches to the result container and shows the loading dialog;
        // whichever callback finishes first dismisses it, even while others are still pending.
        mRecordContainerSearch.setVisibility(View.GONE);
        mListContainerSearch.setVisibility(View.VISIBLE);
        promptDialog.showLoading("搜索中...");
        // Captures the list that was current when this request was sent; onResponse compares it
        // with resultList to tell whether a newer search has started.
        final List<VideoExtBean> results = resultList;
        try {
            ReqVideoExtBean req = new ReqVideoExtBean();
            req.setCategoryId(id);
            req.setSearchVal(title);
            req.setAppId("books");
            RequestGetVideo.geVideoExt(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network error only closes the loading dialog; the results gathered so far
                    // stay on screen.
                    promptDialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    // The raw response is first unwrapped by ResponseBaseUtils, and
                    // ResponseUtils.isSuccess then judges the result.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    // A failed response, a success with null rows, or the answer to an earlier
                    // search leaves the current results unchanged.
                    if (ResponseUtils.isSuccess(realResponse)) {
                        Gson gson = new Gson();
                        RespVideoExtBean respVideoExtBean = gson.fromJson(realResponse, RespVideoExtBean.class);
                        // Example: search A sends its requests, then search B replaces resultList;
                        // when A's answer arrives, results is A's old list, so it is not equal to
                        // resultList and the rows are dropped.
                        if (results == resultList && respVideoExtBean.getRows() != null) {
                            resultList.addAll(respVideoExtBean.getRows());
                            // The adapter is rebuilt on every appended response, so the list is
                            // redrawn once per category that answers with rows.
                            initASearchList(resultList);
                            if (resultList != null && resultList.size() > 0) {
                                mListRvSearch.setVisibility(View.VISIBLE);
                                mPageDefault.setVisibility(View.GONE);
                            } else {
                                mListRvSearch.setVisibility(View.GONE);
                                mPageDefault.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // An exception while building or sending the request only closes the loading dialog;
            // nothing is added to the results.
            promptDialog.dismiss();
        }
    }

}
