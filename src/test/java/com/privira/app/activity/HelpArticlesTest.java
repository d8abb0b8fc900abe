/*
 * Covers two article flows against a stub session from HelpPhotoTestSession. The first goes from
 * the eating-good category list into an article and through its comments screen. It then collects
 * the article, sees it in the collection fragment and un-collects it, checking the stub's tables
 * after each write. Screens are reached by capturing the next started intent and launching it, and
 * one detail activity stays live throughout, so both collection taps toggle the same icon. The
 * second test opens the subject market and then one subject.
 */
package com.privira.app.activity;

import android.content.Intent;

import com.privira.app.HelpPhotoTestSession;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.fragment.CollectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Articles: the category list shows the category's articles, a tapped article opens with its page
 * in the web view, its comments are listed and a comment sent is shown and stored, collecting it is stored on the server, the collection screen lists it, and un-collecting
 * removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpArticlesTest {

    @Test
    public void categoryArticleOpensAndCollectedArticleIsListed() throws Exception {
        // The session carries the stub server and the signed-in user's id, which the table queries
        // use.
        HelpPhotoTestSession session = HelpPhotoTestSession.signIn("Reader");
        // The .arg_type extra selects the eating-good category.
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class,
                new Intent().putExtra(".arg_type", ArticleListActivity.typeEatingGood)).setup().get();
        assertTrue(HelpPhotoTestSession.showsText(list, "燕麦早餐碗"));

        // The tap target is the row's content layout; its parent holds the title view, so the
        // title check confirms which row is tapped.
        android.view.View row = list.findViewById(R.id.content_layout);
        assertEquals("燕麦早餐碗", ((android.widget.TextView) ((android.view.View) row.getParent())
                .findViewById(R.id.item_home_title)).getText().toString());
        StartHarness.tap(row);
        Intent opened = StartHarness.nextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, opened).setup().get();
        // Waits for both the article to load and the web view to load the article's page URL.
        assertTrue(HelpPhotoTestSession.waitFor(() -> detail.article != null
                && "http://articles.example/article-1.html".equals(shadowOf(detail.webView).getLastLoadedUrl())));

        // Seeds a comment straight into the stub's table before the comments screen opens, so it
        // must show up in the list fetched there.
        session.server.store.table("article_comments").insert(stubserver.StubServer.map("articleId", "article-1",
                "content", "Made it twice", "user", stubserver.StubServer.map("userId", "author-1", "name", "Chef")));
        StartHarness.tap(detail.findViewById(R.id.actionCommentLayout));
        android.app.Activity comments = StartHarness.launch(StartHarness.nextStartedActivity()).get();
        assertTrue(HelpPhotoTestSession.showsText(comments, "Made it twice"));
        ((android.widget.EditText) comments.findViewById(R.id.editTextComment)).setText("Tried it, tasty");
        comments.findViewById(R.id.sendComment).performClick();
        assertTrue(HelpPhotoTestSession.showsText(comments, "Tried it, tasty"));
        // Two rows: the seeded comment plus the one just sent.
        assertEquals(2, session.server.store.table("article_comments").where("articleId", "article-1").size());

        StartHarness.tap(detail.findViewById(R.id.actionCollectionLayout));
        // The wait covers the asynchronous reply before the icon's selected state is checked.
        assertTrue(HelpPhotoTestSession.waitFor(() -> detail.collectionIcon.isSelected()));
        assertEquals(1, session.server.store.table("article_collections").where("userId", session.userId).size());

        // The list activity serves as context; the collection fragment fetches the user's
        // collections from the server.
        FragmentContainerActivity collections = StartHarness.<FragmentContainerActivity>launch(
                FragmentContainerActivity.createIntentWithoutArguments(list, CollectionFragment.class)).get();
        assertTrue(HelpPhotoTestSession.showsText(collections, "燕麦早餐碗"));

        // A second tap on the same action reverses the collection, leaving no collection rows for
        // the user.
        StartHarness.tap(detail.findViewById(R.id.actionCollectionLayout));
        assertTrue(HelpPhotoTestSession.waitFor(() -> !detail.collectionIcon.isSelected()));
        assertEquals(0, session.server.store.table("article_collections").where("userId", session.userId).size());
    }

    /** The subject market lists the subjects; a tapped subject opens with its articles. */
    @Test
    public void subjectMarketOpensASubjectWithItsArticles() throws Exception {
        HelpPhotoTestSession.signIn("Subjects");
        ArticleSubjectMarketActivity market = StartHarness.<ArticleSubjectMarketActivity>launch(
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ArticleSubjectMarketActivity.class)).get();
        assertTrue(HelpPhotoTestSession.showsText(market, "健身故事"));
        assertTrue(HelpPhotoTestSession.clickText(market, "健身故事"));
        Intent opened = StartHarness.nextStartedActivity();
        assertEquals(ArticleSubjectActivity.class.getName(), opened.getComponent().getClassName());
        // The subject screen must show an article title from the tapped subject.
        ArticleSubjectActivity subject = StartHarness.<ArticleSubjectActivity>launch(opened).get();
        assertTrue(HelpPhotoTestSession.showsText(subject, "练瑜伽的一年"));
    }
}
