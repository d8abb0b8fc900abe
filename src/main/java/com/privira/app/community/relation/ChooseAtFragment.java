/*
 * Lets the user pick a profile from followed users or, in search mode, from all users, and shows
 * saved keywords when a search is empty. Text changes (debounced by 500 ms) and editor actions go
 * to subscriber classes. loadUsers cancels any earlier request and starts a new one, and
 * onUsersLoaded rebuilds or extends the items list that ChooseAtAdapter renders. page, reachedEnd,
 * items, history and subscription are shared with helper classes in the package through the static
 * methods. Picking a profile informs listener and pops the fragment.
 */
package com.privira.app.community.relation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshController;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.JsonPreferenceStore;
import com.privira.app.util.DateUtils;
import com.privira.app.util.ProfileSession;
import com.privira.app.util.statistic.StatisticReporter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

import rx.Subscription;

@EFragment
public class ChooseAtFragment extends BaseSwipeListFragment implements ProfileSelectListener {

    /**
     * Both factories use the same builder; the keyword version also switches on searchAll and
     * presets initKeywords.
     */
    public static ChooseAtFragment newInstance() {
        return UserSearchFragment.builder().build();
    }

    public static ChooseAtFragment newInstanceWithKeyword(String keyword) {
        return UserSearchFragment.builder().searchAll(true).initKeywords(keyword).build();
    }
    
    /**
     * needAt is handed to every profile row holder, needBack decides how the back control leaves,
     * and showHistory lets an empty search show saved keywords.
     */
    @FragmentArg
    @InstanceState
    boolean needAt = true;
    @FragmentArg
    @InstanceState
    boolean needBack = false;
    @FragmentArg
    @InstanceState
    boolean showHistory = false;
    @ViewById
    EditText searchEditText;
    @ViewById
    TextView cancelButton;
    @ViewById
    View backView;
    @ViewById
    View titleBar;
    @FragmentArg
    @InstanceState
    boolean searchAll;
    @FragmentArg
    @InstanceState
    String initKeywords;
    ProfileSelectListener listener;
    /**
     * 0 until the first refresh, then the refresh time in seconds, sent with every request for
     * that listing.
     */
    int page;
    /**
     * Set only for followee listings that return fewer than 30 users, and it blocks further
     * non-refresh loads.
     */
    boolean reachedEnd;
    List<Object> items;
    List<ProfileEntity> profiles;
    JsonPreferenceStore historyStore;
    ArrayList<String> history;
    /**
     * The load in flight; loadUsers cancels it first so a stale reply cannot land after a newer
     * query.
     */
    Subscription subscription;

