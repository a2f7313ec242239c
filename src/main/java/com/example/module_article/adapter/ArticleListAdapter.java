/*
 * Binds ArticleInfo items to rows of item_newsarticle_list, with a category code fixed at
 * construction deciding how every row is styled. OnCreateViewHolder makes an ArticleViewHolder for
 * each row. Its setData fills the title, either a category tag or a view count, the date and an
 * optional image. It also attaches a click handler that opens WebActivity with the article's
 * content and click count. The context given to the constructor is shared by all holders for
 * colours, image loading and starting the activity.
 */
package com.example.module_article.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module_article.R;
import com.example.module_article.bean.ArticleInfo;

import java.util.List;

public class ArticleListAdapter extends RecyclerArrayAdapter<ArticleInfo> {
    Context mContext;
    /**
     * Compared in setData on every bind: only "newsHot" and "cadreEducationNews" get a coloured
     * tag, and any other value, including this empty default, shows the view count instead. It
     * must not be null, because setData calls equals on it.
     */
    private String CategoryCode = "";

    public ArticleListAdapter(Context context, String categoryCode) {
        super(context);
        // Kept so that holders can reach resources, pass it to Glide and start WebActivity from
        // it.
        this.mContext = context;
        this.CategoryCode = categoryCode;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(parent);
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    private class ArticleViewHolder extends BaseViewHolder<ArticleInfo> {
        private TextView articleNameTv = $(R.id.articleNameTv), articleCategoryCodeTv = $(R.id.articleCategoryCodeTv), articleTimeTv = $(R.id.articleTimeTv);
        private ImageView articleImgIv = $(R.id.articleImgIv);
        private LinearLayout articlelayout = $(R.id.articlelayout);
        private TextView articlenumberTv = $(R.id.articlenumberTv);
        public ArticleViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_newsarticle_list);
        }
        @Override
        public void setData(ArticleInfo data) {
            super.setData(data);
            articleNameTv.setText(data.getArticleTitle());
            // Each branch sets the visibility of both the tag and the count, because holders are
            // recycled. A row bound earlier with the other style would otherwise keep the old
            // visibility.
            if (CategoryCode.equals("newsHot")){//时政要闻
                articleCategoryCodeTv.setVisibility(View.VISIBLE);
                articlenumberTv.setVisibility(View.GONE);
                articleCategoryCodeTv.setText("时政要闻");
                articleCategoryCodeTv.setBackgroundResource(R.drawable.article_code_blue_bg);
                articleCategoryCodeTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            }else if (CategoryCode.equals("cadreEducationNews")){//干教资讯
                articlenumberTv.setVisibility(View.GONE);
                articleCategoryCodeTv.setVisibility(View.VISIBLE);
                articleCategoryCodeTv.setText("干教资讯");
                articleCategoryCodeTv.setBackgroundResource(R.drawable.article_code_red_bg);
                articleCategoryCodeTv.setTextColor(mContext.getResources().getColor(R.color.hn_home_red));
            }else {
                articleCategoryCodeTv.setVisibility(View.GONE);
                // The click count is joined to a fixed label, so a count of 12 shows as the label,
                // a space and 12.
                articlenumberTv.setText("浏览数 "+data.getClickCount());
                articlenumberTv.setVisibility(View.VISIBLE);
            }
            // Keeps only the text before the first space of the create date, so "day time" shows
            // as "day". A value with no space is shown whole.
            articleTimeTv.setText(data.getArticleCreateDate().split(" ")[0]);
            // A null or empty image hides both the image and its container, so the row collapses
            // to text. Otherwise Glide loads the URL and shows info_default_pic while loading and
            // on error.
            if (TextUtils.isEmpty(data.getArticleImg())){
                articlelayout.setVisibility(View.GONE);
                articleImgIv.setVisibility(View.GONE);
            }else {
                articleImgIv.setVisibility(View.VISIBLE);
                articlelayout.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(data.getArticleImg()).error(R.mipmap.info_default_pic).placeholder(R.mipmap.info_default_pic).into(articleImgIv);
            }
            // The listener is replaced on every bind, so the captured data always matches the item
            // this recycled row shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentInfo = new Intent(mContext, WebActivity.class);
                    intentInfo.putExtra("URL", data.getArticleContent());
                    // The count is passed as a String, not an int, so the receiver must read it
                    // with a String getter.
                    intentInfo.putExtra("ClickCount",""+data.getClickCount());
                    intentInfo.putExtra("Title", "详情");
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an
                    // Activity, such as an application context.
                    intentInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intentInfo);
                }
            });
        }
    }
}
