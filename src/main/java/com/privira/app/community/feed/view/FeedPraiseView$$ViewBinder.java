/*
 * Binds the praise row and the like-count text of a FeedPraiseView by id, and reads the avatar
 * size dimension as pixels from the context's resources.
 */
package com.privira.app.community.feed.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class FeedPraiseView$$ViewBinder<T extends FeedPraiseView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutPraise, "field 'layoutPraise'");
    target.layoutPraise = finder.<LinearLayout>castView(view, R.id.layoutPraise, "field 'layoutPraise'");
    view = finder.findRequiredView(source, R.id.like_count, "field 'mLikeCountView'");
    target.mLikeCountView = finder.<TextView>castView(view, R.id.like_count, "field 'mLikeCountView'");
    // praiseAvatarSize is a plain int read once here; unbind does not reset it and clears only the
    // two views.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.praiseAvatarSize = res.getDimensionPixelSize(R.dimen.feed_praise_avatar_size);
  }

  @Override public void unbind(T target) {
    target.layoutPraise = null;
    target.mLikeCountView = null;
  }
}
