/*
 * Shows the contact screen with an online-chat area and a phone area, each wired to its own click
 * listener. The title is set on attach, and a page statistic is reported on each resume. Once the
 * view exists, a ContactEventListener is handed to EventPoster so badge events can swap the arrow
 * image. arrowImage must be looked up in onViewCreated before any event reaches
 * updateContactArrow.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privira.app.R;
import com.privira.app.event.EventPoster;
import com.privira.app.event.NotificationBadgeEvent;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.util.BadgeRenderer;
import com.privira.app.util.statistic.StatisticReporter;

public class ContactFragment extends BaseFragment {
    /**
     * Package-visible so the static updateContactArrow can set it for events delivered through
     * ContactEventListener.
     */
    ImageView arrowImage;
    private View onlineArea;
    private View phoneArea;

    static void updateContactArrow(ContactFragment fragment, NotificationBadgeEvent event) {
        int count = event.count;
        // A count of 0 shows the plain arrow; any other count, for example 3, is drawn as a badge
        // bitmap in its place.
        if (count == 0) {
            fragment.arrowImage.setImageResource(R.drawable.right_arrow);
        } else {
            Bitmap badge = BadgeRenderer.INSTANCE.createCountBadge(count);
            fragment.arrowImage.setImageBitmap(badge);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The title is set on the host activity here, before the view is created.
        activity.setTitle(R.string.action_contact);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticReporter.reportPage("E21");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onlineArea = findViewById(R.id.areaOnline);
        this.phoneArea = findViewById(R.id.areaPhone);
        arrowImage = (ImageView) findViewById(R.id.viewContactArrow);
        this.onlineArea.setOnClickListener(new ContactOnlineClickListener(this));
        this.phoneArea.setOnClickListener(new ContactPhoneClickListener(this));
        // Registered after arrowImage is assigned, since the listener writes to that view.
        EventPoster.cacheSubscriber(this, new ContactEventListener(this));
    }
}
