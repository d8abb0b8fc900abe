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
 * in the web view, collecting it is stored on the server, the collection screen lists it, and un-collecting
 * removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpArticlesTest {

    @Test
    public void categoryArticleOpensAndCollectedArticleIsListed() throws Exception {
        HelpPhotoTestSession session = HelpPhotoTestSession.signIn("Reader");
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class,
                new Intent().putExtra(".arg_type", ArticleListActivity.typeEatingGood)).setup().get();
        assertTrue(HelpPhotoTestSession.showsText(list, "Oat breakfast bowl"));

        assertTrue(HelpPhotoTestSession.clickText(list, "Oat breakfast bowl"));
        Intent opened = StartHarness.nextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, opened).setup().get();
        assertTrue(HelpPhotoTestSession.waitFor(() -> detail.article != null
                && "http://articles.example/article-1.html".equals(shadowOf(detail.webView).getLastLoadedUrl())));

        detail.findViewById(R.id.actionCollectionLayout).performClick();
        assertTrue(HelpPhotoTestSession.waitFor(() -> detail.collectionIcon.isSelected()));
        assertEquals(1, session.server.store.table("article_collections").where("userId", session.userId).size());

        FragmentContainerActivity collections = StartHarness.<FragmentContainerActivity>launch(
                FragmentContainerActivity.createIntentWithoutArguments(list, CollectionFragment.class)).get();
        assertTrue(HelpPhotoTestSession.showsText(collections, "Oat breakfast bowl"));

        detail.findViewById(R.id.actionCollectionLayout).performClick();
        assertTrue(HelpPhotoTestSession.waitFor(() -> !detail.collectionIcon.isSelected()));
        assertEquals(0, session.server.store.table("article_collections").where("userId", session.userId).size());
    }
}
