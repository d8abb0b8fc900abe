/*
 * Support-library fragment base that gives each screen its own service container of request
 * managers, a bitmap loader, a markup formatter and an Rx subscription manager, all registered in
 * onCreate and driven by onStart, onStop and onDestroy. onViewCreated keeps the root view, which
 * findViewById and getToolbar need, and installs the layout's toolbar with the title, icon and
 * navigation listener supplied by overridable hooks. Permission and activity results are passed
 * down to child fragments, and activity starts are passed up to a parent fragment. Requests go
 * through getSpiceManager, and their error callbacks share the errorHandlers field.
 */
package com.privira.app.foundation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.octo.android.robospice.SpiceManager;
import com.privira.app.R;
import com.privira.app.listener.Checkable;
import com.privira.foundation.ui.SpiceBitmapLoader;
import com.privira.app.service.BitmapService;
import com.privira.app.service.FitTimeService;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.misc.ErrorHandlingRequestListener;
import com.privira.app.service.share.OpenPlatformService;
import com.privira.app.util.HtmlTagHandler;
import com.privira.app.util.InputMethodHelper;
import com.privira.app.util.KeyValueStore;
import com.privira.app.util.LoginHelper;
import com.privira.app.util.NetworkState;
import com.privira.app.util.ProfileSession;
import com.privira.app.util.ToolbarHelper;
import com.privira.app.util.statistic.StatisticReporter;

import java.util.List;

public class BaseFragment extends Fragment implements EventCallback {

    public static final String FIT_TIME_SERVICE_KEY = FitTimeService.class.getCanonicalName();

    public static final String OPEN_PLATFORM_SERVICE_KEY = OpenPlatformService.class.getCanonicalName();

    public static final String BITMAP_SERVICE_KEY = BitmapService.class.getCanonicalName();

    public static final String API_SERVICE_KEY = SpiceBitmapLoader.class.getCanonicalName();

    public static final String ACTIVITY_HELPER_KEY = HtmlTagHandler.class.getCanonicalName();

    /**
     * Null until onCreate, so the service getters below throw NullPointerException if called
     * earlier.
     */
    public ApplicationServiceContainer serviceAgent;

    // VIEWS

    private View rootView;

    // UTIL

    private ProgressDialog progressDialog;

    /**
     * Set in onAttach to the host, which by then is known to be a BaseActivity.
     */
    public Activity hostActivity;

    /**
     * Created in onCreate and registered in serviceAgent, so it follows the fragment's start, stop
     * and destroy calls.
     */
    public RxManager subscriptions;

    /**
     * Built lazily by BaseFragmentErrorCallback and shared by every callback of this fragment.
     */
    ErrorHandlingRequestListener errorHandlers;

    @Override
    public void onAttach(Activity activity) {
        if (!(activity instanceof BaseActivity)) {
            // Thrown before super.onAttach, so a non-BaseActivity host fails before the fragment
            // is attached.
            throw new AssertionError("BaseFragment should only be used inside BaseActivity");
        }
        super.onAttach(activity);
        this.hostActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        serviceAgent = new ApplicationServiceContainer();
        serviceAgent.register(FIT_TIME_SERVICE_KEY, new SpiceServiceHolder(FitTimeService.class));
        serviceAgent.register(BITMAP_SERVICE_KEY, new SpiceServiceHolder(BitmapService.class));
        // getService makes the bitmap holder create its SpiceManager before attach, unstarted; the
        // attach call at the end of this block starts it because the holder finds a manager that
        // is not started.
        serviceAgent.register(API_SERVICE_KEY, new SpiceBitmapLoader((SpiceManager) serviceAgent.getService(BITMAP_SERVICE_KEY)));
        serviceAgent.register(OPEN_PLATFORM_SERVICE_KEY, new SpiceServiceHolder(OpenPlatformService.class));
        serviceAgent.register(ACTIVITY_HELPER_KEY, new HtmlTagHandler(getActivity()));
        // Every service registered so far is attached to the activity here; registration order
        // does not set lifecycle order, which follows the container's map.
        serviceAgent.attach(getActivity());

        subscriptions = new RxManager();
        // Registered after attach, so the container attaches it immediately; it is started with
        // the rest in onStart.
        addService(subscriptions);
    }

