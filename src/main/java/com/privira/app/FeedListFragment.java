/*
 * Renders feed items in a list: the author's avatar and name, a relative time, the primary image
 * with its stickers, a description and a praise count, and in FeedViewHolder a short preview of
 * comments. Each holder sends its clicks to one onClick, which opens the profile or detail screen,
 * shares a capture of the image, toggles praise or shows a context dialog whose items differ for
 * the feed's author and for other viewers. Praise is applied to the views and to the Feed object
 * at once and then sent through the spice manager; the failure listener rolls both back. Every
 * action reads the Feed stored by bind, so bind must run before any click.
 */
package com.privira.app;

import java.io.IOException;
import com.privira.app.entity.ImageStickerEntity;
import com.privira.app.model.misc.AutoMapper;
import com.privira.app.util.StorageDirs;
import com.privira.app.util.ViewCapture;
import com.octo.android.robospice.SpiceManager;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.service.misc.ApiVoidListener;
import com.privira.app.service.misc.ApiListener;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RecyclerListFragment;
import com.privira.app.model.Comment;
import com.privira.app.model.Feed;
import com.privira.app.model.ImageResource;
import com.privira.app.service.net.AccuseActivityRequest;
import com.privira.app.service.net.CancelPraiseActivityRequest;
import com.privira.app.service.net.DeleteActivityRequest;
import com.privira.app.service.net.PraiseActivityRequest;
import com.privira.app.share.ShareDialogFragment;
import com.privira.app.view.StickerContainer;
import com.privira.foundation.io.BitmapRequest;
import com.privira.foundation.util.Formats;

import java.io.File;
import java.util.List;

/**
 * Abstract, so only a concrete subclass is created; this class inflates fragment_padded_list as
 * its view and defines the holders.
 */
