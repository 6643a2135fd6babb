/*
 * Full-screen popup that lists book types in a three-column grid. onCreate wires the back icon to
 * dismiss the popup, loads the types from the bundled book/book.json asset into list, and binds an
 * adapter over that list. Tapping a type opens BookTypeActivity through the activity passed to the
 * constructor.
 */
package com.zaltevio.books.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.zaltevio.books.R;
import com.zaltevio.books.bean.BookTypeBean;
import com.zaltevio.books.ui.activity.BookTypeActivity;
import com.zaltevio.books.ui.adapter.GuJiListTypeAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CustomFullScreenPopup extends FullScreenPopupView {

    private RecyclerView mRvList;
    private GuJiListTypeAdapter guJiListAdapter;

    protected final String TAG = getClass().getSimpleName();
    private List<BookTypeBean> list = new ArrayList<>();
    /**
     * Starts BookTypeActivity when an item is tapped.
     */
    private Activity activity;

    public CustomFullScreenPopup(Context context, Activity activity) {
        super(context);

        this.activity = activity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView imageView = findViewById(R.id.custom_fullscreen_popup_back);
        imageView.setOnClickListener(view -> dismiss());
        mRvList = findViewById(R.id.list_rv);
        // Loads the asset before initList binds the grid, so the adapter built there already holds
        // the parsed types.
        getVideoList("3153");
        initList();

    }

    private void initList() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);

        // The adapter and the click handler share list, so grid position i is list.get(i).
        guJiListAdapter = new GuJiListTypeAdapter(list, true);
        mRvList.setLayoutManager(manager);
        mRvList.setAdapter(guJiListAdapter);
        mRvList.setFocusable(false);
        mRvList.setNestedScrollingEnabled(false);

        guJiListAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Intent intent = new Intent(activity, BookTypeActivity.class);
            // The type's id is sent under the key "idx", together with its title.
            intent.putExtra("idx", list.get(i).getId());
            intent.putExtra("title", list.get(i).getTitle());
            activity.startActivity(intent);

        });

    }

    private void getVideoList(String categoryId) {

        try {

            // Reads the types from the app's assets, not from the network. Any read or parse
            // failure is logged by the catch and adds nothing to list, so the grid gains no items.
            String json = ResourceUtils.readAssets2String("book/book.json");
            Type type = new TypeToken<List<BookTypeBean>>() {
            }.getType();
            list.addAll(new Gson().fromJson(json, type));
            initList();

        } catch (Exception e) {
            Log.e(TAG, "h返回:" + e);

        }
    }

    // Called when show.
    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomFullScreenPopup onShow");
    }

    // Called when dismiss.
    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomFullScreenPopup onDismiss");
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_fullscreen_popup;
    }
}
