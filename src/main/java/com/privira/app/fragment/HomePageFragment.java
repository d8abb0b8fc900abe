/*
 * Builds the home screen list: a header, four highlighted section titles each followed by an empty
 * placeholder row, a plain title, then the fetched articles, plus a banner fed from image URLs.
 * loadData starts six requests, four merged into one subscription and two on their own, and each
 * is handled by a callback object given this fragment. bindData rebuilds items and the banner URLs
 * from the fragment's lists, then notifies the banner and the adapter. Every list is created in
 * onCreateView, so loadData and bindData rely on it having run first.
 */
package com.privira.app.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.privira.app.R;
import com.privira.app.activity.ScrollableTab;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.HomeBannerEntity;
import com.privira.app.entity.HomeBoothEntity;
import com.privira.app.entity.TrainingVideoEntity;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RecyclerListAdapter.ItemHeader;
import com.privira.app.foundation.RefreshController;
import com.privira.app.service.AppEnvironment;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.DateUtils;
import com.privira.app.util.ToolbarHelper;

import java.util.ArrayList;

public class HomePageFragment extends BaseSwipeListFragment implements Toolbar.OnMenuItemClickListener, ScrollableTab {

    private static final String TAG = HomePageFragment.class.getSimpleName() + ".TAG";

    public static final String ARG_IMAGE = TAG + ".arg_iamge";

    public static final String ARG_BANNER = TAG + ".arg_banner";

    public static final String ARG_SUBJECT = TAG + ".arg_subject";

    private Toolbar toolbar;

    /**
     * Rows handed to the adapter, in display order; bindData replaces its whole contents on each
     * call.
     */
    ArrayList<Parcelable> items;

    ArrayList<TrainingVideoEntity> trainingVideos;

    ArrayList<FeedEntity> feeds;

    ArrayList<HomeBannerEntity> banners;

    /**
     * Banner image URLs, one per entry of banners, in the same order; bindData keeps the two in
     * step.
     */
    ArrayList<String> bannerImageUrls;

    ArrayList<ArticleEntity> articles;

    ArrayList<ArticleEntity> topArticles;

    ArrayList<ArticleEntity> hotArticles;

    private ArrayList<HomeBoothEntity> booths;

    ConvenientBanner banner;

    int page;

