/*
 * Shows one topic: a collapsing header with cover, title, dates, description and an optional link,
 * a two-tab pager of the topic's selected and all feeds, a new-post button and a share menu item.
 * The fragment is opened with either a full topic parcelable under "TOPIC" or only an id under
 * "TOPIC_ID". In the id case pagerSetUp is set, and TopicLoadCallback later stores the loaded
 * topic, builds the tabs through setupPagerIfDelayed and binds the header. Package helper classes
 * read the package-private fields topic, coverView, topicLayoutView and toolBar.
 */
package com.privira.app.community.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.FragmentContainerActivity;
import com.privira.app.activity.MediaHandleActivity;
import com.privira.app.entity.TopicEntity;
import com.privira.app.entity.extra.MediaTransmission;
import com.privira.app.foundation.BaseTabPagerFragment;
import com.privira.app.foundation.TabRegistrar;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.DateUtils;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.view.PicassoView;
import com.privira.app.view.ToolBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TopicDetailFragment extends BaseTabPagerFragment {

    private String topicId;
    /**
     * This field is package-private so the listeners and callbacks can read it; it is null until
     * loaded when the fragment is opened by id.
     */
    TopicEntity topic;

    /**
     * TopicShareCallback captures this view as the image to share.
     */
    PicassoView coverView;
    private View containerView;
    private TextView titleView;
    private TextView linkView;
    private TextView timeView;
    private TextView descView;
    private View newFeedButton;

    public static Intent newIntent(Context context, String topicId) {
        Bundle arguments = new Bundle();
        arguments.putString("TOPIC_ID", topicId);
        return FragmentContainerActivity.createIntent(context, TopicDetailFragment.class, arguments);
    }

    private AppBarLayout appBar;
    /**
     * TopicOffsetListener uses this view's height and the toolbar's title view to fade the title
     * while the header collapses.
     */
    View topicLayoutView;
    ToolBar toolBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // A passed topic lets the header bind at once; otherwise only the id is known until
        // loadTopic returns.
        topic = getArguments().getParcelable("TOPIC");
        if (topic != null) {
            topicId = topic.id();
        } else {
            topicId = getArguments().getString("TOPIC_ID");
            // This marks that the tabs still need to be built, which setupPagerIfDelayed does
            // after the topic arrives.
            pagerSetUp = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticReporter.reportPage("");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic, container, false);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        coverView = (PicassoView) rootView.findViewById(R.id.topic_cover);
        titleView = (TextView) rootView.findViewById(R.id.topic_title);
        linkView = (TextView) rootView.findViewById(R.id.topic_link_text);
        timeView = (TextView) rootView.findViewById(R.id.topic_time);
        descView = (TextView) rootView.findViewById(R.id.topic_desc);
        containerView = rootView.findViewById(R.id.topic_container);
        newFeedButton = rootView.findViewById(R.id.buttonFeedNew);
        appBar = (AppBarLayout) rootView.findViewById(R.id.app_bar);
        topicLayoutView = rootView.findViewById(R.id.topicLayout);
        toolBar = (ToolBar) rootView.findViewById(R.id.toolbar);

        // Listeners are attached before any binding, so the first offset change and the first
        // click are already handled.
        appBar.addOnOffsetChangedListener(new TopicOffsetListener(this));
        newFeedButton.setOnClickListener(new FeedNewClickListener(this));
        if (topic != null) {
            bindTopic(topic);
        }

        // The topic is always fetched, even when one was passed, so the header is refreshed from
        // the server.
        loadTopic();
    }

    @Override
    public final void registerTabs(@NonNull TabRegistrar tabRegistrar) {
        // Each tab gets its own Bundle with the topic and the is_selected flag that
        // TopicFeedFragment reads. The selected tab is index 0 and the full list index 1, matching
        // the setTabTitle calls in bindTopic.
        Bundle arguments = new Bundle();
        arguments.putBoolean("is_selected", true);
        arguments.putParcelable("topic", topic);
        tabRegistrar.addTab(selectedActivityCountLabel(), TopicFeedFragment.class, arguments);

        Bundle allArguments = new Bundle();
        allArguments.putBoolean("is_selected", false);
        allArguments.putParcelable("topic", topic);
        tabRegistrar.addTab(activityCountLabel(), TopicFeedFragment.class, allArguments);
    }

    private String selectedActivityCountLabel() {
        // A null topic counts as 0 activities.
        return String.format(Locale.US, "", topic == null ? 0 : topic.selectActivityCount());
    }

    private String activityCountLabel() {
        return String.format(Locale.US, "", topic == null ? 0 : topic.activityCount());
    }

    public final void loadTopic() {
        // The second argument is true only when no topic has been shown yet.
        subscribe(FitTimeRequests.getTopic(topicId, topic == null), new TopicLoadCallback(this));
    }

    /**
     * This needs the views found in onViewCreated and a topic with a non-null end time, since
     * endTime is compared directly.
     */
    void bindTopic(TopicEntity topic) {
        toolBar.setTitle(topic.title());
        ImageLoader.loadImage(getActivity(), coverView, topic.imageUrl(), 1);
        titleView.setText(topic.title());
        Date startTime = topic.startTime();
        Date endTime = topic.endTime();
        String timeStr;
        // An end time before now shows the out-of-date text instead of a date range.
        if (endTime.compareTo(DateUtils.now()) < 0) {
            timeStr = getString(R.string.out_of_date);
        } else {
            // Both dates use the same resource pattern in the US locale.
            SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.action_date_pattern), Locale.US);
            timeStr = getString(R.string.action_date, sdf.format(startTime), sdf.format(endTime));
        }
        timeView.setText(timeStr);
        descView.setText(topic.content());
        containerView.setVisibility(View.VISIBLE);
        // A null or empty link text hides the link view instead of binding a click.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(topic.urlText())) {
            linkView.setText(topic.urlText());
            linkView.setOnClickListener(new TopicLinkClickListener(this, topic));
        } else {
            linkView.setVisibility(View.GONE);
        }

        // The button is hidden only when the topic reports both isEnd and isStart; in every other
        // case it is shown.
        if (topic.isEnd() && topic.isStart()) {
            newFeedButton.setVisibility(View.GONE);
        } else {
            newFeedButton.setVisibility(View.VISIBLE);
        }
        // The tab titles are recomputed from the freshly bound topic's counts.
        setTabTitle(0, selectedActivityCountLabel());
        setTabTitle(1, activityCountLabel());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_banner_detail, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share: {
                // Sharing writes a captured image to storage, so both storage permissions are
                // requested first; TopicShareCallback does the work once they are granted.
                rx.Observable ask = com.tbruyelle.rxpermissions.RxPermissions.getInstance(getActivity()).request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                ask.subscribe(new TopicShareCallback(this));
                return true;
            }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 100, coming from FeedNewClickListener, is handled.
        // The "arg_media_uri" extra becomes the picture path, and the media edit screen opens with
        // type_photo.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                switch (requestCode) {
                    case 100: {
                        final MediaTransmission transmission = new MediaTransmission();
                        transmission.setPictureFilePath(data.getStringExtra("arg_media_uri"));
                        transmission.setTopic(TopicEntity.strip(topic));
                        transmission.setActiveType("type_photo");
                        MediaHandleActivity.start(getActivity(), transmission);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
    }

    // Builds the tabs once a topic opened by id has been loaded.
    void setupPagerIfDelayed() {
        if (pagerSetUp) {
            pagerSetUp = false;
            setupPager();
        }
    }
}
