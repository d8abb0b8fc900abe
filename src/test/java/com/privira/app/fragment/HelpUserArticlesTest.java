/*
 * Signs in a reader, stores a second user and one article whose userId is that user, and opens
 * that user's profile. It waits for the tab bar to appear, which shows that the profile has
 * loaded. After switching to the article tab it checks the article fragment's loaded list directly
 * rather than the rows on screen.
 */
package com.privira.app.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.privira.app.HelpPhotoTestSession;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.ProfileActivity;
import com.privira.app.community.CommunityTestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A user's articles: another user's profile loads the articles that user wrote, shows the tab bar,
 * and the article tab holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpUserArticlesTest {

    @Test
    public void profileArticleTabListsTheUsersArticles() throws Exception {
        HelpPhotoTestSession session = HelpPhotoTestSession.signIn("Reader");
        String author = CommunityTestSession.addUser(session.server, "Writer");
        // The id is built from the author's id, so each run stores a distinct row, and userId ties
        // the article to the profile that is opened.
        session.server.store.table("articles").insert(stubserver.StubServer.map("id", "article-of-" + author,
                "title", "My first plank", "category", "story", "tags", Arrays.asList("story"), "userId", author,
                "description", "Hold it.", "imageUrl", "article/plank.jpg",
                "contentUrl", "http://articles.example/plank.html", "viewCount", 1));

        FragmentActivity activity = (FragmentActivity) StartHarness.launch(
                ProfileActivity.newIntent(RuntimeEnvironment.getApplication(), author)).get();
        ProfileFragment profile = CommunityTestSession.find(activity, ProfileFragment.class);
        final ProfileFragment fragment = profile;
        assertTrue(HelpPhotoTestSession.waitFor(() -> fragment.tabContainer.getVisibility() == View.VISIBLE));
        fragment.getView().findViewById(R.id.profile_tab_article).performClick();
        // The result of this wait is ignored; the assertion below checks the same condition.
        HelpPhotoTestSession.waitFor(() -> !fragment.articleFragment.isHidden());
        // The rows are not read off the screen: the profile layout leaves the article list no height.
        assertFalse(fragment.articleFragment.isHidden());
        // Exactly one entry is expected: the article inserted above.
        assertEquals(1, fragment.articleFragment.articles.size());
        assertEquals("My first plank", fragment.articleFragment.articles.get(0).title());
    }
}
