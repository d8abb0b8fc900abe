/*
 * Card for one article on the home page that binds the cover image and title and opens the
 * article's detail screen when clicked. Subclasses add behaviour after the screen opens by
 * overriding onItemClick, which is empty here.
 */
package com.privira.app.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.ArticleDetailActivity;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.ScreenMetrics;

class HomeArticleViewHolder extends BaseViewHolder implements View.OnClickListener {

    final HomePageFragment fragment;

    private ImageView coverView;
    private TextView descriptionView;

    public HomeArticleViewHolder(HomePageFragment homePageFragment, ViewGroup parent) {
        this(
                homePageFragment,
                LayoutInflater.from(homePageFragment.getActivity())
                        .inflate(R.layout.item_home_article_item, parent, false));
    }

    private HomeArticleViewHolder(HomePageFragment homePageFragment, @NonNull View view) {
        super(view);
        fragment = homePageFragment;
        coverView = (ImageView) view.findViewById(R.id.iconBg);
        descriptionView = (TextView) view.findViewById(R.id.description);
        view.setOnClickListener(this);
    }

    /**
     * bind sets this and onClick reads it, so a click opens the article most recently bound to
     * this recycled view.
     */
    private ArticleEntity article;

    @Override
    public final void bind(Object model, int position) {
        ArticleEntity article = (ArticleEntity) model;
        this.article = article;
        ImageLoader.loadRoundedImage(fragment.hostActivity, coverView, article.imageUrl(), 0);
        descriptionView.setText(article.title());
        //noinspection ConstantConditions
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // The first card gets a wider left margin: position 0 gets 15dp and any later position
        // gets 8dp, both converted to pixels through ScreenMetrics.
        if (position == 0) {
            layoutParams.leftMargin = ScreenMetrics.INSTANCE.dpToPx(15.0F);
        } else {
            layoutParams.leftMargin = ScreenMetrics.INSTANCE.dpToPx(8.0F);
        }
    }

    @Override
    public void onClick(View v) {
        ArticleDetailActivity.start(fragment.hostActivity, article);
        onItemClick(article);
    }

    /**
     * Hook that runs after the detail screen is started. ArticleSectionItemHolder overrides it to
     * record a read statistic.
     */
    protected void onItemClick(ArticleEntity article) {}
}
