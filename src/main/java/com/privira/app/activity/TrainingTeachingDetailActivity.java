/*
 * Shows the detail page for one training video: a cover header in a pull-to-zoom scroll view,
 * title, subtitle, folding description, duration, and collection and comment counters. It also
 * offers back, share, comment, collect or uncollect, and play actions. The page is opened either
 * with a full TrainingVideoEntity or with only an id. onCreate builds the header and, when an
 * entity came in, fills the views through bindVideo and takes trainVideoId from it. onResume
 * always requests the video by trainVideoId through TrainingDetailVideoCallback, and every click
 * except back is ignored while videoEntity is null.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.community.comment.CommentFragment;
import com.privira.app.entity.TrainingVideoEntity;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.fragment.TrainingVideoShareFragment;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.LoginHelper;
import com.privira.app.view.FolderTextView;
import com.privira.app.view.PullZoomScrollView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class TrainingTeachingDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled from the intent extras before this class's onCreate body runs, because the subclass
     * reads extras first. It is null when the page was opened by id only.
     */
    @Extra
    TrainingVideoEntity videoEntity;

    /**
     * Id used for the fetch in onResume; when an entity was passed, onCreate overwrites it with
     * the entity's id so the two agree.
     */
    @Extra
    String trainVideoId;
    /**
     * These header views belong to the separately inflated detail layout, not the content view, so
     * onCreate finds them by hand instead of ButterKnife binding them.
     */
    TextView titleText, timeText, explainText;
    FolderTextView descriptionText;
    ImageView coverImage;
    View playIcon;
    @Bind(R.id.actionCollection) ImageView actionCollection;
    @Bind(R.id.actionCommentCount) TextView actionCommentCount;
    @Bind(R.id.actionCollectionCount) TextView actionCollectionCount;
    @Bind(R.id.pullZoomScrollView) PullZoomScrollView pullZoomScrollView;

    /**
     * Id-only entry point: the header stays unfilled and clicks other than back do nothing until
     * bindVideo receives an entity.
     */
    public static Intent newIntent(Context context, String trainVideoId) {
        return TrainingTeachingDetailActivity_.builder(context).withTrainVideoId(trainVideoId).get();
    }

    /**
     * Passing the whole entity lets onCreate populate the page immediately, before the request in
     * onResume.
     */
    public static void start(Context context, TrainingVideoEntity videoEntity) {
        Intent intent = TrainingTeachingDetailActivity_.builder(context).withVideoEntity(videoEntity).get();
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_teaching_detail);
        // Must follow setContentView, since the binder searches the content view for the four
        // bound ids.
        ButterKnife.bind(this);
        // Inflated with no parent and then appended to the scroll view's inner container. Its
        // videoIcon becomes the zoom target and videoLayout the header container, so both ids must
        // exist in layout_training_video_detail.
        View view = View.inflate(activity, R.layout.layout_training_video_detail, null);
        timeText = (TextView) view.findViewById(R.id.time);
        explainText = (TextView) view.findViewById(R.id.actionExplain);
        titleText = (TextView) view.findViewById(R.id.titleName);
        descriptionText = (FolderTextView) view.findViewById(R.id.videoDes);
        playIcon = view.findViewById(R.id.starPlayIcon);
        coverImage = (ImageView) view.findViewById(R.id.videoIcon);
        pullZoomScrollView.setmZoomView(coverImage);
        pullZoomScrollView.setmHeaderContainer((ViewGroup) view.findViewById(R.id.videoLayout));
        pullZoomScrollView.getScrollView().addView(view);

        findViewById(R.id.actionBack).setOnClickListener(this);
        findViewById(R.id.actionShare).setOnClickListener(this);
        findViewById(R.id.actionCommentLayout).setOnClickListener(this);
        findViewById(R.id.actionCollectionLayout).setOnClickListener(this);
        // Tapping the header starts playback through onClick.
        view.findViewById(R.id.videoLayout).setOnClickListener(this);

        // Without an entity, the views stay empty here and trainVideoId keeps the value from the
        // extras.
        if (videoEntity != null) {
            trainVideoId = videoEntity.getId();
            bindVideo(videoEntity);
        }
        setImmersive(true);
        // Registered after the header is attached to the scroll view.
        pullZoomScrollView.getScrollView().setOnScrollListener(new TrainingDetailScrollListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the comment or play screens. The second
        // argument is true exactly when no entity has been set yet.
        subscribeObservable(FitTimeRequests.getTrainingVideo(trainVideoId, videoEntity == null), new TrainingDetailVideoCallback(this));
    }

    /**
     * Makes the given entity the current one, which enables all click actions, and copies its
     * fields into the views. It can be called again with a newer entity to refresh the whole page.
     */
    void bindVideo(TrainingVideoEntity videoEntity) {
        this.videoEntity = videoEntity;
        ImageLoader.loadImage(activity, coverImage, videoEntity.getCoverImage(), 1);
        titleText.setText(videoEntity.getTitle());
        explainText.setText(videoEntity.getSubTitle());
        descriptionText.setText(videoEntity.getDescription());
        SimpleDateFormat timeFormat = new SimpleDateFormat("mm′ss″");
        // the video length is a duration, so it must not be shifted by the device time zone
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // getVideoTime is scaled by 1000 into milliseconds for Date. For example, 95 becomes 95000
        // ms and is shown as 01′35″.
        timeText.setText(timeFormat.format(new Date(videoEntity.getVideoTime()*1000)));
        actionCollection.setSelected(videoEntity.isCollected());
        // A zero count hides the badge instead of showing 0. For example, a count of 3 shows "3"
        // and a count of 0 sets the badge to GONE.
        if (videoEntity.getCollectionCount() > 0) {
            actionCollectionCount.setVisibility(View.VISIBLE);
            actionCollectionCount.setText(String.valueOf(videoEntity.getCollectionCount()));
        } else {
            actionCollectionCount.setVisibility(View.GONE);
        }
        if (videoEntity.getCommentCount() > 0){
            actionCommentCount.setVisibility(View.VISIBLE);
            actionCommentCount.setText(String.valueOf(videoEntity.getCommentCount()));
        }else{
            actionCommentCount.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View v) {
        // Back always works; every other action needs an entity, because each one reads
        // videoEntity.
        if (videoEntity == null && v.getId() != R.id.actionBack) {
            return;
        }
        switch (v.getId()) {
            case R.id.actionBack:
                onBackPressed();
                break;
            case R.id.actionShare:
                // commitAllowingStateLoss lets the share dialog be added even after the activity
                // state has been saved.
                getSupportFragmentManager().beginTransaction()
                        .add(TrainingVideoShareFragment.newInstance(videoEntity), ShareDialogFragment.TAG)
                        .commitAllowingStateLoss();
                break;
            case R.id.actionCommentLayout:
                startActivity(CommentFragment.createTrainingVideoIntent(activity, videoEntity.getId(), null));
                break;
            case R.id.actionCollectionLayout:
                // The toggle proceeds only when ensureLoggedInView returns true. The request is
                // chosen from the current isCollected, so collect and uncollect alternate.
                if (LoginHelper.ensureLoggedInView(getSupportFragmentManager(), v)) {
                    if (!videoEntity.isCollected()) {
                        subscribeObservable(FitTimeRequests.getApi().collectionTrainingVideo(videoEntity.getId()), new TrainingDetailCollectCallback(this, activity));
                    } else {
                        subscribeObservable(FitTimeRequests.getApi().deleteTrainingVideo(videoEntity.getId()), new TrainingDetailUncollectCallback(this, activity));
                    }
                }
                break;
            case R.id.videoLayout:
                TrainingPlayActivity.start(activity, videoEntity);
                break;
        }
    }

    public void setImmersive(boolean immersive) {
        // Below Jelly Bean (API 16) nothing changes, because these system UI flags were added in
        // that release.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = getWindow().getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();
            // LAYOUT_FULLSCREEN is applied on its own first, so content lays out behind the status
            // bar before the second call adds or removes FULLSCREEN.
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
            if (immersive) {
                uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            } else {
                uiOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