    @Override
    public void onStart() {
        super.onStart();
        serviceAgent.start();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before any lookup below, because findViewById throws while rootView is null.
        rootView = view;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Customize toolbar
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(getNavigationClickListener());
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // The support action bar is non-null here because the toolbar was just set as the
            // action bar.
            actionBar.setHomeAsUpIndicator(getNavigationIcon());
            actionBar.setTitle(getTitleResId());
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Only fragments that implement Checkable get the toolbar helper, whose readiness
            // query is delegated back to this fragment.
            if (this instanceof Checkable) {
                ToolbarHelper.attach(toolbar, new BaseFragmentReadyCondition(this));
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reported every time the hint turns true, so one page can be reported several times as it
        // is shown again.
        if (isVisibleToUser)
            StatisticReporter.reportPageByName(getClass().getSimpleName());
    }

    public final KeyValueStore getSessionStore() {
        return ((BaseActivity) getActivity()).getDefaultHelper();
    }

    public final SpiceManager getSpiceManager() {
        return (SpiceManager) serviceAgent.getService(FIT_TIME_SERVICE_KEY);
    }

    public final SpiceManager getOpenPlatformSpiceManager() {
        return (SpiceManager) serviceAgent.getService(OPEN_PLATFORM_SERVICE_KEY);
    }

    /**
     * A drawable that shows the image at url once the bitmap service has loaded it.
     */
    public final Drawable createDrawable(String url) {
        return ((SpiceBitmapLoader) serviceAgent.getService(API_SERVICE_KEY)).create(url);
    }

    /**
     * The markup formatter registered in onCreate, bound to this fragment's activity so its user
     * links can open a profile.
     */
    public final HtmlTagHandler getMarkupFormatter() {
        return (HtmlTagHandler) serviceAgent.getService(ACTIVITY_HELPER_KEY);
    }

    /**
     * The signed-in user's id ("" when nobody is signed in).
     */
    public final String getCurrentUserId() {
        return ProfileSession.INSTANCE.getProfile().getUserId();
    }

    /**
     * Null signs the user out. A user id needs no record of its own: the sign-in request has
     * already stored the session that getCurrentUserId reads.
     */
    public final void setCurrentUserId(String userId) {
        if (userId == null) {
            LoginHelper.logout();
        }
    }

    /**
     * The two branches differ only in the cache expiry duration passed to RoboSpice, chosen by
     * whether a network is available; the cache key always comes from the request.
     */
    public final <T> void executeRequest(ApiRequest<T> request, com.octo.android.robospice.request.listener.RequestListener<T> listener, boolean useCache) {
        if (NetworkState.INSTANCE.isNetworkAvailable()) {
            getSpiceManager().execute(request, request.getCacheKey(), -1L, listener);
        } else {
            getSpiceManager().execute(request, request.getCacheKey(), 0L, listener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each non-null child fragment receives the same permission result this fragment got.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    public final Toolbar getToolbar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }

    /**
     * rootView is assigned in onViewCreated, so any call before that throws IllegalStateException.
     */
    @Nullable
    public View findViewById(@IdRes int id) {
        if (rootView == null) {
            throw new IllegalStateException("should be called after the callback funtion onCreateView");
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onStop() {
        // Services are stopped before the fragment's own onStop.
        serviceAgent.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        serviceAgent.destroy();
        super.onDestroy();
    }

    /**
     * The component's toString is its key, so two components with the same string replace each
     * other in the container.
     */
    public final void addService(LifecycleComponent service) {
        addService(service.toString(), service);
    }

    @Override
    public final void addService(String key, LifecycleComponent service) {
        serviceAgent.register(key, service);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Let the parent fragment handle this when there is one.
        if (getParentFragment() != null) {
            // Starting through the parent makes the result arrive at the parent's
            // onActivityResult, which passes it down to its children.
            getParentFragment().startActivityForResult(intent, requestCode);
            return;
        }

        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Does nothing in this class.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null && fragments.size() != 0) {
                for (Fragment fragment : fragments) {
                    // Children that are not added or are being removed are skipped, so only live
                    // children see the result.
                    if (fragment != null && fragment.isAdded() && !fragment.isRemoving()) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    /**
     * Used by onViewCreated as the toolbar's up indicator.
     */
    protected int getNavigationIcon() {
        return R.drawable.ic_back_black;
    }

    /**
     * Used by onViewCreated as the action bar title.
     */
    protected int getTitleResId() {
        return R.string.app_name;
    }

    /**
     * Used by onViewCreated as the toolbar navigation action; the default goes back through the
     * activity.
     */
    protected View.OnClickListener getNavigationClickListener() {
        return new BackNavigationListener(this);
    }

    // UTIL

    public void showProgress() {
        // The dialog is created once and then reused, so later calls show the same instance again.
        if (progressDialog == null) progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.is_switch_follow));
        progressDialog.setCancelable(true);
        progressDialog.show();

    }

    public void hideProgress() {
        // dismiss keeps the instance, so the next showProgress reuses it.
        if (progressDialog != null) progressDialog.dismiss();
    }

    public final void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        // Nothing happens when no view in the activity has focus.
        if (view != null) InputMethodHelper.getInputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // RxJava

    public final <T> rx.Subscription subscribe(rx.Observable<T> observable, rx.Subscriber<T> observer) {
        // Delegates to the RxManager created in onCreate, so calling it before onCreate throws
        // NullPointerException.
        return subscriptions.subscribe(observable, observer);
    }

}
