/*
 * Builds a GeneratedCommentFragment whose arguments bundle is filled by chained setters. The key
 * strings must equal the ones injectExtras_ reads. needComment and anchorId are stored under
 * mNeedComment and mAnchorId, not under their field names.
 */
package com.privira.app.community.comment;

import org.androidannotations.api.builder.FragmentBuilder;

public final class CommentFragmentBuilder extends FragmentBuilder<CommentFragmentBuilder, CommentFragment> {

    @Override
    public CommentFragment build() {
        // The generated subclass is created so that these arguments are injected when its onCreate
        // runs.
        GeneratedCommentFragment fragment_ = new GeneratedCommentFragment();
        fragment_.setArguments(args);
        return fragment_;
    }

    public CommentFragmentBuilder setCourseId(String courseId) {
        this.args.putString("courseId", courseId);
        return this;
    }

    public CommentFragmentBuilder setCourseType(String courseType) {
        this.args.putString("courseType", courseType);
        return this;
    }

    public CommentFragmentBuilder setArticleId(String articleId) {
        this.args.putString("articleId", articleId);
        return this;
    }

    public CommentFragmentBuilder setNeedComment(boolean needComment) {
        this.args.putBoolean("mNeedComment", needComment);
        return this;
    }

    public CommentFragmentBuilder setAnchorId(String anchorId) {
        this.args.putString("mAnchorId", anchorId);
        return this;
    }
}
