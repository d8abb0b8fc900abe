/*
 * Hosts the diet tab and swaps a child fragment into the container to match the user's diet
 * status. loadStatus runs on resume and when the tab becomes visible. Its response, or a status
 * carried by an event, reaches showStatus. showStatus reuses a child found by a per-status tag or
 * creates a new one, then replaces the container contents with it. The progress bar, error layout
 * and retry button are driven by the request callback while a load runs.
 */
package com.privira.app.diet.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ProgressBar;

import com.privira.app.R;
import com.privira.app.activity.ScrollableTab;
import com.privira.app.diet.DietApi;
import com.privira.app.diet.entity.DietStatus;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.provider.base.AccountManager;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DietHomeFragment extends BaseFragment implements ScrollableTab {
    Fragment currentFragment;
    @ViewById
    View layoutError;
    @ViewById
    View buttonRetry;
    @ViewById
    ProgressBar progressBar;

    @Override
    public void onResume() {
        super.onResume();
        loadStatus();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A load starts only when the fragment is also visible. The hint is still forwarded to the
        // current child in every case.
        if (isVisibleToUser && isVisible()) {
            loadStatus();
        }
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    final void loadStatus() {
        FitTimeApplication.getContext();
        // Without an access token, no request is made. A locally built empty status is shown
        // instead, which maps to the intro child.
        if (!AccountManager.getInstance().hasAccessToken()) {
            DietStatus status = new DietStatus();
            status.setStatus(DietStatus.STATUS_EMPTY);
            showStatus(status);
            return;
        }
        // Passes true to getDietStatus only while no child has been shown yet; later loads pass
        // false.
        boolean forceLoad = currentFragment == null;
        subscribe(DietApi.getDietStatus(forceLoad), new DietStatusCallback(DietHomeFragment.this));
    }

    /**
     * Both DietStatusCallback and DietStatusEventListener call this method. It is synchronized on
     * the fragment instance.
     */
    synchronized void showStatus(DietStatus status) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // The tag embeds the status code, so a child already added for the same status is found
        // again. For example, status 2 gives the tag diet_home:2.
        String tag = String.valueOf("diet_home:" + status.getStatus());
        currentFragment = fragmentManager.findFragmentByTag(tag);
        // Status codes outside 0 to 6 leave currentFragment null, and then no child is replaced.
        if (currentFragment == null) {
            switch (status.getStatus()) {
                case DietStatus.STATUS_EMPTY:
                    currentFragment = DietIntroFragment.newInstance();
                    break;
                case DietStatus.STATUS_FREE:
                    currentFragment = DietDetailFragment.newInstance();
                    break;
                // The status parcel goes into the new payment fragment's arguments under
                // mDietStatus. The builder pair only carries that bundle.
                case DietStatus.STATUS_TO_PAY: {
                    DietPayOrderFragmentBuilder builder = new DietPayOrderFragmentBuilder();
                    DietPayOrderFragmentBuilder argsBuilder = new DietPayOrderFragmentBuilder();
                    argsBuilder.args().putParcelable("mDietStatus", status);
                    DietPayOrderFragmentBuilder filledBuilder = builder.arg(argsBuilder.args());
                    DietPayOrderFragment_ fragment = new DietPayOrderFragment_();
                    fragment.setArguments(filledBuilder.args());
                    currentFragment = fragment;
                    break;
                }
                // Same bundle path as the payment case. AppointmentSuccessFragment_ reads
                // mDietStatus back in its onCreate.
                case DietStatus.STATUS_APPOINTMENT: {
                    AppointmentSuccessFragmentBuilder builder = new AppointmentSuccessFragmentBuilder();
                    AppointmentSuccessFragmentBuilder argsBuilder = new AppointmentSuccessFragmentBuilder();
                    argsBuilder.args().putParcelable("mDietStatus", status);
                    AppointmentSuccessFragmentBuilder filledBuilder = builder.arg(argsBuilder.args());
                    AppointmentSuccessFragment_ fragment = new AppointmentSuccessFragment_();
                    fragment.setArguments(filledBuilder.args());
                    currentFragment = fragment;
                    break;
                }
                // The customizing and payment-timeout children get an empty argument bundle and
                // receive no status.
                case DietStatus.STATUS_CUSTOMIZING: {
                    DietCustomizingFragmentBuilder builder = new DietCustomizingFragmentBuilder();
                    DietCustomizingFragment_ fragment = new DietCustomizingFragment_();
                    fragment.setArguments(builder.args());
                    currentFragment = fragment;
                    break;
                }
                case DietStatus.STATUS_PAY_OUT_TIME: {
                    AppointmentOutdateFragmentBuilder builder = new AppointmentOutdateFragmentBuilder();
                    AppointmentOutdateBaseFragment_ fragment = new AppointmentOutdateBaseFragment_();
                    fragment.setArguments(builder.args());
                    currentFragment = fragment;
                    break;
                }
                case DietStatus.STATUS_PAY_ADVANCE:
                    currentFragment = DietDetailTimelineFragment.newInstance();
                    break;
            }
        } else if (currentFragment instanceof DietPayOrderFragment) {
            ((DietPayOrderFragment) currentFragment).setDietStatus(status);
        }
        if (currentFragment == null) {
            return;
        }
        // A reused child is also committed again through replace. commitAllowingStateLoss lets
        // this run after state is saved, at the cost of losing the transaction if that state is
        // later restored.
        fragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.diet_container, currentFragment, tag).commitAllowingStateLoss();
    }

    @Override
    public final void scrollToTop() {
        if (currentFragment instanceof ScrollableTab) {
            ((ScrollableTab) currentFragment).scrollToTop();
        } else {
            loadStatus();
        }
    }
}
