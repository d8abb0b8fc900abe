package com.privira.app.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.FragmentContainerActivity;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.entity.search.SearchArticleEntity;
import com.privira.app.entity.search.SearchUserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.privira.app.community.CommunityTestSession.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Search (people job 6) on the stub server, opened as the home tab's search button opens it: the
 * hot keys show while the box is empty; picking one searches every kind (here users and articles
 * match); a keyword nothing matches shows the empty state; blanks bring the hot keys back.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPeopleTest {

    @Test
    public void hotKeyUsersArticlesAndNoResult() throws Exception {
        StubServer server = StubServer.shared();
        CommunityTestSession.signIn(server, "searcher");
        CommunityTestSession.addUser(server, "瑜伽老师");

        FragmentActivity activity = (FragmentActivity) StartHarness.launch(FragmentContainerActivity.createIntentWithoutArguments(
                RuntimeEnvironment.getApplication(), SearchFragment.class)).get();
        final SearchFragment search = find(activity, SearchFragment.class);
        final SearchHotKeyFragment hotKeys = find(activity, SearchHotKeyFragment.class);
        assertEquals(View.VISIBLE, search.hotKeyContainer.getVisibility());
        assertTrue("hot keys", StartHarness.pumpUntil(() -> keyword(hotKeys.recyclerView, "瑜伽") != null, 5000));

        keyword(hotKeys.recyclerView, "瑜伽").performClick();
        assertEquals("瑜伽", search.searchEditText.getText().toString());
        assertTrue("results", StartHarness.pumpUntil(() -> has(search, SearchUserEntity.class)
                && has(search, SearchArticleEntity.class) && !search.loading, 5000));
        assertEquals(View.GONE, search.hotKeyContainer.getVisibility());
        for (Object item : search.items) {
            if (item instanceof SearchUserEntity) {
                assertEquals("瑜伽老师", ((SearchUserEntity) item).getTitle(activity).toString());
            }
        }

        // Nothing matches: the list is empty and the empty state shows.
        search.searchEditText.setText("no such thing");
        assertTrue("no result", StartHarness.pumpUntil(() -> search.items.isEmpty() && !search.loading
                && search.emptyView.getVisibility() == View.VISIBLE, 5000));

        // A keyword of blanks counts as none: the hot keys come back.
        search.searchEditText.setText("   ");
        assertTrue("hot keys again", StartHarness.pumpUntil(() -> search.hotKeyContainer.getVisibility() == View.VISIBLE, 5000));
    }

    private static boolean has(SearchFragment search, Class<?> type) {
        for (Object item : search.items) {
            if (type.isInstance(item)) {
                return true;
            }
        }
        return false;
    }

    private static View keyword(RecyclerView list, String word) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = list.getChildAt(i).findViewById(R.id.textView);
            if (text instanceof TextView && word.equals(((TextView) text).getText().toString())) {
                return text;
            }
        }
        return null;
    }
}
