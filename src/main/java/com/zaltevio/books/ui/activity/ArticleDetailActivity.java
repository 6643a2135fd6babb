package com.zaltevio.books.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.zaltevio.books.R;
import com.zaltevio.books.base.system.StatusBarUtil;
import com.zaltevio.books.ui.view.RichEditor;
import com.zaltevio.books.util.EmptyUtils;

import me.leefeng.promptlibrary.PromptDialog;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ArticleDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = "ArticleDetailActivity";
    private ImageView ivBack;
    private RichEditor richEditor;
    private TextView txt_show_title;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        promptDialog = new PromptDialog(this);

        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        this.initView();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            default:
                break;

        }
    }

    private void initView() {
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        this.ivBack = findViewById(R.id.iv_back);
        this.ivBack.setOnClickListener(this);

        richEditor = findViewById(R.id.rich_Editor);
        txt_show_title = findViewById(R.id.txt_show_title);

        String sourceLink = getIntent().getStringExtra("sourceLink");
        String title = getIntent().getStringExtra("title");
        if (EmptyUtils.isNotEmpty(title)) {
            txt_show_title.setText(title);
        }
        if (!StringUtils.isEmpty(sourceLink)) {
            getArticleDetail(sourceLink);
        } else {
            String content = getIntent().getStringExtra("content");
            richEditor.setHtml(content);
            richEditor.setInputEnabled(false);
            richEditor.setPadding(25, 10, 25, 10);

        }


    }

    private void getArticleDetail(String url) {
        new Thread(() -> {
            try {
                Document document = Jsoup.connect(url).get();
                if (document == null) {
                    return;
                }

                Element ztContent;
                if (url.contains("shuji") || url.contains("name")) {
                    ztContent = document.select("div.gaishu>div.text").first();

                } else {
                    ztContent = document.getElementById("contentText");
                }
                if (!ztContent.select("div.bdsharebuttonbox.bdshare-button-style0-24").isEmpty()) {
                    ztContent.select("div.bdsharebuttonbox.bdshare-button-style0-24").remove();
                }
                if (!ztContent.getElementsByTag("span").isEmpty()) {
                    ztContent.getElementsByTag("span").last().remove();
                }
                removeActiveContent(ztContent);

                Elements images = ztContent.select("img");

                // Image sources on the page are site-relative
                if (images != null && images.size() > 0) {
                    for (Element element : images) {
                        String src = element.attr("src");
                        if (!StringUtils.isEmpty(src)) {
                            element.attr("src", "http://www.zhongyoo.com" + src);

                        }
                    }
                }

                runOnUiThread(() -> {
                    String html = ztContent.toString().replaceAll("<a\\b", "<span").replaceAll("</a\\b", "</span");
                    richEditor.setHtml(html);
                    richEditor.setInputEnabled(false);

                });
            } catch (Exception e) {
                e.printStackTrace();

            }
        }).start();
    }

    private static void removeActiveContent(Element root) {
        root.select("script, iframe, frame, frameset, object, embed, applet, base, meta, link").remove();
        for (Element element : root.getAllElements()) {
            List<String> names = new ArrayList<>();
            for (Attribute attribute : element.attributes()) {
                String key = attribute.getKey().toLowerCase(Locale.ROOT);
                String value = attribute.getValue().replaceAll("[\\s\\u0000-\\u001f]", "").toLowerCase(Locale.ROOT);
                if (key.startsWith("on") || value.startsWith("javascript:") || value.startsWith("vbscript:")
                        || value.startsWith("data:text/html")) {
                    names.add(attribute.getKey());
                }
            }
            for (String name : names) {
                element.removeAttr(name);
            }
        }
    }
}