    // Moves the keyword to the front of the history, keeping at most five entries.
    static void saveHistory(ChooseAtFragment fragment, String keyword) {
        if (fragment.history.contains(keyword)) {
            fragment.history.remove(keyword);
        }
        while (fragment.history.size() >= 5) {
            fragment.history.remove(fragment.history.size() - 1);
        }
        fragment.history.add(0, keyword);
        try {
            fragment.historyStore.put("historyList", fragment.history);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static void loadUsers(ChooseAtFragment fragment, boolean refresh, boolean cacheable) {
        int offset = 0;
        if (fragment.subscription != null && !fragment.subscription.isUnsubscribed()) {
            fragment.subscription.unsubscribe();
        }
        // An empty keyword in search mode sends no request; items are replaced by history only
        // when showHistory is set, and are left unchanged otherwise.
        if (TextUtils.isEmpty(fragment.getKeyword()) && fragment.searchAll) {
            if (fragment.showHistory) {
                fragment.loadHistory();
            }
        } else {
            // Read before the reset below, so it tells whether this listing was already fetched
            // once.
            boolean loadedBefore = fragment.page != 0;
            if (refresh) {
                // A refresh starts a new listing keyed by the current time with offset 0; paging
                // keeps the old key and uses the profile count as offset.
                fragment.page = DateUtils.currentTimeSeconds();
            }
            // Paging after reachedEnd gets an empty observable, so nothing is appended. The
            // followee page request receives loadedBefore where the query requests receive
            // cacheable.
            String keyword = fragment.getKeyword();
            // Search mode queries all users, otherwise the followed users are listed or searched.
            fragment.subscription = fragment.subscribe(!refresh && fragment.reachedEnd ? rx.Observable.empty()
                    : fragment.searchAll
                    ? TextUtils.isEmpty(keyword) ? rx.Observable.empty()
                    : FitTimeRequests.queryUsers(keyword, fragment.page, !refresh ? fragment.profiles.size() : offset, cacheable)
                    : TextUtils.isEmpty(keyword)
                    ? FitTimeRequests.getFolloweesPage(ProfileSession.INSTANCE.getProfile().getUserId(), fragment.page,
                            !refresh ? fragment.profiles.size() : offset, loadedBefore)
                    : FitTimeRequests.queryFollowees(keyword, fragment.page, !refresh ? fragment.profiles.size() : offset, cacheable),
                    new ProfileListSubscriber(fragment, refresh));
        }
    }

    static void onUsersLoaded(ChooseAtFragment fragment, boolean refresh, ProfileEntity[] result) {
        // A refresh discards every earlier row, including the title and any footer.
        if (refresh) {
            fragment.items.clear();
        }
        // Search results never set it, so search keeps paging. Example: 12 followees end the list
        // and add a footer, while 30 leave it open.
        fragment.reachedEnd = !fragment.searchAll && result.length < 30;
        if (refresh) {
            // The first row is the HEADER marker when nothing came back; otherwise it is a title
            // TextItem whose text differs between followee and search mode.
            if (result.length == 0) {
                fragment.items.add(0, RecyclerListAdapter.HEADER);
            } else if (!fragment.searchAll) {
                fragment.items.add(0, new TextItem("关注的人"));
            } else {
                fragment.items.add(0, new TextItem("相关用户"));
            }
            ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
        }
        // Index where the new profiles start, needed for the range-insert notice when paging.
        int size = fragment.items.size();
        Collections.addAll(fragment.items, result);
        if (refresh) {
            ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
        } else {
            ((RecyclerListAdapter) fragment.adapter).notifyItemRangeInserted(size, result.length);
        }
        // The FOOTER goes after the last profile and is announced as one inserted row.
        if (fragment.reachedEnd) {
            fragment.items.add(RecyclerListAdapter.FOOTER);
            ((RecyclerListAdapter) fragment.adapter).notifyItemInserted(fragment.items.size() - 1);
        }
    }

    /**
     * Lets classes in the same package call the private loadHistory.
     */
    static void reloadHistory(ChooseAtFragment fragment) {
        fragment.loadHistory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not part of the saved instance state, so each new fragment instance starts with no rows.
        items = new ArrayList<>();
        profiles = new ArrayList<>();
    }

    @Override
    public void onResume() {
        StatisticReporter.reportPage("C09");
        super.onResume();
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new ChooseAtAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_at_list, container, false);
    }

    final void observeSearchText() {
        subscribe(com.jakewharton.rxbinding.widget.RxTextView.editorActionEvents(searchEditText).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()), new SearchResultSubscriber(this));
    }

    final void searchUsersDelayed() {
        // skip(1) drops the current text that textChanges emits on subscribing; debounce passes a
        // change only after 500 ms without further typing.
        subscribe(com.jakewharton.rxbinding.widget.RxTextView.textChanges(searchEditText).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).skip(1).debounce(500, TimeUnit.MILLISECONDS),
                new SearchRetrySubscriber(this));
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new SearchPagingListener(this);
    }

    private void loadHistory() {
        // Opened lazily on the first history load and reused afterwards.
        if (historyStore == null) {
            historyStore = new JsonPreferenceStore(getActivity(), "searchHistory");
        }
        items.clear();
        try {
            // The TypeToken subclass supplies ArrayList<String> so the stored value reads back as
            // strings; a null result becomes an empty list.
            history = (ArrayList<String>) historyStore.getTyped("historyList", new HistoryListTypeToken(this).getType());
            if (history == null) {
                history = new ArrayList<>();
            }
            items.addAll(history);
        } catch (IOException e) {
            e.printStackTrace();
            if (history == null) {
                history = new ArrayList<>();
            }
        }
        // history is never null here, even if the first read threw.
        if (!history.isEmpty()) {
            // The title and clear-history rows appear only around a nonempty history. Example: [a,
            // b] gives title, a, b, placeholder, while an empty history leaves no rows.
            items.add(0, new TextItem("历史记录"));
            items.add(new RelationPlaceholder());
        }
        ((RecyclerListAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    public final void onProfileSelected(ProfileEntity profile) {
        // Without a listener the choice is dropped, but the fragment still pops.
        if (listener != null) {
            listener.onProfileSelected(profile);
        }
        getFragmentManager().popBackStack();
    }

    final String getKeyword() {
        // Trimmed, so a keyword made only of spaces counts as empty in loadUsers.
        return searchEditText.getText().toString().trim();
    }
}
