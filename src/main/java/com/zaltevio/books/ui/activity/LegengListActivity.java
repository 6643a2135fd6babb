/*
 * Shows the articles of one category, fetched from the video-list service and laid out in wrapping
 * rows. initData reads the title, description and category id from the launching Intent, falls
 * back to built-in defaults for empty values, sends the request and then sets up the list. Tapping
 * an item opens ArticleDetailActivity with that item's link and title. When paid mode is on, a
 * non-VIP user viewing a list whose title lacks "传说" is sent to RechargeActivity instead. A
 * successful response refills the shared list in place.
 */
package com.zaltevio.books.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.zaltevio.books.BaseActivity;
import com.zaltevio.books.R;
import com.zaltevio.books.base.system.StatusBarUtil;
import com.zaltevio.books.bean.ResponseUtils;
import com.zaltevio.books.config.InitAdConfig;
import com.zaltevio.books.ui.adapter.LegendListAdapter;
import com.zaltevio.books.ui.widget.FlexboxLayoutManagerCustom;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

//传说列表
public class LegengListActivity extends BaseActivity {
    private TextView mTitleTop;
    private ImageView mBackIv;
    private RecyclerView mRvList;
    private List<VideoInfoBean> list = new ArrayList<>();
    private LegendListAdapter legendListAdapter;
    /**
     * How many more times a success with null rows asks again.
     */
    private int retries = 3;
    private TextView mDescTop;
    private View mTopbarMy;


    @Override
    protected void initView() {
        mTopbarMy = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(mTopbarMy,this);
        mBackIv = findViewById(R.id.iv_back);
        // The back arrow finishes through supportFinishAfterTransition, so a shared-element return
        // transition can run.
        mBackIv.setOnClickListener(v->{
            supportFinishAfterTransition();
        });
        mRvList = findViewById(R.id.list_rv);
        mTitleTop = findViewById(R.id.top_title);
        mDescTop = findViewById(R.id.top_desc);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_legeng_list;
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        String categoryId = getIntent().getStringExtra("categoryId");
        String desc = getIntent().getStringExtra("desc");

        // A null or empty title falls back to the default title, which contains "传说" and so keeps
        // the items open to non-VIP users.
        mTitleTop.setText(StringUtils.isEmpty(title) ? "中药传说" : title);
        mDescTop.setText(StringUtils.isEmpty(desc)  ? "很多中药的名称由来都有一个传说，中草药文化源远流长，为了使巳知药物知识和治疗经验保存下来，在师承口授中，前人为加深后人的印象，不仅单一传授药物性能，往往连同药物发现的过程和有关经历也一并讲述出来，这样长期流传和不断丰富的结果，形成了中药传说故事。" : desc);

        // A missing or empty categoryId is replaced with a fixed default id before the request is
        // sent.
        categoryId = StringUtils.isEmpty(categoryId) ? "3151" : categoryId;

        getVideoList(categoryId);
        initList();
    }

    private void initList() {
        // Rows wrap and start at the left edge, so items flow as many per line as fit; the 10 is
        // passed to the custom manager as given.
        FlexboxLayoutManagerCustom layoutManager = new FlexboxLayoutManagerCustom(this, 10);
        //灵活布局（FlexboxLayout）主轴的方向
        layoutManager.setFlexDirection(FlexDirection.ROW);

        //是否换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);

        //布局的对齐方式
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        legendListAdapter = new LegendListAdapter(list);
        mRvList.setLayoutManager(layoutManager);
        mRvList.setAdapter(legendListAdapter);
        mRvList.setFocusable(false);
        mRvList.setNestedScrollingEnabled(false);
        legendListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                //开启会员时，非会员用户只能打开传说类的列表项
                if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {

                    // The check reads the title shown on screen, so a list opened with a title
                    // that lacks "传说" sends a non-VIP user to recharge, while the default title
                    // opens the article.
                    if (!mTitleTop.getText().toString().contains("传说")) {
                        Intent intent = new Intent(LegengListActivity.this, RechargeActivity.class);
                        startActivity(intent);
                        return;
                    }

                }

                Intent intent = new Intent(activity, ArticleDetailActivity.class);
                // position indexes the same list the adapter draws from, so it matches the tapped
                // row.
                intent.putExtra("sourceLink", list.get(position).getLink());
                intent.putExtra("title", list.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    private void getVideoList(String categoryId) {
        try {
            ReqVideoBean bean = new ReqVideoBean();
            bean.setCategoryId(categoryId);
            bean.setAppId("books");
            RequestGetVideo.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call,Exception e, int i) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw response is unwrapped before the success check and parsing.
                    String res = ResponseBaseUtils.getRealResponse(response);
                    LogUtils.json(res);
                    if (ResponseUtils.isSuccess(res)) {
                        //解析成功
                        RespVideoBean respVideoBean = new Gson().fromJson(res, RespVideoBean.class);
                        // Null rows make the same request again for the same category, up to three
                        // times.
                        if (respVideoBean.getRows() != null) {
                            // The adapter was built on the field list, so refilling the list
                            // refills the adapter.
                            list.clear();
                            list.addAll(respVideoBean.getRows());
                            legendListAdapter.notifyDataSetChanged();
                        } else if (retries-- > 0) {
                            getVideoList(categoryId);
                        }

                    }
                }
            });
        } catch (Exception e) {
            // Exceptions while building or sending the request are only logged, and the list stays
            // as it was.
            Log.e(TAG, "h返回:" + e);
        }
    }
}