public abstract class FeedListFragment extends RecyclerListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_padded_list, container, false);
    }

    /**
     * An inner, non-static class so it can call the enclosing fragment's getActivity,
     * getSpiceManager, startActivity and createDrawable; the same object listens to both view
     * clicks and dialog item clicks.
     */
    class FeedViewHolderBase extends RecyclerListAdapter.ViewHolder<Feed> implements DialogInterface.OnClickListener, View.OnClickListener {

        private final ImageView mAvatar;
        private final TextView mUserName;
        private final TextView mCreateTime;
        private final ImageView mImage;
        private final StickerContainer mStickerContainer;
        private final TextView mDescription;

        private final View mLike;
        private final View mShare;
        private final View mAccuse;
        private final View mAddComment;
        private final TextView mPraiseNum;

        private Feed mFeed;
        /**
         * Mirrors whether the bound feed counts as praised; bind sets it, doPraise flips it, and a
         * failed request restores it.
         */
        private boolean mIsPraised;

        public FeedViewHolderBase(ViewGroup container) {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            this(LayoutInflater.from(getActivity()).inflate(R.layout.base_feed_item, container, false));
        }

        public FeedViewHolderBase(View view) {
            super(view);
            mAvatar = (ImageView) view.findViewById(R.id.avatar);
            mUserName = (TextView) view.findViewById(R.id.user_name);
            mCreateTime = (TextView) view.findViewById(R.id.create_time);
            mImage = (ImageView) view.findViewById(R.id.image);
            mStickerContainer = (StickerContainer) view.findViewById(R.id.sticker_container);
            mDescription = (TextView) view.findViewById(R.id.description);
            mLike = view.findViewById(R.id.like);
            mShare = view.findViewById(R.id.share);
            mAccuse = view.findViewById(R.id.accuse);
            mAddComment = view.findViewById(R.id.add_comment);
            mPraiseNum = (TextView) view.findViewById(R.id.praise_num);

            // Every clickable view shares this listener, and onClick dispatches on the view id.
            mAvatar.setOnClickListener(this);
            mUserName.setOnClickListener(this);
            mAddComment.setOnClickListener(this);
            mLike.setOnClickListener(this);
            mShare.setOnClickListener(this);
            mAccuse.setOnClickListener(this);
            mImage.setOnClickListener(this);

            // Both dialogs are built once per holder with this holder as item listener;
            // onClick(DialogInterface) tells them apart by reference, because positions 0 and 1
            // mean different actions in each.
            mContextDialogForOwner = new AlertDialog.Builder(getActivity())
                    .setItems(R.array.dialog_item_for_feed_owner, this)
                    .create();
            mContextDialogForVisitor = new AlertDialog.Builder(getActivity())
                    .setItems(R.array.dialog_item_for_feed_viewer, this)
                    .create();
        }

        @Override
        public void bind(Feed feed, int index) {
            mFeed = feed;
            // Avatar and primary image URLs are both built from resource ids through
            // buildSourceUrl.
            mAvatar.setImageDrawable(createDrawable(BaseActivity.buildSourceUrl(feed.user().avatar())));
            mUserName.setText(feed.user().name());
            mCreateTime.setText(Formats.formatToRelativeDateString(getActivity(), feed.createTime()));
            mImage.setImageDrawable(createDrawable(BaseActivity.buildSourceUrl(feed.primaryImage().id())));
            // If mapping the sticker entities throws, only the stack trace is printed and
            // mStickerContainer keeps whatever stickers it held from an earlier bind.
            try {
                mStickerContainer.setStickers(AutoMapper.getInstance().fromEntities(feed.primaryImageStickerList(), ImageStickerEntity.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Length is tested before trimming, so content of only spaces leaves a visible but
            // empty description.
            if (feed.content().length() > 0) {
                mDescription.setVisibility(View.VISIBLE);
                mDescription.setText(feed.content().trim());
            } else {
                mDescription.setVisibility(View.GONE);
            }
            // The count text is set even when hidden, because doPraise parses it back from the
            // TextView.
            mPraiseNum.setVisibility(feed.totalPraise() != 0? View.VISIBLE: View.GONE);
            mPraiseNum.setText(String.valueOf(feed.totalPraise()));
            // The assignment inside the call keeps mIsPraised and the button state equal; a
            // non-null praiseTime counts as praised.
            mLike.setSelected(mIsPraised = feed.praiseTime() != null);
        }

        private Dialog mContextDialogForOwner;
        private Dialog mContextDialogForVisitor;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share:
                    doShare();
                    break;
                case R.id.avatar:
                case R.id.user_name:
                    // Avatar and name both open the profile screen, with the feed's user passed
                    // under ProfileFragment.PROFILE.
                    Intent intent = new Intent(getActivity(), ProfileSecondaryContainerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(ProfileFragment.PROFILE, mFeed.user());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case R.id.like:
                    doPraise();
                    break;
                case R.id.add_comment:
                    doAddComment();
                    break;
                case R.id.accuse:
                    doShowContextDialog();
                    break;
            }
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog is closed first, before any request or save starts.
            dialog.dismiss();
            if (dialog == mContextDialogForOwner) {
                switch (which) {
                    case 0: {
                        ApiVoidListener listener = new ApiVoidListener() {

                            @Override
                            public void onRequestSuccess() {
                                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                            }
                        };
                        // On success only a toast appears; this code does not remove the item from
                        // the list.
                        getSpiceManager().execute(new DeleteActivityRequest(mFeed.id()), listener);
                        break;
                    }
                    case 1:
                        savePictureToGallery();
                        break;
                }
            } else if (dialog == mContextDialogForVisitor) {
                switch (which) {
                    case 0: {
                        ApiVoidListener listener = new ApiVoidListener() {

                            @Override
                            public void onRequestSuccess() {
                                Toast.makeText(getActivity(), "举报成功", Toast.LENGTH_SHORT).show();
                            }
                        };
                        getSpiceManager().execute(new AccuseActivityRequest(mFeed.id()), listener);
                        break;
                    }
                    case 1:
                        savePictureToGallery();
                        break;
                }
            }
        }

        @SuppressWarnings("deprecation")
        private void savePictureToGallery() {
            // With no primary image the menu item does nothing.
            final ImageResource imageResource = mFeed.primaryImage();
            if (imageResource != null) {
                final ContentResolver resolver = getActivity().getContentResolver();
                ((SpiceManager) serviceAgent.getService(BITMAP_SERVICE_KEY)).execute(new BitmapRequest(BaseActivity.buildSourceUrl(imageResource.id())), new ApiListener<Bitmap>() {

                    @Override
                    public void onRequestSuccess(Bitmap bitmap) {
                        // insertImage takes the image id as title and the feed content as
                        // description, and returns a content URI string or null; only a non-null
                        // URI is broadcast to the media scanner.
                        String url = MediaStore.Images.Media.insertImage(resolver, bitmap, imageResource.id(), mFeed.content());
                        if (url != null) {
                            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(url)));
                            Toast.makeText(getActivity(), R.string.toast_save_picture_success, Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(getActivity(), R.string.toast_save_picture_failed, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        protected void doShowContextDialog() {
            // TextUtils.equals also treats two nulls as equal, so then the owner dialog is shown.
            String userId = getCurrentUserId();
            if (TextUtils.equals(userId, mFeed.user().userId())) {
                mContextDialogForOwner.show();
            } else {
                mContextDialogForVisitor.show();
            }
        }

        protected void doAddComment() {
            Intent intent = new Intent(getActivity(), FeedDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(FeedDetailActivity.FEED_DETAIL, mFeed);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        protected void doPraise() {
            // The count is read back from the TextView text, which bind always sets; text that
            // isn't a number throws NumberFormatException.
            final int praiseNum = Integer.parseInt(mPraiseNum.getText().toString());
            // Captured so the callbacks can tell whether the holder has since been bound to
            // another feed: the captured Feed is always rolled back, the views only while mFeed is
            // still that feed.
            final Feed feed = mFeed;
            if (mIsPraised) {
                mLike.setSelected(false);
                // Unpraising from 1 hides the count with INVISIBLE, which keeps its space, unlike
                // GONE in bind; the text still becomes "0".
                if (praiseNum == 1) {
                    mPraiseNum.setVisibility(View.INVISIBLE);
                    mPraiseNum.setText(String.valueOf(praiseNum - 1));
                } else
                    mPraiseNum.setText(String.valueOf(praiseNum - 1));
                // The model is updated at once, so a rebind during the request shows the new
                // state.
                mFeed.actualPraiseTime().set(null);
                mFeed.actualTotalPraise().set(mFeed.totalPraise() - 1);
                getSpiceManager().execute(new CancelPraiseActivityRequest(mFeed.id()), new ApiVoidListener() {
                    @Override
                    public void onRequestSuccess() {

                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        super.onRequestFailure(spiceException);
                        if (mFeed == feed) {
                            mLike.setSelected(true);
                            mPraiseNum.setText(String.valueOf(praiseNum));
                            mPraiseNum.setVisibility(View.VISIBLE);
                            if (Integer.parseInt(mPraiseNum.getText().toString()) == 0)
                                mPraiseNum.setVisibility(View.INVISIBLE);
                            mIsPraised = true;
                        }
                        // The restored praise time is the current time in seconds, not the time
                        // the feed held before.
                        feed.actualPraiseTime().set(System.currentTimeMillis() / 1000);
                        feed.actualTotalPraise().set(feed.totalPraise() + 1);
                    }
                });
                // The flag takes the state the views already show.
                mIsPraised = false;
            } else {
                mLike.setSelected(true);
                // Praising from 0 shows "1" and makes the count visible.
                mPraiseNum.setText(String.valueOf(praiseNum + 1));
                mPraiseNum.setVisibility(View.VISIBLE);
                mFeed.actualPraiseTime().set(System.currentTimeMillis() / 1000);
                mFeed.actualTotalPraise().set(mFeed.totalPraise() + 1);
                getSpiceManager().execute(new PraiseActivityRequest(mFeed.id()), new ApiVoidListener() {

                    @Override
                    public void onRequestSuccess() {

                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        super.onRequestFailure(spiceException);
                        // On failure the text goes back to the old count, hidden again if that
                        // count was 0.
                        if (mFeed == feed) {
                            mLike.setSelected(false);
                            mPraiseNum.setText(String.valueOf(praiseNum));
                            if (Integer.parseInt(mPraiseNum.getText().toString()) == 0)
                                mPraiseNum.setVisibility(View.INVISIBLE);
                            mIsPraised = false;
                        }
                        feed.actualPraiseTime().set(null);
                        feed.actualTotalPraise().set(feed.totalPraise() - 1);
                    }
                });
                mIsPraised = true;
            }
        }

        private void doShare() {
            // Captures the image's parent view group into share_feed.jpeg in the share dir, the
            // same file name for every share; a null result means the capture failed and only the
            // error toast appears.
            File file = ViewCapture.saveViewAsFile((ViewGroup) mImage.getParent(), new File(StorageDirs.getShareDir(), "share_feed.jpeg"));
            if (file != null) {
                Platform.ShareParams params = new Platform.ShareParams();
                params.setImagePath(file.getAbsolutePath());
                params.setShareType(Platform.SHARE_IMAGE);
                ShareDialogFragment.newInstance(params).show(getFragmentManager(), ShareDialogFragment.TAG);
            } else {
                Toast.makeText(getActivity(), R.string.error_share_failed, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Uses item_feed, which must also hold every id the base constructor looks up, and adds the
     * comment preview.
     */
    class FeedViewHolder extends FeedViewHolderBase {

        private final ViewGroup mCommentContainer;
        private final TextView mTotalComment;

        public FeedViewHolder(ViewGroup container) {
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_feed, container, false));
        }

        public FeedViewHolder(View view) {
            super(view);

            mCommentContainer = (ViewGroup) view.findViewById(R.id.list_comment);
            mTotalComment = (TextView) view.findViewById(R.id.action_view_all);

            // A tap on the comment area opens the detail screen through this class's onClick.
            mCommentContainer.setOnClickListener(this);
        }

        @Override
        public void bind(Feed feed, int index) {
            super.bind(feed, index);
            setCommentList(feed);
        }

        /**
         * The first and last children of the container are not comment lines; only children 1 to
         * count−2 are reset. The != loop needs at least two children. LinkMovementMethod makes the
         * spans in comment text clickable.
         */
        private void cleanCommentViewHolder() {
            mCommentContainer.setVisibility(View.GONE);
            for (int i = 1; i != mCommentContainer.getChildCount() - 1; i++) {
                TextView v = (TextView) mCommentContainer.getChildAt(i);
                v.setVisibility(View.GONE);
                v.setMovementMethod(LinkMovementMethod.getInstance());
            }
            mTotalComment.setVisibility(View.GONE);
        }

        private void setCommentList(Feed feed) {
            cleanCommentViewHolder();
            // The preview area is shown only when the feed has at least one comment.
            mCommentContainer.setVisibility(feed.totalComment() > 0 ? View.VISIBLE: View.GONE);
            setCommentContent(feed.comment());
            // "View all" appears only above 3 comments, with the total put into the string.
            if (feed.totalComment() > 3) {
                mTotalComment.setText(getString(R.string.text_view_all_comments, feed.totalComment()));
                mTotalComment.setVisibility(View.VISIBLE);
            }
        }

        private void setCommentContent(List<Comment> comments) {
            // Fills at most count−2 slots, e.g. 5 children and 7 comments fill children 1 to 3;
            // unused slots stay GONE from cleanCommentViewHolder.
            for (int len = Math.min(mCommentContainer.getChildCount() - 2, comments.size()), i = 0; i < len; i++) {
                Comment comment = comments.get(i);
                TextView v = (TextView) mCommentContainer.getChildAt(i + 1);
                // The reply format is used only when both replyId and replyUserName are non-null.
                if (comment.replyId() != null && comment.replyUserName() != null) {
                    v.setText(getMarkupFormatter().toSpannedFromResource(R.string.text_comment_preview_reply,
                            comment.user().name(), comment.user().userId(),
                            comment.replyUserName(), comment.replyUserId(),
                            comment.content()), TextView.BufferType.SPANNABLE);
                } else {
                    v.setText(getMarkupFormatter().toSpannedFromResource(R.string.text_comment_preview,
                            comment.user().name(), comment.user().userId(), comment.content()), TextView.BufferType.SPANNABLE);
                }
                v.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // The base dispatch runs first; it has no case for list_comment, so only this switch
            // acts on it.
            super.onClick(v);
            switch (v.getId()) {
                case R.id.list_comment:
                    doAddComment();
                    break;
            }
        }
    }
}
