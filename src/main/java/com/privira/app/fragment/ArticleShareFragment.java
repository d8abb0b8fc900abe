/*
 * Builds share parameters for an article when a share target is picked in ShareDialogFragment,
 * then passes them to shareTo. The article is read back from the arguments that newInstance stored
 * under SHARE_OBJECT_TAG.
 */
package com.privira.app.fragment;

import android.os.Bundle;

import cn.sharesdk.framework.Platform;

import com.privira.app.R;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.service.share.ShareTarget;
import com.privira.app.service.share.ShareDialogFragment;

import org.apache.commons.lang3.StringUtils;

public final class ArticleShareFragment extends ShareDialogFragment {

    public static ArticleShareFragment newInstance(ArticleEntity articleEntity) {
        ArticleShareFragment articleShareFragment = new ArticleShareFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(SHARE_OBJECT_TAG, articleEntity);
        articleShareFragment.setArguments(bundle);
        return articleShareFragment;
    }

    @Override
    public final void onShareSelected(ShareTarget platform) {
        ArticleEntity article = getArguments().getParcelable(SHARE_OBJECT_TAG);
        Platform.ShareParams sp = new Platform.ShareParams();
        // The default link is built from the article id; contentUrl replaces it whenever StringUtils.a
        // returns false for it.
        String shareUrl = getString(R.string.share_article_url, article.id());
        if (!StringUtils.isEmpty(article.contentUrl())) {
            shareUrl = article.contentUrl();
        }
        String iconUrl = article.imageUrl();
        String shareTitle = article.title();
        // Only the Weibo and More branches use this; the text carries both the title and the
        // chosen link.
        String shareText = getString(R.string.article_share_content, shareTitle, shareUrl);
        // The article image is set for every target; a target not named in the switch is shared
        // with only this image.
        sp.setImageUrl(iconUrl);
        switch (platform) {
            // WECHAT has no break, so it gets the "shared from" text and then the title, link and
            // webpage type below. Favorite and timeline get only those last three.
            case WECHAT:
                sp.setText(getString(R.string.share_from));
            case WECHAT_FAVORITE:
            case WECHAT_TIMELINE:
                sp.setTitle(shareTitle);
                sp.setUrl(shareUrl);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                break;
            case WEIBO:
            case MORE:
                sp.setText(shareText);
                break;
        }
        shareTo(sp, platform);
    }
}
