/*
 * Lists the books of one category, read from a bundled JSON asset, and opens the chosen book's
 * text, or the recharge screen when paid access is on and the user is not a VIP. onCreate binds
 * the title and list views, then initView loads the asset selected by the idx extra, fills list,
 * and wires the adapter and its click handler. The same list instance backs the adapter, so click
 * positions index straight into it.
 */
package com.zaltevio.books.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevio.books.R;
import com.zaltevio.books.base.system.StatusBarUtil;
import com.zaltevio.books.bean.BookBean;
import com.zaltevio.books.bean.ResponseUtils;
import com.zaltevio.books.config.InitAdConfig;
import com.zaltevio.books.ui.adapter.BookAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BookTypeActivity extends AppCompatActivity {
    private RecyclerView bookList;
    private BookAdapter bookAdapter;
    private TextView txt_show_title;
    private List<BookBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_book);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_FFFFFF);
        txt_show_title = this.findViewById(R.id.txt_show_title);
        bookList = this.findViewById(R.id.book_list);
        this.initView();
    }

    private void initView() {
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        findViewById(R.id.iv_back).setOnClickListener(v -> supportFinishAfterTransition());

        txt_show_title.setText(getIntent().getStringExtra("title"));
        // The idx extra picks the file, so for example idx "3" reads book/3.json; the asset must
        // hold a JSON array of book objects.
        String bookJson = ResourceUtils.readAssets2String("book/"+getIntent().getStringExtra("idx")+".json");
        // The TypeToken keeps the generic element type, so Gson builds BookBean objects instead of
        // generic maps.
        Type bookType = new TypeToken<List<BookBean>>() {
        }.getType();
        list.addAll(new Gson().fromJson(bookJson, bookType));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bookAdapter = new BookAdapter(R.layout.item_book, list);
        bookList.setLayoutManager(layoutManager);
        bookList.setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
                startActivity(new Intent(BookTypeActivity.this, RechargeActivity.class));
            } else {
                // Passes content but no sourceLink, so ArticleDetailActivity renders this HTML
                // locally instead of fetching a page.
                Intent intent = new Intent(BookTypeActivity.this, ArticleDetailActivity.class);
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("content", list.get(position).getContent());
                startActivity(intent);
            }
        });
    }
}
