/*
 * Row holder for an article list: it inflates item_article_detail, shows the article's rounded
 * image, category and title, and on tap opens the article detail screen. The Activity is held only
 * through a WeakReference, so binding and clicks do nothing once it has been collected. bind
 * stores the article that a later click passes on.
 */
package com.privira.app.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.ArticleDetailActivity;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.PicassoView;

import java.lang.ref.WeakReference;

public class ArticleViewHolder extends BaseViewHolder implements View.OnClickListener {

    private WeakReference<Activity> activityRef;
    private ArticleEntity article;
    private PicassoView iconView;
    private TextView categoryView;
    private TextView titleView;

    @Override
    public final void bind(Object item, int position) {
        // The item must be an ArticleEntity; any other type throws ClassCastException.
        final ArticleEntity articleEntity = (ArticleEntity) item;
        this.article = articleEntity;
        Activity activity = activityRef.get();
        if (activity != null) {
            ImageLoader.loadRoundedImage(activity, iconView, articleEntity.imageUrl(), 5);
            // The category text is shown with a "# " prefix.
            categoryView.setText("# " + articleEntity.getCategoryText());
            titleView.setText(articleEntity.title());
        }
    }

    public ArticleViewHolder(Activity activity, ViewGroup parent) {
        this(LayoutInflater.from(activity).inflate(R.layout.item_article_detail, parent, false));
        // Assigned after the delegated constructor runs, but no bind or click can reach it before
        // this constructor returns.
        activityRef = new WeakReference<>(activity);
    }

    private ArticleViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.titleName);
        categoryView = (TextView) itemView.findViewById(R.id.category);
        iconView = (PicassoView) itemView.findViewById(R.id.articleIcon);
        // The whole row is clickable, handled by this holder's onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Activity activity = activityRef.get();
        // Uses the article from the last bind; the clicked view is tagged with it before the
        // detail screen starts.
        if (activity != null) {
            v.setTag(article);
            ArticleDetailActivity.start(activity, article);
        }
    }
}
