/*
 * The article card in a feed. bindFeed stores the feed and reads the article back through
 * getFeed(). It then loads the article image, fills the title and description, colours the
 * category label by category, and replaces the whole card's click listener with one that holds
 * this view and the article. Only the single-argument constructor is declared, so the view is
 * built in code rather than inflated from XML attributes.
 */
package com.privira.app.community.feed.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.util.ImageLoader;
import android.support.v4.view.ViewCompat;

public class FeedArticleView extends BaseFeedView {

    @Bind(R.id.imageViewPre) ImageView imageViewPre;
    @Bind(R.id.textViewTitle) TextView textViewTitle;
    @Bind(R.id.textViewDes) TextView textViewDes;
    @Bind(R.id.textViewType) TextView textViewType;

    public FeedArticleView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_feed_item_article;
    }

    @Override
    protected final void setupListeners() {
    }

    @Override
    public final void bindFeed(final FeedEntity feed) {
        super.bindFeed(feed);
        // Reads the feed that super.bindFeed just stored. getArticle() must return non-null,
        // because every following line dereferences it.
        ArticleEntity articleEntity = getFeed().getArticle();
        ImageLoader.loadImage(getContext(), imageViewPre, articleEntity.imageUrl(), 0);
        textViewTitle.setText(articleEntity.title());
        textViewDes.setText(articleEntity.description());
        // Categories outside training, diet and experience get no background on textViewType, so a
        // recycled view does not keep the previous article's colour.
        if ("training".equals(articleEntity.category())) {
            ViewCompat.setBackground(textViewType, getContext().getResources().getDrawable(R.drawable.bg_rectangle_solid_training));
        } else if ("diet".equals(articleEntity.category())) {
            ViewCompat.setBackground(textViewType, getContext().getResources().getDrawable(R.drawable.bg_rectangle_solid_nutrition));
        } else if ("experience".equals(articleEntity.category())) {
            ViewCompat.setBackground(textViewType,
                    getContext().getResources().getDrawable(R.drawable.bg_rectangle_solid_experience));
        } else {
            // A null category also ends up here, because each comparison calls equals on the
            // string literal.
            ViewCompat.setBackground(textViewType, null);
        }
        textViewType.setText(articleEntity.getCategoryText());
        // A new listener is set on every bind, so a recycled card opens the article it currently
        // shows.
        setOnClickListener(new FeedArticleClickListener(this, articleEntity));
    }

}
