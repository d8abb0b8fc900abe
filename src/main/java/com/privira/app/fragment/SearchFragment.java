/*
 * Runs the search screen: the search field's text changes and editor actions go to subscribers,
 * and search() sends one backend query per type bit selected in searchType, merging the answers
 * into a SearchResultDispatcher. The flat items list mixes SearchTabEntry headers with result
 * objects, and addGroupItems inserts each group in type order; LabelViewHolder, ResultViewHolder
 * and UserViewHolder show those rows. searchType, read from the arguments in onCreate, decides the
 * hint, which groups are queried, their page size and whether headers offer "view more". While the
 * keyword is empty, a SearchHotKeyFragment child is shown in place of the results.
 */
package com.privira.app.fragment;

import android.app.Activity;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.entity.search.SearchArticleEntity;
import com.privira.app.entity.search.SearchResult;
import com.privira.app.entity.search.SearchUserEntity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshController;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.app.util.DateUtils;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.RequestCodeGenerator;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.view.PicassoView;
import com.privira.app.view.ProfileTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchFragment extends BaseSwipeListFragment implements KeywordSelectListener {

    /**
     * Fixed once when the class loads; onActivityResult compares against it and finishes the host
     * activity when that request returns RESULT_OK.
     */
    static final int REQUEST_CODE_LOGIN = RequestCodeGenerator.nextRequestCode();

    EditText searchEditText;
    TextView cancelButton;
    View hotKeyContainer;
    View backButton;
    View resultView;
    ProgressBar progressBar;

    /**
     * Rows of the result list in display order: each group is a SearchTabEntry header followed by
     * its entries, and the list is emptied at the start of every search.
     */
    List<Object> items = new ArrayList<>();
    List<SearchArticleEntity> results = new ArrayList<>();

    /**
     * Group headers, one per type bit; the number is the bit that search() tests against
     * searchType and that addGroupItems sorts by, and the text is the label LabelViewHolder shows.
     */
    SearchTabEntry courseType = new SearchTabEntry(this, 1, "课程");
    SearchTabEntry videoType = new SearchTabEntry(this, 2, "视频");
    SearchTabEntry userType = new SearchTabEntry(this, 4, "用户");
    SearchTabEntry collectionType = new SearchTabEntry(this, 8, "收藏");
    SearchTabEntry articleType = new SearchTabEntry(this, 16, "相关文章");

    /**
     * The search's timestamp in seconds, set anew on each search and sent as the "timestamp" of
     * its queries and of their later pages; the server knows the user from the access token.
     */
    int userId = 0;
    boolean loading;
    // bit mask of the searched types, 31 means all of them
    int searchType = 31;
    String initWord;
    /**
     * Holds the running query of the latest search so that the next search() can cancel it before
     * starting anew.
     */
    Subscription searchSubscription;

    /**
     * Builds the arguments onCreate reads back: type becomes searchType (a single bit 1, 2, 4, 8,
     * 16 or 31 for all), and initWord is an optional starting keyword.
     */
    public static Bundle newArguments(int type, String initWord) {
        Bundle arguments = new Bundle();
        arguments.putInt("key_type", type);
        arguments.putString("key_init_word", initWord);
        return arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments or without the key, searchType keeps 31 and every type is
            // searched.
            searchType = arguments.getInt("key_type", 31);
            initWord = arguments.getString("key_init_word");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchEditText = (EditText) view.findViewById(R.id.editText);
        cancelButton = (TextView) view.findViewById(R.id.buttonCancel);
        hotKeyContainer = view.findViewById(R.id.searchHotKey);
        backButton = view.findViewById(R.id.back);
        // resultView is the list itself, so hiding it hides every result row at once.
        resultView = recyclerView;
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // Both subscriptions read searchEditText, so they come after the view lookups.
        observeSearchDebounce();
        observeSearchText();
        recyclerView.addOnScrollListener(new SearchScrollListener(this));
        if (searchType == 31) {
            backButton.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }
        cancelButton.setOnClickListener(new SearchBackClickListener(this));
        int hintRes;
        // Single-bit values pick a matching hint; 31 and any other value fall back to the
        // search-all hint.
        switch (searchType) {
            case 1:
                hintRes = R.string.search_course;
                break;
            case 2:
                hintRes = R.string.search_video;
                break;
            case 4:
                hintRes = R.string.search_user;
                break;
            case 8:
                hintRes = R.string.search_collection;
                break;
            case 16:
                hintRes = R.string.search_article;
                break;
            default:
                hintRes = R.string.search_all;
                break;
        }
        searchEditText.setHint(hintRes);
        // With a starting keyword the hot keys are skipped. The word is removed from the
        // arguments, so a later onCreate reading them gets no initWord. SearchRetryRunnable is
        // queued on the field's message queue and runs after this method returns.
        if (!TextUtils.isEmpty(initWord)) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                arguments.remove("key_init_word");
            }
            searchEditText.post(new SearchRetryRunnable(this));
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new SearchFinishClickListener(this));
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) searchEditText.getLayoutParams();
            layoutParams.leftMargin = 0;
            searchEditText.setLayoutParams(layoutParams);
        } else {
            hotKeyContainer.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.GONE);
            // Without a keyword the hot key list is shown as a child fragment; because
            // keywordCallback is this fragment, a tapped keyword comes back through
            // onKeywordSelected.
            SearchHotKeyFragment fragment = new SearchHotKeyFragment();
            fragment.keywordCallback = this;
            getChildFragmentManager().beginTransaction().replace(R.id.searchHotKey, fragment).commit();
        }
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new SearchResultAdapter(this);
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new SearchLoadMoreCallback(this);
    }

    final void observeSearchText() {
        // Each IME action on the search field, such as the keyboard's search key, goes straight to
        // SearchResultSubscriber; this path has no debounce.
        subscribe(com.jakewharton.rxbinding.widget.RxTextView.editorActionEvents(searchEditText).subscribeOn(AndroidSchedulers.mainThread()), new SearchResultSubscriber(this));
    }

    final void observeSearchDebounce() {
        // textChanges emits the current text as soon as it is subscribed, so skip(1) drops that
        // first value. debounce then passes a text only after 500 ms without a further change, so
        // typing "abc" quickly delivers just "abc" to SearchRefreshSubscriber.
        subscribe(com.jakewharton.rxbinding.widget.RxTextView.textChanges(searchEditText).subscribeOn(AndroidSchedulers.mainThread()).skip(1).debounce(500, TimeUnit.MILLISECONDS), new SearchRefreshSubscriber(this));
    }

    void search() {
        // Cancelling the previous search keeps its late answers from being added under the new
        // keyword.
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        String keyword = getKeyword();
        if (TextUtils.isEmpty(keyword)) {
            resultView.setVisibility(View.GONE);
            hotKeyContainer.setVisibility(View.VISIBLE);
        } else {
            resultView.setVisibility(View.VISIBLE);
            hotKeyContainer.setVisibility(View.GONE);
        }
        // The list is emptied and the progress bar shown before any query starts, even for an
        // empty keyword.
        items.clear();
        ((RecyclerListAdapter) adapter).notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        loading = true;
        // Must be set before the queries below, since queryByType passes this field with every
        // request.
        userId = DateUtils.currentTimeSeconds();
        Observable observable;
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword queries nothing: Observable.empty completes at once without items.
            observable = Observable.empty();
        } else {
            List<Observable> queries = new ArrayList<>();
            // searching all types shows only the first entry of each type, articles get 10
            int limit = searchType == 31 ? 1 : 20;
            // bitCount(31) is 5, so the loop checks bits 1, 2, 4, 8 and 16. With searchType 31 it
            // builds five queries with limits 1, 1, 1, 1 and 10; with searchType 4 it builds a
            // single user query with limit 20.
            int bitCount = Integer.bitCount(31);
            for (int bit = 0; bit < bitCount; bit++) {
                int type = 1 << bit;
                if ((searchType & type) != 0) {
                    queries.add(queryByType(type, keyword, type == 16 ? 10 : limit, 0));
                }
            }
            // merge emits in whatever order the requests answer, so group order is not fixed here;
            // the requests themselves are subscribed on the io scheduler.
            observable = Observable.merge((List) queries).subscribeOn(Schedulers.io());
        }
        searchSubscription = subscribe(observable, new SearchResultDispatcher(this));
    }

    /**
     * Maps one type bit to its API call, each with the same keyword and the userId timestamp;
     * unknown types yield an empty observable, and 31 is handled like the article type.
     */
    final Observable queryByType(int type, String keyword, int limit, int offset) {
        FitTimeInterface api = FitTimeRequests.getApi();
        switch (type) {
            default: {
                return Observable.empty();
            }
            case 4: {
                return api.highLightUser(keyword, userId, limit, offset);
            }
            case 1: {
                return api.queryCourse(keyword, userId, limit, offset);
            }
            case 2: {
                return api.queryVideo(keyword, userId, limit, offset);
            }
            // Collections are queried only while an access token exists; without one this type
            // yields no items.
            case 8: {
                FitTimeApplication.getContext();
                if (AccountManager.getInstance().hasAccessToken()) {
                    return api.queryCollection(keyword, userId, limit, offset);
                }
                return Observable.empty();
            }
            case 16:
            case 31: {
                return api.queryArticle(keyword, userId, limit, results.size());
            }
        }
    }

    /**
     * Surrounding spaces are trimmed, so a field holding only spaces counts as empty in search().
     */
    final String getKeyword() {
        return searchEditText.getText().toString().trim();
    }

    @Override
    public final void onKeywordSelected(String keyword) {
        searchEditText.setText(keyword);
        searchEditText.requestFocus();
        searchEditText.setSelection(searchEditText.length());
    }

    /**
     * Inserts a header and its entries as one block in front of the first header with a higher
     * type, or at the end. With items [tab 1, a, tab 4, b], adding tab 2 with one entry c stops at
     * index 2, which gives [tab 1, a, tab 2, c, tab 4, b] and notifies two rows inserted from
     * position 2. This yields type order whatever order merge delivers the groups in. A null or
     * empty array adds nothing, so a type without hits gets no header. Synchronizing on the
     * fragment keeps two callers from interleaving their edits of items.
     */
    synchronized void addGroupItems(SearchTabEntry tab, Object[] objects) {
        if (objects == null || objects.length == 0) {
            return;
        }
        // groups stay sorted by type: insert before the first group of a higher type
        int insertAt = items.size();
        for (int index = 0; index < items.size(); index++) {
            Object object = items.get(index);
            if (object instanceof SearchTabEntry && tab.type < ((SearchTabEntry) object).type) {
                insertAt = index;
                break;
            }
        }
        items.add(insertAt, tab);
        items.addAll(insertAt + 1, Arrays.asList(objects));
        ((RecyclerListAdapter) adapter).notifyItemRangeInserted(insertAt, objects.length + 1);
        // Returns to the top so that a group inserted above the current scroll position is not
        // missed.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page under the class's simple name each time the fragment resumes.
        StatisticReporter.reportPageByName(getClass().getSimpleName());
    }

    static class LabelViewHolder extends BaseViewHolder {
        @Bind(R.id.textView)
        TextView textView;
        @Bind(R.id.viewMore)
        View viewMore;
        final SearchFragment fragment;

        @Override
        public final void bind(Object object, int position) {
            SearchTabEntry tab = (SearchTabEntry) object;
            textView.setText(tab.keyword);
            // "View more" is offered only in the all-types search and never for articles; its
            // click goes to SearchLabelClickListener together with this group's tab.
            if (tab.type != 16 && fragment.searchType == 31) {
                viewMore.setVisibility(View.VISIBLE);
                viewMore.setOnClickListener(new SearchLabelClickListener(this, tab));
            } else {
                viewMore.setVisibility(View.GONE);
            }

        }

        public LabelViewHolder(SearchFragment accountFragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_label_item, parent, false));
            this.fragment = accountFragment;
        }
    }

    static class ResultViewHolder extends BaseViewHolder {

        @Bind(R.id.imageView)
        PicassoView imageView;

        @Bind(R.id.textViewTitle)
        TextView textViewTitle;

        @Bind(R.id.textViewContent)
        TextView textViewContent;

        final SearchFragment fragment;

        @Override
        public final void bind(Object data, int position) {
            // Title, content, image and click targets all come from the SearchResult, which builds
            // its intents from the fragment's context; a click hands them to
            // SearchResultIntentsClickListener.
            SearchResult result = (SearchResult) data;
            final Context context = fragment.getContext();

            ImageLoader.loadRoundedImage(context, imageView,
                    result.getImage(), 4);
            textViewTitle.setText(result.getTitle(context));
            textViewContent.setText(result.getContent(context));
            Intent[] intents = result.createIntents(context);
            itemView.setOnClickListener(new SearchResultIntentsClickListener(this, context, intents));
        }

        public ResultViewHolder(SearchFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_result_item, parent, false));
            this.fragment = fragment;
        }
    }

    static class UserViewHolder extends BaseViewHolder {

        @Bind(R.id.imageView)
        PicassoView imageView;

        @Bind(R.id.textViewTitle)
        ProfileTextView textViewTitle;

        final SearchFragment fragment;

        @Override
        public final void bind(Object data, int position) {
            // Rows of the user group must hold a SearchUserEntity; the ProfileTextView title also
            // gets an indicator taken from the wrapped user.
            SearchUserEntity user = (SearchUserEntity) data;
            final Context context = fragment.getContext();

            ImageLoader.loadHeadImage(context, imageView, user.getImage(), 8);
            textViewTitle.setText(user.getTitle(context));
                    itemView.setOnClickListener(new SearchUserClickListener
                            (this, user, context));
                    textViewTitle.setIndicator(user.getUser());
            }

            public UserViewHolder(SearchFragment fragment, @NonNull ViewGroup parent) {
                super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_user_result_item, parent, false));
                this.fragment = fragment;
            }
        }
}
