/*
 * Swipe-to-refresh list of system notifications, opened inside a single-fragment activity. The
 * fragment holds the notifications list and an unread count, and supplies its own adapter and
 * paging controller. Each row shows a rounded preview image, a relative date and the text. A tap
 * on the row or on its detail view goes to one shared listener.
 */
package com.privira.app.community.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.entity.notification.SystemNotificationEntity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RefreshController;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.view.PicassoView;
import com.privira.foundation.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知
 */
public class SystemNotificationFragment extends BaseSwipeListFragment {

    /**
     * No arguments bundle is passed to the host activity.
     */
    public static Intent createIntent(Context context) {
        return SimpleSingleFragmentActivity.newIntent(context, SystemNotificationFragment.class, null);
    }

    /**
     * Notifications the screen works with, kept package-visible with no accessors here.
     */
    List<SystemNotificationEntity> notifications = new ArrayList<>();

    int unreadCount;

    @Override
    public void onResume() {
        super.onResume();
        StatisticReporter.reportPage("E06");
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new SystemNotificationAdapter(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Sets the host activity's title as soon as the fragment is attached.
        activity.setTitle(R.string.system_notification);
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new SystemNotificationRefreshController(this);
    }


    /**
     * 系统通知
     */
    static class SystemNotificationViewHolder extends BaseViewHolder {

    	@Bind(R.id.textViewContent)
    	TextView textViewContent;
    	@Bind(R.id.textViewDate)
    	TextView textViewDate;
    	@Bind(R.id.imageViewPre)
    	PicassoView imageViewPre;
    	@Bind(R.id.viewDetail)
    	View viewDetail;
    	final SystemNotificationFragment fragment;

    	public SystemNotificationViewHolder(SystemNotificationFragment fragment, @NonNull ViewGroup parent) {
    		// Inflated with the fragment's activity as context, so a holder must be created while
    		// the fragment is attached.
    		super(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_notifiation_system, parent, false));
    		this.fragment = fragment;
    	}

    	@Override
    	public final void bind(Object item, final int position) {
    		final SystemNotificationEntity notification = (SystemNotificationEntity) item;
    		ImageLoader.loadRoundedImage(fragment.getContext(), imageViewPre, notification.getImageUrl(), 2);
    		// The creation time is formatted relative to the current time, using the fragment's
    		// activity.
    		this.textViewDate.setText(FormatUtils.formatRelativeTime(fragment.getActivity(), notification.getCreateTime()));
    		this.textViewContent.setText(notification.getContent());
    		// One listener instance serves both the row and the detail view, so the two taps
    		// behave the same for this notification.
    		NotificationClickListener listener = new NotificationClickListener(this, notification);
    		this.itemView.setOnClickListener(listener);
    		this.viewDetail.setOnClickListener(listener);
    	}

    }
}
