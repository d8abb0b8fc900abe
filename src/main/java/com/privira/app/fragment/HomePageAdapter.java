package com.privira.app.fragment;

import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.HomeBoothEntity;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class HomePageAdapter extends RecyclerListAdapter {

    final HomePageFragment fragment;

    HomePageAdapter(HomePageFragment homePageFragment) {
        fragment = homePageFragment;
        register(headerClass, new HomePageHeaderFactory(this));
        register(FeedEntity.class, new FeedFactory(this));
        register(HomeBoothEntity.class, new VideoFactory(this));
        register(HomePageFragment$PersonStory.class, new ArticleFactory(this));
        register(HomePageFragment$EatingGood.class, new ArticleSectionFactory(this));
        register(HomePageFragment$HomeTitle.class, new HomeTitleFactory(this));
        register(ArticleEntity.class, new ArticleItemFactory(this));
    }

    @Override
    public Object getItem(int position) {
        return fragment.items.get(position);
    }

    @Override
    public int getItemCount() {
        return fragment.items.size();
    }
}
