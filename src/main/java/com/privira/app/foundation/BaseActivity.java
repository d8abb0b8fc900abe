/*
 * Base activity that owns an ApplicationServiceContainer holding the RoboSpice managers, the
 * bitmap loader and an RxManager. Its lifecycle methods drive that container: attach in onCreate,
 * start in onStart, stop in onStop unless keepServicesAlive is set, and destroy in onDestroy. The
 * same methods feed the StatisticUploader singleton: timers reset on create, uploads and app-open
 * reports are decided on resume, time accumulates on pause and the background timestamp is taken
 * on stop. It also keeps a HomeKeyListener receiver registered from start to stop, and routes
 * results of activities started by a BaseFragment back to that fragment by tag. Smaller helpers
 * cover requests, the progress dialog, the keyboard and the typeface.
 */
package com.privira.app.foundation;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.R;
import com.privira.app.activity.SplashActivity;
import com.privira.app.event.EventPoster;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.listener.HomeKeyListener;
import com.privira.foundation.ui.SpiceBitmapLoader;
import com.privira.app.service.BitmapService;
import com.privira.app.service.FitTimeService;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.misc.ErrorHandlingRequestListener;
import com.privira.app.service.share.OpenPlatformService;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.HtmlTagHandler;
import com.privira.app.util.InputMethodHelper;
import com.privira.app.util.JsonPreferenceStore;
import com.privira.app.util.KeyValueStore;
import com.privira.app.util.LoginHelper;
import com.privira.app.util.MiuiChecker;
import com.privira.app.util.NetworkState;
import com.privira.app.util.ProfileSession;
import com.privira.app.util.TypefaceCache;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.util.statistic.ReadListCallback;
import com.privira.app.util.statistic.ReadStatisticLoader;
import com.privira.app.util.statistic.StatisticUploader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BaseActivity extends AppCompatActivity implements EventCallback {

    public static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Registry aliases are the services' canonical class names, so each service has one fixed key
     * within an activity's container.
     */
    public static final String FIT_TIME_SERVICE_NAME = FitTimeService.class.getCanonicalName();

    public static final String OPEN_PLATFORM_SERVICE_NAME = OpenPlatformService.class.getCanonicalName();

    public static final String BITMAP_SERVICE_NAME = BitmapService.class.getCanonicalName();

    public static final String BITMAP_LOADER_NAME = SpiceBitmapLoader.class.getCanonicalName();

    /**
     * Null for a null or empty fileName; otherwise fileName is appended to the fixed host prefix
     * as is, so slashes or spaces in it are not encoded.
     */
    public static String buildSourceUrl(String fileName) {
        return TextUtils.isEmpty(fileName) ? null : "http://source.app.example/" + fileName;
    }

    /**
     * Second path segment of the launching intent's data URI: a path of /topic/42 gives 42, while
     * no data or fewer than two segments gives null.
     */
    public final String getIntentDataId() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            List<String> segments = uri.getPathSegments();
            if (segments != null && 1 < segments.size()) {
                return segments.get(1);
            }
        }
        return null;
    }

    private HomeKeyListener homeKeyListener;
    /**
     * When set, a true return from interceptBackPress() consumes the back press and the default
     * handling is skipped.
     */
    public BackPressInterceptor backPressHandler;
    ErrorHandlingRequestListener errorHandlingListener;

    public RxManager rxManager;
    /**
     * Same object as this, but only from onCreate on; hideKeyboard and getTypeface read it, so
     * they must not run before onCreate.
     */
    public BaseActivity activity;
    /**
     * Created by the first showProgressDialog call and reused after that; hideProgressDialog
     * dismisses it but keeps the reference.
     */
    private ProgressDialog progressDialog;
    public final ApplicationServiceContainer serviceRegistry = new ApplicationServiceContainer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The key is not the support library's "android:support:fragments", so nothing is removed
        // and the framework restores fragments; the screens that add theirs only on a fresh create
        // rely on that.
        if (savedInstanceState != null) {
            savedInstanceState.remove("Android:support:fragments");
        }
        super.onCreate(savedInstanceState);

        // windowLightStatusBar exists from API 23. When the theme sets it and MiuiChecker.isMiui()
        // holds, setExtraFlags(darkModeFlag, darkModeFlag) is called on the window, which sets the
        // status-bar dark-mode bit under a mask of that same bit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TypedArray array = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowLightStatusBar});
            if (array.getBoolean(0, false)) {
                if (MiuiChecker.isMiui()) {
                    Window window = getWindow();
                    Class clazz = window.getClass();
                    try {
                        // Reflection is used because this LayoutParams class and setExtraFlags
                        // exist only on those builds; any failed lookup or call lands in the empty
                        // catch and leaves the window unchanged.
                        Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                        Field extraFlagField = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                        Field extraFlagStatusbarTransparent = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT");
                        int transparentFlag = extraFlagStatusbarTransparent.getInt(layoutParams);
                        int darkModeFlag = extraFlagField.getInt(layoutParams);
                        Method extraFlagMethod = clazz.getMethod("setExtraFlags", int.class, int.class);
                        extraFlagMethod.invoke(window, darkModeFlag, darkModeFlag);
                    } catch (Exception ignore) {
                    }
                }
            }
            // The TypedArray is recycled whether or not the flag was set.
            array.recycle();
        }

        this.activity = this;

        // Order matters: the bitmap loader is built from the manager registered under
        // BITMAP_SERVICE_NAME, so that entry must already be in the container when
        // BITMAP_LOADER_NAME is registered.
        serviceRegistry.register(FIT_TIME_SERVICE_NAME, new SpiceServiceHolder(FitTimeService.class));
        serviceRegistry.register(BITMAP_SERVICE_NAME, new SpiceServiceHolder(BitmapService.class));
        serviceRegistry.register(OPEN_PLATFORM_SERVICE_NAME, new SpiceServiceHolder(OpenPlatformService.class));
        serviceRegistry.register(BITMAP_LOADER_NAME,
                new SpiceBitmapLoader((SpiceManager) serviceRegistry.getService(BITMAP_SERVICE_NAME)));

        // attach runs after the four registrations above; rxManager is registered only later,
        // through addService.
        serviceRegistry.attach(this);

        StatisticUploader.getInstance().resetTimers();

        this.homeKeyListener = new HomeKeyListener(this);
        // The receiver itself is registered in onStart and unregistered in onStop, so it listens
        // only between those two calls.
        this.homeKeyListener.callback = new BaseActivityCallback(this);

        rxManager = new RxManager();
        addService(rxManager.toString(), rxManager);

        EventPoster.cacheSubscriber(this,
                new HttpErrorEventListener(this)
        );
    }

    public final SpiceManager getSpiceManager() {
        return (SpiceManager)serviceRegistry.getService(FIT_TIME_SERVICE_NAME);
    }

    public final SpiceManager getOpenPlatformSpiceManager() {
        return (SpiceManager)serviceRegistry.getService(OPEN_PLATFORM_SERVICE_NAME);
    }

    /**
     * A drawable that shows the image at url once the bitmap service has loaded it.
     */
    public final Drawable createDrawable(String url) {
        return ((SpiceBitmapLoader) serviceRegistry.getService(BITMAP_LOADER_NAME)).create(url);
    }

    private HtmlTagHandler activityHelper;

    /**
     * The markup helper bound to this activity, made on first use; its user links open a profile
     * from here.
     */
    public HtmlTagHandler getActivityHelper() {
        if (activityHelper == null) {
            activityHelper = new HtmlTagHandler(this);
        }
        return activityHelper;
    }

    /**
     * Null signs the user out. A user id needs no record of its own: the sign-in request has
     * already stored the session.
     */
    public final void setCurrentUserId(String userId) {
        if (userId == null) {
            LoginHelper.logout();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Services start after super.onStart, and the uploader is warmed up right after them.
        serviceRegistry.start();
        StatisticUploader.getInstance().warmUp();

        if (this.homeKeyListener != null) {
            HomeKeyListener listener = this.homeKeyListener;
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            // The receiver is registered on the listener's own context for the system-dialog close
            // broadcast; each registration here is matched by the unregisterReceiver call in
            // onStop.
            listener.context.registerReceiver(listener, filter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUploader uploader = StatisticUploader.getInstance();
        // 0 means no upload was ever recorded; the time test then fails, and only the pending read
        // count can trigger an upload.
        long lastUploadTime = uploader.uploadPrefs.getLong("statistic_upload_time", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        // upload when the last upload is over two minutes old or at least ten reads are pending
        boolean shouldUpload = true;
        // Worked case: a last upload 150000 ms ago uploads at once. A last upload 60000 ms ago
        // with 9 pending reads skips, but with 10 pending reads it uploads; a null read set counts
        // as 0.
        if (!(lastUploadTime > 0L && currentTimeMillis - lastUploadTime > 120000L)) {
            Set<String> readList = uploader.readPrefs.getStringSet("statistic_usuer_read_list", AppPreferences.newStringSet());
            if ((readList != null ? readList.size() : 0) < 10) {
                shouldUpload = false;
            }
        }
        if (shouldUpload) {
            // Starts from an empty list and flat-maps it through ReadStatisticLoader; the outcome
            // goes to ReadListCallback.
            uploader.schedule(rx.Observable.just((Object) new ArrayList()).flatMap(new ReadStatisticLoader(uploader)),
                    new ReadListCallback(uploader));
        }
        uploader.resumeTime = System.currentTimeMillis();
        // An app-open report needs a positive background time from onStop (which writes -1 while
        // in the foreground) at least 30000 ms old: 45 s away reports, 20 s does not.
        if (uploader.backgroundTime > 0L && System.currentTimeMillis() - uploader.backgroundTime >= 30000L) {
            StatisticReporter.reportAppOpen(uploader.context, false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Counterpart of resumeTime set in onResume; the visible time is accumulated on every
        // pause.
        StatisticUploader.getInstance().accumulateDuration();
    }

    @Override
    public void onBackPressed() {
        // The handler is asked first, and default back handling runs only when there is none or it
        // declines. An IllegalStateException from super, such as the support FragmentManager
        // raises after state is saved, is caught and ignored.
        if (backPressHandler == null || !backPressHandler.interceptBackPress()) {
            try {
                super.onBackPressed();
            } catch (IllegalStateException ex) {
            }
        }
    }

    @Override
    public final void addService(String alias, LifecycleComponent service) {
        this.serviceRegistry.register(alias, service);
    }

    @Override
    protected void onStop() {
        // enableKeepServices skips only this stop; destroy in onDestroy still runs.
        if(!keepServicesAlive) {
            serviceRegistry.stop();
        }

        super.onStop();
        StatisticUploader uploader = StatisticUploader.getInstance();
        // Only the entry whose process name equals the app's package name is examined, and the
        // loop ends at that entry. If no entry matches, inBackground stays false and
        // backgroundTime becomes -1.
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = ((ActivityManager) uploader.context.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningAppProcesses().iterator();
        // remember when the app's own process left the foreground
        boolean inBackground = false;
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = iterator.next();
            if (!info.processName.equals(uploader.context.getPackageName())) {
                continue;
            }
            if (info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                new StringBuilder("处于后台").append(info.processName);
                inBackground = true;
            } else {
                new StringBuilder("处于前台").append(info.processName);
            }
            break;
        }
        if (inBackground) {
            // onResume reads this timestamp to decide on an app-open report; -1 means no report.
            uploader.backgroundTime = System.currentTimeMillis();
        } else {
            uploader.backgroundTime = -1L;
        }

        if (this.homeKeyListener != null) {
            HomeKeyListener listener = this.homeKeyListener;
            // Matches the registration in onStart.
            listener.context.unregisterReceiver(listener);
        }

    }

    @Override
    protected void onDestroy() {
        // The container's services are torn down and any progress dialog is dismissed before
        // super.onDestroy.
        serviceRegistry.destroy();
        hideProgressDialog();

        if (this != null) { // 清除软键盘的上下文应用
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                // These hidden InputMethodManager fields can hold a view of this activity. Each
                // one whose view comes from this activity is set to null so the manager drops it.
                // A view from another context stops the loop, leaving the fields after it as they
                // are. A field that doesn't exist throws; the exception is printed and the next
                // field is tried.
                String[] members = new String[] {
                    "mCurRootView","mServedView", "mNextServedView"
                };
                for (String member : members) {
                    try {
                        Field field = imm.getClass().getDeclaredField(member);
                        if (!field.isAccessible()) {
                            field.setAccessible(true);
                        }

                        Object fieldValue = field.get(imm);
                        if (fieldValue != null && fieldValue instanceof View) {
                            Context origContext = ((View) fieldValue).getContext();
                            if (origContext == this) {
                                field.set(imm, null);
                            } else {
                                break;
                            }
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
        super.onDestroy();
        // Pending read statistics are flushed after super.onDestroy; hideKeyboard then does
        // nothing if no view has focus.
        StatisticUploader.getInstance().flushPendingRead();
        hideKeyboard();
    }

    private KeyValueStore defaultHelper;
    public final KeyValueStore getDefaultHelper() {
        // Created on the first call with the store name default and reused after that, one per
        // activity instance.
        if (defaultHelper == null) {
            defaultHelper = new JsonPreferenceStore(this, "default");
        }
        return defaultHelper;
    }

    /**
     * Stores the profile in the process-wide ProfileSession, not per activity, which is why this
     * method is static.
     */
    public static void saveProfile(ProfileEntity profileEntity) {
        ProfileSession.INSTANCE.setProfile(profileEntity);
    }

    public final <T> void executeRequest(ApiRequest<T> request, RequestListener<T> listener) {
        NetworkState networkState = NetworkState.INSTANCE;
        // Online, an expiry of -1 treats any cached copy as expired, so the request goes to the
        // network; offline, 0 accepts a cached copy of any age. Both use the request's own cache
        // key.
        if (networkState.isNetworkAvailable()) {
            getSpiceManager().execute(request, request.getCacheKey(), -1L, listener);
        } else {
            getSpiceManager().execute(request, request.getCacheKey(), 0L, listener);
        }
    }

    public final void showCannotUseAppLayout() {
        // Skipped for SplashActivity. Elsewhere the layout is added on top of the content root,
        // and each call adds another copy.
        if(!(this instanceof SplashActivity)) {
            FrameLayout container = (FrameLayout)findViewById(android.R.id.content);
            View child = View.inflate(this, R.layout.can_not_use_app_layout, null);
            container.addView(child);
        }
    }

    protected void onPostLoad() {
        // Do nothing
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        //禁止app字体大小跟随系统字体大小调节
        Configuration config = new Configuration();
        // This runs on every getResources call, so the default configuration is applied again each
        // time resources are fetched.
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics());
        return res;
    }

    public void showProgressDialog() {
        // Created once, with R.string.is_switch_follow as its message and not cancelable; later
        // calls show the same dialog again with that message.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.is_switch_follow));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the menu key keeps it from reaching the default handling, so no options menu
        // opens from it.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Set only by enableKeepServices and never cleared in this class; onStop reads it.
     */
    protected boolean keepServicesAlive;

    public final void enableKeepServices() {
        keepServicesAlive = true;
    }

    public final void hideKeyboard() {
        // activity is null until onCreate, so this must not be called before then.
        View focusView = activity.getCurrentFocus();
        if (null != focusView) {
            InputMethodHelper.getInputMethodManager()
                    .hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    public final Typeface getTypeface() {
        return TypefaceCache.getInstance().getFuturaTypeface(activity);
    }

    public final <T> void subscribeObservable(rx.Observable<T> observable, rx.Subscriber<T> subscriber) {
        // Subscriptions go through rxManager, the same instance registered as a service in
        // onCreate.
        rxManager.subscribe(observable, subscriber);
    }


    /**
     * Tag of the BaseFragment that last started an activity for result, paired with requestCode; a
     * code of -1 means nothing is pending. Both are saved and restored across recreation.
     */
    String requestFragmentTag;

    int requestCode = -1;

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityFromFragment(fragment, intent, requestCode, options);

        // Only BaseFragment requests with a real code are remembered, so the result can
        // be routed back to that fragment.
        if (requestCode != -1 && fragment instanceof BaseFragment) {
            requestFragmentTag = fragment.getTag();
            this.requestCode = requestCode;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("REQUEST_FRAGMENT_TAG", requestFragmentTag);
        outState.putInt("REQUEST_CODE", requestCode);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            requestFragmentTag = savedInstanceState.getString("REQUEST_FRAGMENT_TAG");
            // getInt gives 0 only for a missing key, and onSaveInstanceState always writes it.
            requestCode = savedInstanceState.getInt("REQUEST_CODE");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result delivered through this method clears the pending fragment request.
        requestFragmentTag = null;
        this.requestCode = -1;
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);

        // 如果某个Fragment调用过 startActivityForResult，在这里对当前fragment 调用onActivityResult方法，这样能用该Fragment来处理返回代码
        if (!TextUtils.isEmpty(requestFragmentTag)) {
            // The lookup is recursive because the requesting fragment may sit in another
            // fragment's child manager.
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = findFragmentByTagRecursive(fragmentManager, requestFragmentTag);
            if (fragment instanceof BaseFragment) {
                ((BaseFragment)fragment).handleActivityResult(requestCode, resultCode, data);
            }
        }
        requestFragmentTag = null;
        requestCode = -1;
    }

    private Fragment findFragmentByTagRecursive(FragmentManager fragmentManager, String tag) {
        // Depth-first: this manager's tag lookup comes first, then each non-null fragment's child
        // manager in list order. The first match wins, and null means no manager holds the tag.
        Fragment targetFragment = fragmentManager.findFragmentByTag(tag);

        if (targetFragment == null) {
            List<Fragment> fragmentList = fragmentManager.getFragments();
            if (fragmentList != null) {
                for (Fragment item : fragmentList) {
                    if (item != null) {
                        targetFragment = findFragmentByTagRecursive(item.getChildFragmentManager(), tag);
                        if (targetFragment != null) {
                            break;
                        }
                    }
                }
            }
        }

        return targetFragment;
    }


    /**
     * Callback for Window Focus changed.
     * @param hasFocus true if currently gained Window focus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            // Reports the simple class name each time the window gains focus, so regaining focus,
            // for example after a dialog closes, reports the page again.
            StatisticReporter.reportPageByName(getClass().getSimpleName());
        }
    }

}
