/*
 * Profile screen built on ProfileBaseFragment that follows the androidannotations view-binding
 * contract. onCreate makes its own OnViewChangedNotifier current while the superclass runs, then
 * restores the previous one. Once the view exists, onViewCreated fires that notifier, and
 * onViewChanged then does the wiring. It looks up each widget through internalFindViewById,
 * attaches click listeners that all forward to onClick, registers event subscribers and styles the
 * toolbar. onDestroyView clears the widget fields so the fragment holds nothing from the detached
 * view hierarchy.
 */
package com.privira.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.event.EventPoster;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.view.ProfileHeaderView;
import com.privira.app.view.ToolBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MineFragment extends ProfileBaseFragment implements HasViews, OnViewChangedListener {

    /**
     * Root returned from onCreateView; findViewById searches only inside it and returns null
     * before the view is created or after onDestroyView.
     */
    private View contentView;
    /**
     * This fragment's own notifier, so the onViewChanged registered here fires only when this
     * fragment calls notifyViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so that the registration below lands on
        // it, and super.onCreate runs while it is still current. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply the layout; fragment_mine is inflated only when it returns
        // null.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_mine, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        // The fields are nulled after super.onDestroyView because the fragment outlives its view;
        // onViewChanged fills them again for the next view.
        super.onDestroyView();
        contentView = null;
        profileHeaderView = null;
        textViewDescription = null;
        textViewFollowed = null;
        textViewFeed = null;
        textViewArticle = null;
        textViewLabelFollowed = null;
        textViewFollower = null;
        textViewLabelFollower = null;
        imageViewFollowerNew = null;
        layoutFollow = null;
        areaArticle = null;
        viewContactArrow = null;
        internalToolbar = null;
        btnLogin = null;
        emptyLayout = null;
        imageViewBadge = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base setup and triggers onViewChanged, which binds every widget field.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The widget fields belong to ProfileBaseFragment; each lookup yields null when the id is
        // missing from contentView.
        profileHeaderView = (ProfileHeaderView) hasViews.internalFindViewById(R.id.profileHeaderView);
        textViewDescription = (TextView) hasViews.internalFindViewById(R.id.textViewDescription);
        textViewFollowed = (TextView) hasViews.internalFindViewById(R.id.textViewFollowed);
        textViewFeed = (TextView) hasViews.internalFindViewById(R.id.textViewFeed);
        textViewArticle = (TextView) hasViews.internalFindViewById(R.id.textViewArticle);
        textViewLabelFollowed = (TextView) hasViews.internalFindViewById(R.id.textViewLabelFollowed);
        textViewFollower = (TextView) hasViews.internalFindViewById(R.id.textViewFollower);
        textViewLabelFollower = (TextView) hasViews.internalFindViewById(R.id.textViewLabelFollower);
        imageViewFollowerNew = (ImageView) hasViews.internalFindViewById(R.id.imageViewFollowerNew);
        layoutFollow = hasViews.internalFindViewById(R.id.layoutFollow);
        areaArticle = hasViews.internalFindViewById(R.id.areaArticle);
        viewContactArrow = (ImageView) hasViews.internalFindViewById(R.id.viewContactArrow);
        internalToolbar = (ToolBar) hasViews.internalFindViewById(R.id.internalToolbar);
        btnLogin = (Button) hasViews.internalFindViewById(R.id.btnLogin);
        emptyLayout = hasViews.internalFindViewById(R.id.emptyLayout);
        imageViewBadge = (ImageView) hasViews.internalFindViewById(R.id.imageViewBadge);
        // Click targets needed only here stay local. Each one gets a listener only if it is found,
        // so a missing id just leaves that area without a handler.
        View areaFeed = hasViews.internalFindViewById(R.id.areaFeed);
        View areaCollection = hasViews.internalFindViewById(R.id.areaCollection);
        View areaFollowed = hasViews.internalFindViewById(R.id.areaFollowed);
        View areaFollower = hasViews.internalFindViewById(R.id.areaFollower);
        View areaUser = hasViews.internalFindViewById(R.id.areaUser);
        View areaOrder = hasViews.internalFindViewById(R.id.areaOrder);
        View areaLottery = hasViews.internalFindViewById(R.id.areaLottery);
        View areaContact = hasViews.internalFindViewById(R.id.areaContact);
        View layoutNotification = hasViews.internalFindViewById(R.id.layoutNotification);
        if (areaFeed != null) {
            areaFeed.setOnClickListener(new MineFeedClickListener(this));
        }
        if (areaCollection != null) {
            areaCollection.setOnClickListener(new MineCollectionClickListener(this));
        }
        if (areaFollowed != null) {
            areaFollowed.setOnClickListener(new MineFollowedClickListener(this));
        }
        if (areaFollower != null) {
            areaFollower.setOnClickListener(new MineFollowerClickListener(this));
        }
        if (areaUser != null) {
            areaUser.setOnClickListener(new MineUserClickListener(this));
        }
        if (areaOrder != null) {
            areaOrder.setOnClickListener(new MineOrderClickListener(this));
        }
        if (areaLottery != null) {
            areaLottery.setOnClickListener(new MineLotteryClickListener(this));
        }
        if (areaContact != null) {
            areaContact.setOnClickListener(new MineContactClickListener(this));
        }
        if (btnLogin != null) {
            btnLogin.setOnClickListener(new MineLoginClickListener(this));
        }
        if (areaArticle != null) {
            areaArticle.setOnClickListener(new MineArticleClickListener(this));
        }
        if (layoutNotification != null) {
            layoutNotification.setOnClickListener(new MineNotificationClickListener(this));
        }
        // Runs once every field above is bound, so the base setup sees the views.
        super.afterViews();
        // Subscribers are registered only after the views they may update are bound.
        EventPoster.cacheSubscriber(this, new MineProfileEventSubscriber(this));
        EventPoster.cacheSubscriber(this, new MineEventSubscriber(this));
        EventPoster.cacheSubscriber(this, new MineLoginSubscriber(this));
        // Unlike the click areas, these fields are used without a null check. The layout must
        // therefore contain textViewFeed, textViewArticle, textViewFollowed, textViewFollower and
        // internalToolbar, or a NullPointerException follows.
        textViewFeed.setTypeface(super.getCountTypeface());
        textViewArticle.setTypeface(super.getCountTypeface());
        textViewFollowed.setTypeface(super.getCountTypeface());
        textViewFollower.setTypeface(super.getCountTypeface());
        internalToolbar.inflateMenu(R.menu.mine_settings);
        internalToolbar.setOnMenuItemClickListener(new MineMenuItemClickListener(this));
        // Sets equal left and right title margins of 30 dp, converted to pixels by ScreenMetrics.
        internalToolbar.getTitleLayoutParams().rightMargin = ScreenMetrics.INSTANCE.dpToPx(30.0F);
        internalToolbar.getTitleLayoutParams().leftMargin = ScreenMetrics.INSTANCE.dpToPx(30.0F);
    }

    /**
     * HasViews lookup used by the binding in onViewChanged. Because the cast is unchecked, a wrong
     * expected type fails at the caller's assignment rather than here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
