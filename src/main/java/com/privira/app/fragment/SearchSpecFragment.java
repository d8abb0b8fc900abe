/*
 * Runs an in-page search over one text input: text changes, debounced 500 ms, and editor actions
 * each feed an Rx chain whose results go to SearchSpecResultDispatcher. search() stamps a new
 * session, then queries courses, videos, users, collections and articles one after another on the
 * IO scheduler. Each section arrives as a label entry plus its items, and insertItems splices it
 * into the shared items list ahead of the first label with a larger type, keeping sections ordered
 * by type. A hot-key child fragment returns picked keywords through onKeywordSelected, and article
 * paging reuses the session with articles.size() as offset, guarded by the loading flag.
 */
package com.privira.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.entity.search.SearchArticleEntity;
import com.privira.app.entity.search.SearchResult;
import com.privira.app.entity.search.SearchUserEntity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshController;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.util.DateUtils;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.PicassoView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SearchSpecFragment extends BaseSwipeListFragment implements KeywordSelectListener {
    EditText searchInput;
    TextView cancelButton;
    View hotKeyContainer;
    View resultList;
    /**
     * Rows backing the adapter: each label entry followed by its results; insertItems relies on
     * indices here matching adapter positions.
     */
    List<Object> items;
    /**
     * Articles loaded so far; the count is the offset of the next page request.
     */
    List<SearchArticleEntity> articles;
    /**
     * Section header entries; articleLabelItem is matched by identity in LabelViewHolder to hide
     * its "more" view.
     */
    SearchSpecTabEntry courseLabelItem;
    SearchSpecTabEntry videoLabelItem;
    SearchSpecTabEntry userLabelItem;
    SearchSpecTabEntry collectionLabelItem;
    SearchSpecTabEntry articleLabelItem;
    /**
     * Seconds timestamp reset by every search() and sent with each query, so later article pages
     * belong to the same search.
     */
    int searchSession;
    /**
     * Set by search(); while true loadMoreArticles sends nothing, until clearLoading resets it.
     */
    boolean loading;

    /**
     * Static route to the private, synchronized insertItems for code that holds only the fragment.
     */
    static void insertSection(SearchSpecFragment fragment, SearchSpecTabEntry labelItem, Object[] newItems) {
        fragment.insertItems(labelItem, newItems);
    }

    /**
     * Requests the next article page with the current session. The offset is the number of
     * articles already held, e.g. 10 after the first page, and nothing is sent while a search is
     * still loading.
     */
    static void loadMoreArticles(SearchSpecFragment fragment) {
        if (!fragment.loading) {
            fragment.subscribe(FitTimeRequests.queryArticles(fragment.getKeyword(), fragment.searchSession,
                    fragment.articles.size()), new SearchSpecArticleSubscriber(fragment));
        }
    }

    // Resets the loading flag; always returns false.
    static boolean clearLoading(SearchSpecFragment fragment) {
        fragment.loading = false;
        return false;
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchInput = (EditText) view.findViewById(R.id.editText);
        cancelButton = (TextView) view.findViewById(R.id.buttonCancel);
        hotKeyContainer = view.findViewById(R.id.searchHotKey);
        // The result list is the base class's recyclerView, kept hidden until results are shown.
        resultList = recyclerView;
        // Both input subscriptions need searchInput, so they come after the view lookups above.
        isListEmpty();
        loadSuggestions();
        recyclerView.addOnScrollListener(new SearchSpecScrollListener(this));
        cancelButton.setOnClickListener(new SearchSpecCloseClickListener(this));
        // The hot-key panel fills the searchHotKey container and calls back into this fragment
        // when a keyword is picked.
        SearchHotKeyFragment hotKeyFragment = new SearchHotKeyFragment();
        hotKeyFragment.keywordCallback = this;
        getChildFragmentManager().beginTransaction().replace(R.id.searchHotKey, hotKeyFragment).commit();
        resultList.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new SearchSpecAdapter(this);
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new SearchSpecLoadMoreCallback(this);
    }

    /**
     * Each editor action is mapped with flatMap, so every action's results are kept even if a
     * later action starts another request.
     */
    final void loadSuggestions() {
        subscribe(com.jakewharton.rxbinding.widget.RxTextView.editorActionEvents(searchInput).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap((rx.functions.Func1) new SearchSpecRefreshMapper(this)).doOnError(new SearchSpecRefreshAction(this)),
                new SearchSpecResultDispatcher(this));
    }

    final void isListEmpty() {
        // textChanges emits the current text on subscribe, and skip(1) drops that so opening the
        // screen starts no search. debounce waits 500 ms after the last keystroke. switchMap drops
        // the previous request when newer text arrives.
        subscribe(com.jakewharton.rxbinding.widget.RxTextView.textChanges(searchInput).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .skip(1).debounce(500, TimeUnit.MILLISECONDS).switchMap((rx.functions.Func1) new SearchSpecLoadMapper(this))
                .doOnError(new SearchSpecErrorAction(this)), new SearchSpecResultDispatcher(this));
    }

    /**
     * Sets loading and a fresh session before any request, and posts the empty-state update to the
     * list's UI queue with the keyword. An empty or whitespace-only keyword yields an observable
     * that completes with nothing. Otherwise concat subscribes each query only after the previous
     * one completes, so results come in the order course, video, user, collection, article.
     */
    final rx.Observable<?> search() {
        String keyword = getKeyword();
        loading = true;
        searchSession = DateUtils.currentTimeSeconds();
        recyclerView.post(new SearchSpecEmptyStateUpdater(this, keyword));
        rx.Observable result;
        if (TextUtils.isEmpty(keyword)) {
            result = rx.Observable.empty();
        } else {
            FitTimeInterface api = FitTimeRequests.getApi();
            result = rx.Observable.concat(rx.Observable.just(api.queryCourse(keyword, searchSession, 1, 0),
                    api.queryVideo(keyword, searchSession, 1, 0),
                    api.highLightUser(keyword, searchSession, 1, 0),
                    api.queryCollection(keyword, searchSession, 1, 0),
                    api.queryArticle(keyword, searchSession, 10, 0))).subscribeOn(rx.schedulers.Schedulers.io());
        }
        return result;
    }

    final String getKeyword() {
        // Trimmed, so input of only spaces counts as empty in search().
        return searchInput.getText().toString().trim();
    }

    @Override
    public final void onKeywordSelected(String keyword) {
        searchInput.setText(keyword);
        searchInput.requestFocus();
        searchInput.setSelection(searchInput.length());
    }

    /**
     * The position defaults to the end, then moves to the first existing label whose type is
     * greater. Example: with labels of type 1 and 3 present, a type-2 section goes just before the
     * type-3 label. Equal types go after the existing one because the test is strict. The adapter
     * is notified of newItems.length + 1 rows, counting the label, and the list is scrolled back
     * to the top.
     */
    private synchronized void insertItems(SearchSpecTabEntry labelItem, Object[] newItems) {
        // 将标签项插入到正确的位置
        int position = items.size();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof SearchSpecTabEntry) {
                if (labelItem.type < ((SearchSpecTabEntry) item).type) {
                    position = i;
                    break;
                }
            }
        }
        items.add(position, labelItem);
        items.addAll(position + 1, Arrays.asList(newItems));

        ((RecyclerListAdapter) adapter).notifyItemRangeInserted(position, newItems.length + 1);
        recyclerView.scrollToPosition(0);
    }

    /**
     * Shows a section label; the "more" view is visible for every section except articles.
     */
    static class LabelViewHolder extends BaseViewHolder {
        final SearchSpecFragment fragment;

        @Bind(R.id.textView)
        TextView textView;
        @Bind(R.id.viewMore)
        View viewMore;

        @Override
        public final void bind(Object entry, int position) {
            final SearchSpecTabEntry item = (SearchSpecTabEntry) entry;
            textView.setText(item.keyword);
            if (item == fragment.articleLabelItem) {
                viewMore.setVisibility(View.GONE);
            } else {
                viewMore.setVisibility(View.VISIBLE);
            }
        }

        public LabelViewHolder(SearchSpecFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_label_item, parent, false));
            this.fragment = fragment;
        }
    }

    /**
     * Binds one SearchResult row: rounded image with radius 4, title and content text. A click
     * listener is built with the intents created for this item on each bind.
     */
    static class ResultViewHolder extends BaseViewHolder {
        final SearchSpecFragment fragment;

        @Bind(R.id.imageView)
        PicassoView imageView;
        @Bind(R.id.textViewTitle)
        TextView textViewTitle;
        @Bind(R.id.textViewContent)
        TextView textViewContent;

        @Override
        public final void bind(Object entry, int position) {
            final SearchResult item = (SearchResult) entry;
            final Context context = fragment.getContext();
            ImageLoader.loadRoundedImage(context, imageView, item.getImage(), 4);
            textViewTitle.setText(item.getTitle(context));
            textViewContent.setText(item.getContent(context));
            final Intent[] intents = item.createIntents(context);
            itemView.setOnClickListener(new SearchSpecResultIntentsClickListener(this, context, intents));
        }

        public ResultViewHolder(SearchSpecFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_result_item, parent, false));
            this.fragment = fragment;
        }
    }

    /**
     * Binds one user row: head image with radius 4 and title. Clicks go to a listener holding this
     * item and the context.
     */
    static class UserViewHolder extends BaseViewHolder {
        final SearchSpecFragment fragment;

        @Bind(R.id.imageView)
        PicassoView imageView;
        @Bind(R.id.textViewTitle)
        TextView textViewTitle;

        @Override
        public final void bind(Object entry, int position) {
            final SearchUserEntity item = (SearchUserEntity) entry;
            final Context context = fragment.getContext();
            ImageLoader.loadHeadImage(context, imageView, item.getImage(), 4);
            textViewTitle.setText(item.getTitle(context));
            itemView.setOnClickListener(new SearchSpecUserClickListener(this, item, context));
        }

        public UserViewHolder(SearchSpecFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_user_result_item, parent, false));
            this.fragment = fragment;
        }
    }
}
