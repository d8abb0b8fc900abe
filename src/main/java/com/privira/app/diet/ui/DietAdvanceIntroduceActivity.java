/*
 * Introduces the advanced diet plan in a web view, shows its price once fetched, and leads the
 * user on to booking an appointment. setupViews runs after views are bound: it wires the toolbar,
 * requests the price with retries and loads the detail page. The next button opens
 * AppointmentActivity for a result, and a successful result is passed back up before this screen
 * closes.
 */
package com.privira.app.diet.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.WebViewContainerActivity;
import com.privira.app.diet.DietApi;
import com.privira.app.shop.FTJBWebViewFragment;
import com.privira.app.shop.ShopUrls;
import com.privira.app.util.RequestCodeGenerator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;

@EActivity
public class DietAdvanceIntroduceActivity extends WebViewContainerActivity {

    /**
     * Fixed once when the class loads and shared by every instance of this screen.
     */
    private static final int REQUEST_CODE = RequestCodeGenerator.nextRequestCode();

    @ViewById
    protected Toolbar toolbar;

    @FragmentById
    protected FTJBWebViewFragment webViewFragment;

    @ViewById
    protected TextView priceView;

    @ViewById
    protected View priceLayout;

    public static Intent createIntent(Context context) {
        return DietAdvanceIntroduceActivity_.createBuilder(context).get();
    }

    @AfterViews
    protected final void setupViews() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        toolbar.setNavigationOnClickListener(new DietAdvanceIntroduceClickListener(this));
        // On error the price request is resubscribed up to 3 times before PriceCallback sees the
        // failure; the price layout is revealed only when a non-null price arrives.
        subscribeObservable(rx.internal.operators.OnSubscribeRedo.retry(DietApi.getDietPrice(), 3L), new PriceCallback(this));
        webViewFragment.webView.loadUrl(ShopUrls.dietDetailUrl);
    }

    @Click
    protected void onClick() {
        startActivityForResult(AppointmentActivity.createIntent(activity), REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to this screen's own request closes it, returning RESULT_OK to
        // the screen that started it.
        if (REQUEST_CODE == requestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