    /**
     * Rebuilds the list sections and refreshes the banner images.
     */
    static void bindData(HomePageFragment fragment) {
        // Clearing first means repeated refreshes never stack duplicate sections.
        fragment.items.clear();
        fragment.items.add(new RecyclerListAdapter.ItemHeader());
        // Each of these four sections uses the two-argument title, which marks it highlighted and
        // gives it a type, followed by an empty placeholder object that carries no data.
        fragment.items.add(new HomeTitle("\u8bad\u7ec3\u6559\u5b66", 1));
        fragment.items.add(new HomeBoothEntity());
        fragment.items.add(new HomeTitle("\u4eba\u7269\u6545\u4e8b", 2));
        fragment.items.add(new PersonStory());
        fragment.items.add(new HomeTitle("\u5403\u51fa\u597d\u8eab\u6750", 3));
        fragment.items.add(new EatingGood());
        fragment.items.add(new HomeTitle("\u793e\u533a\u7cbe\u9009", 0));
        fragment.items.add(new FeedEntity());
        // The one-argument title leaves highlighted false and type 0, and the fetched articles
        // follow it in the order they were received.
        fragment.items.add(new HomeTitle("\u70ed\u95e8\u6587\u7ae0"));
        fragment.items.addAll(fragment.articles);
        fragment.bannerImageUrls.clear();
        for (HomeBannerEntity entity : fragment.banners) {
            fragment.bannerImageUrls.add(entity.imageUrl());
        }
        // When the banner view is not set, only the URL list is rebuilt.
        if (fragment.banner != null) {
            // refresh the banner pages and their indicator
            ConvenientBanner banner = fragment.banner;
            banner.getViewPager().getAdapter().notifyDataSetChanged();
            // Indicator ids are reapplied only when some were set earlier.
            if (banner.page_indicatorId != null) {
                banner.setPageIndicator(banner.page_indicatorId);
            }
        }
        ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new HomePageAdapter(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creating the lists here gives each new view empty lists, so every isEmpty flag in
        // loadData reads true again.
        items = new ArrayList<>();
        articles = new ArrayList<>();
        bannerImageUrls = new ArrayList<>();
        banners = new ArrayList<>();
        booths = new ArrayList<>();
        feeds = new ArrayList<>();
        topArticles = new ArrayList<>();
        hotArticles = new ArrayList<>();
        trainingVideos = new ArrayList<>();
        return inflater.inflate(R.layout.fragment_article_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = (Toolbar) findViewById(R.id.article_toolbar);
        toolbar.setOnMenuItemClickListener(this);
        ToolbarHelper.attach(toolbar, new HomePageScrollToTopCallback(this));
        findViewById(R.id.homeSearch).setOnClickListener(new SearchClickListener(this));
        // A fresh instance starts no load here; only a restored one calls loadData directly.
        if (savedInstanceState != null) {
            loadData();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the server-switch item is handled; any other item returns false so the click is
        // left unconsumed.
        switch (item.getItemId()) {
            case R.id.menu_switch_server:
                AppEnvironment.createSwitchDialog(getActivity()).show();
                return true;
        }
        return false;
    }

    @Override
    protected final void refreshList() {
        loadData();
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new HomePageRefresher(this);
    }


    final void loadData() {
        // DateUtils.today() in milliseconds divided by 1000 gives seconds, narrowed to int; for
        // example 1,500,000,000,000 ms becomes 1,500,000,000, which five of the six requests
        // receive.
        page = (int) (DateUtils.today().getTimeInMillis() / 1000);
        int sort = 0;
        // Four requests share one subscription and one callback, so their results can arrive
        // interleaved in any order; each request gets a flag that is true while its matching list
        // is still empty.
        subscribe(rx.Observable.merge(
                        FitTimeRequests.getUserStories(sort, (long) page, articles.isEmpty()),
                        FitTimeRequests.getHomeBanners(banners.isEmpty()),
                        FitTimeRequests.getHomeHotFeeds(page, feeds.isEmpty()),
                        FitTimeRequests.getHomeTrainingVideos(page, trainingVideos.isEmpty())
                ),
                new HomePageDataCallback(this));
        // These two run on their own subscriptions and callbacks, with flags checking topArticles
        // and hotArticles respectively.
        subscribe(FitTimeRequests.getPersonStories((long) page, topArticles.isEmpty()),
                new HomeArticleCallback(this));
        subscribe(FitTimeRequests.getFollowingStories((long) page, hotArticles.isEmpty()),
                new HomeSecondArticleCallback(this));
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public final void scrollToTop() {
        // The base class decides whether to scroll to the top or reload.
        super.scrollToTopOrReload();
    }

    /**
     * Stateless marker row, so writeToParcel writes nothing.
     */
    static class EatingGood implements Parcelable {

        public static final Creator<PersonStory> CREATOR = new PersonStoryCreator();

        public EatingGood() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * Section title row; the Parcel constructor must read title, flag and type in the same order
     * writeToParcel writes them, or the fields come back shifted.
     */
    static class HomeTitle implements Parcelable {
        String title;

        boolean highlighted;

        int type;

        public static final Creator<HomeTitle> CREATOR = new HomeTitleCreator();

        public HomeTitle(String title) {
            this.title = title;
        }

        public HomeTitle(String title, int type) {
            this.title = title;
            highlighted = true;
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeByte(this.highlighted ? (byte) 1 : (byte) 0);
            dest.writeInt(this.type);
        }

        protected HomeTitle(Parcel in) {
            this.title = in.readString();
            this.highlighted = in.readByte() != 0;
            this.type = in.readInt();
        }
    }

    /**
     * Stateless placeholder row; the byte constructor ignores its argument.
     */
    static class PersonStory implements Parcelable {
        public static final Creator<PersonStory> CREATOR = new PersonStoryCreator();

        public PersonStory() {
        }

        protected PersonStory(byte b) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
