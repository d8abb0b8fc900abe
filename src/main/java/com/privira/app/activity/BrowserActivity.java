/*
 * Shows a web page on a toolbar screen, and the back key steps through the page history before it
 * closes the screen. The BrowserActivity_ subclass fills initUrl and title from the intent extras
 * or from saved state and binds the views, then calls setupViews. setupViews may replace initUrl
 * with the decoded url parameter of the intent's data URI. It then loads the page into the
 * fragment's WebView and wires the back, close and JavaScript callbacks. setTitle, onBackPressed
 * and the options menu all act on that cached WebView and on the title extra.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.shop.FTJBWebViewFragment;

import java.net.URLDecoder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

@EActivity
public class BrowserActivity extends WebViewContainerActivity {

    /**
     * Cached from the fragment in setupViews and null before that runs, which is why the refresh
     * item checks it first.
     */
    private WebView webView;

    @FragmentById
    protected FTJBWebViewFragment webViewFragment;

    @ViewById
    protected Toolbar toolbar;

    @ViewById
    protected TextView titleView;

    @ViewById
    protected View backButton, closeButton;

    /**
     * Both come from intent extras, and BrowserActivity_ saves and restores them, so a recreated
     * screen reloads the same initUrl and keeps the same fixed title.
     */
    @InstanceState
    @Extra
    String initUrl, title;

    /**
     * Runs once the layout is bound; the fragment's webView must already exist, because it is
     * loaded without a null check.
     */
    @AfterViews
    final protected void setupViews() {
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden because titleView shows the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        backButton.setOnClickListener(new BrowserBackClickListener(this));
        closeButton.setOnClickListener(new BrowserCloseClickListener(this));

        // A data URI with the query "?url=a%2Fb" turns initUrl into "a/b" and overrides the extra;
        // if there is no such parameter, or if decoding throws, the extra stays as it was.
        try {
            String decode = getEncodedUrl();
            if (!TextUtils.isEmpty(decode)) {
                initUrl = URLDecoder.decode(decode);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        webView = webViewFragment.webView;
        webView.loadUrl(initUrl);

        if (title != null) {
            // Written straight to titleView because the override below drops every text once title is set.
            titleView.setText(title);
        }

        webViewFragment.jsBridge = new BrowserWebViewCallback(this);
    }

    /**
     * The page a browser link names: the still encoded "url" parameter of the intent's data URI,
     * or null when the intent has none.
     */
    private String getEncodedUrl() {
        Uri data = getIntent().getData();
        String query = data == null ? null : data.getEncodedQuery();
        if (query != null) {
            for (String parameter : query.split("&")) {
                if (parameter.startsWith("url=")) {
                    return parameter.substring("url=".length());
                }
            }
        }
        return null;
    }

    public static Intent newIntent(Context context, String url) {
        return BrowserActivity_.builder(context).setInitUrl(url).get();
    }

    /**
     * The fixed title makes setTitle ignore every page title for this screen.
     */
    public static Intent newTermsIntent(Context context, String url) {
        return BrowserActivity_.builder(context)
                               .setInitUrl(url)
                               .setTitle(context.getString(R.string.title_setting_term_of_service))
                               .get();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (initUrl != null && !initUrl.startsWith("file:///android_asset/")) {
            getMenuInflater().inflate(R.menu.menu_browser, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_refresh:
                if (webView != null) {
                    webView.reload();
                }
                break;
            case R.id.menu_browse:
                // Opens the WebView's current URL, not initUrl, through a chooser so the user can
                // pick an outside browser.
                if (!TextUtils.isEmpty(webView.getUrl())) {
                    startActivity(
                            Intent.createChooser(
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(webView.getUrl())),
                                    "选择浏览器打开"
                            )
                    );
                }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(CharSequence text) {
        if (title == null && titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * The default back behaviour, which finishes the activity, runs only when goBack reports that
     * it could not step back.
     */
    @Override
    public void onBackPressed() {
        boolean goBack = goBack(webViewFragment);
        if (!goBack) {
            super.onBackPressed();
        }
    }

    // Steps back in the fragment's web history; before API 19 it skips every entry
    // that has the same URL as the previous entry. Returns whether it went back.
    private static boolean goBack(FTJBWebViewFragment fragment) {
        if (fragment.webView == null) {
            return false;
        }
        // JELLY_BEAN_MR2 is API 18, so API 19 and later use the WebView's own single history step.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            boolean canGoBack = fragment.webView.canGoBack();
            if (canGoBack) {
                fragment.webView.goBack();
            }
            return canGoBack;
        }
        WebBackForwardList list = fragment.webView.copyBackForwardList();
        int currentIndex = list.getCurrentIndex();
        Log.i("FTJBWebViewFragment", "goBack: curIndex: " + currentIndex);
        if (currentIndex <= 0) {
            return false;
        }
        String previousUrl = list.getItemAtIndex(currentIndex - 1).getUrl();
        // steps counts back from the current entry, and each earlier entry whose URL still equals
        // previousUrl adds one more step. For history A, B, B, C with C current: previousUrl is B,
        // indexes 2 and 1 match so steps reaches -3, then index 0 differs and goBackOrForward(-3)
        // lands on A. If no earlier entry differs from previousUrl, nothing moves and it returns
        // false.
        int steps = -1;
        Log.i("FTJBWebViewFragment", "goBack: " + previousUrl);
        for (int index = currentIndex - 1; index >= 0; index--) {
            String url = list.getItemAtIndex(index).getUrl();
            Log.i("FTJBWebViewFragment", "goBack: " + url);
            if (!url.equals(previousUrl)) {
                Log.i("FTJBWebViewFragment", "goBack: steps: " + steps);
                fragment.webView.goBackOrForward(steps);
                return true;
            }
            steps--;
        }
        return false;
    }

}
