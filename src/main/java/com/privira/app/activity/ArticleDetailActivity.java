/*
 * Shows one article in a video-capable WebView, with a bottom bar for back, share, comments and
 * collecting, and a block of recommended articles shown three at a time. The article arrives
 * either as a parcelable entity or only as an id. onCreate configures the WebView with its client
 * and chrome client and subscribes for recommendations, while each onResume subscribes for the
 * article itself by id. The load callbacks feed refreshArticleActions and recommendList, which
 * populateRecommend pages through. Collect and uncollect share one request field, so a new request
 * replaces a pending one.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.community.comment.CommentFragment;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.fragment.ArticleShareFragment;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.service.request.CancelCollectionRequest;
import com.privira.app.service.request.CollectionArticleRequest;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.shop.GetUserTokenHandler;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.util.statistic.StatisticUploader;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.LoginHelper;
import com.privira.app.util.MarketIntents;
import com.privira.app.util.UserAgentProvider;
import com.privira.app.view.PicassoView;
import com.privira.app.view.VideoChromeClient;
import com.privira.app.view.VideoEnabledWebView;
import com.privira.app.view.compatscrollview.ScrollView;

import java.util.ArrayList;

public class ArticleDetailActivity extends WebViewContainerActivity implements View.OnClickListener {

    public static final String TAG = ArticleDetailActivity.class.getSimpleName() + ".TAG";

    /**
     * Intent extra keys, all prefixed with TAG so they are unique to this screen.
     */
    public static final String ARTICLE_EXTRA = TAG + ".article";
    public static final String ARTICLE_ID_EXTRA = TAG + ".article_id";
    public static final String BOOTH_POSITION_EXTRA = TAG + ".booth_position";

    VideoEnabledWebView webView;

    /**
     * Null until loaded when the screen was started by id; the share, comment and collect taps
     * check it first.
     */
    ArticleEntity article;

    boolean hasLoaded;

    private ScrollView scrollView;

    TextView commentCountView;
    TextView collectionCountView;

    ImageView collectionIcon;

    /**
     * Recommended articles; populateRecommend pages through this list using recommendOffset.
     */
    ArrayList<ArticleEntity> recommendList = new ArrayList<>();
    private LinearLayout recommendParent;

    private int recommendOffset;
    LinearLayout recommendLayout;

    ProgressBar progressBar;

    /**
     * The last collect or uncollect request sent, kept so a newer tap can cancel it.
     */
    private com.octo.android.robospice.request.SpiceRequest request;

    private boolean started;
    private String articleId;

    /**
     * With only an id, article stays null in onCreate, so share does nothing and comments show a
     * wait toast until it is set.
     */
    public static Intent createIntent(Context context, String articleId) {
        Intent result = new Intent(context, ArticleDetailActivity.class);
        result.putExtra(ARTICLE_ID_EXTRA, articleId);
        return result;
    }

    public static void startById(Activity activity, String articleId) {
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtra(ArticleDetailActivity.ARTICLE_ID_EXTRA, articleId);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, ArticleEntity article) {
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtra(ArticleDetailActivity.ARTICLE_EXTRA, article);
        activity.startActivity(intent);
    }

    /**
     * Reflects the held article in the bar. The collect icon is selected when the article is
     * collected, and each count is shown only when it is above zero, so a count of 0 hides its
     * label.
     */
    final void refreshArticleActions() {
        collectionIcon.setSelected(article.isCollectioned());
        if (article.collectionCount().intValue() > 0) {
            collectionCountView.setVisibility(View.VISIBLE);
            collectionCountView.setText(String.valueOf(article.collectionCount()));
        } else {
            collectionCountView.setVisibility(View.GONE);
        }
        if (article.commentCount().intValue() > 0) {
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setText(String.valueOf(article.commentCount()));
        } else {
            commentCountView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An entity extra wins over an id extra, because the entity's own id replaces any id that
        // was passed.
        article = getIntent().getParcelableExtra(ARTICLE_EXTRA);
        articleId = getIntent().getStringExtra(ARTICLE_ID_EXTRA);
        if (article != null) {
            articleId = article.id();
        }
        setContentView(R.layout.fragment_article_url_detail_1);
        recommendLayout = (LinearLayout) findViewById(R.id.article_recommend_layout);
        recommendParent = (LinearLayout) findViewById(R.id.article_recommend_parent);
        webView = (VideoEnabledWebView) findViewById(R.id.web);
        scrollView = (ScrollView) findViewById(R.id.article_srollview);
        commentCountView = (TextView) findViewById(R.id.actionCommentCount);
        collectionCountView = (TextView) findViewById(R.id.actionCollectionCount);
        collectionIcon = (ImageView) findViewById(R.id.actionCollection);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        findViewById(R.id.actionBack).setOnClickListener(this);
        findViewById(R.id.actionShare).setOnClickListener(this);
        findViewById(R.id.actionCommentLayout).setOnClickListener(this);
        findViewById(R.id.actionCollectionLayout).setOnClickListener(this);
        findViewById(R.id.articleRecommendRefresh).setOnClickListener(this);

        final ArticleWebViewClient articleWebViewClient = new ArticleWebViewClient(this, webView);
        webView.setWebViewClient(articleWebViewClient);

        // Gives pages a getUserToken handler built on this screen's fragment manager.
        articleWebViewClient.registerHandler("getUserToken", new GetUserTokenHandler(getSupportFragmentManager()));

        // The chrome client gets both the page container and the video container, and
        // setupVideoView receives it before the WebView uses it.
        VideoChromeClient webChromeClient = new VideoChromeClient(webViewContainer, videoViewContainer);

        setupVideoView(webChromeClient);

        webView.setWebChromeClient(webChromeClient);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setBlockNetworkLoads(false);
        // Appends the app's own agent token to the default user agent instead of replacing it.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " " + UserAgentProvider.getUserAgent());
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocus();

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Mixed content mode exists only from Lollipop on; compatibility mode lets secure pages
        // load some insecure resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        setFullscreen(true);

        scrollView.setOnScrollListener(new ArticleScrollListener(this));

        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Tells the recommendation request whether no recommendations are held yet.
        final boolean isAutoFetch = recommendList.isEmpty();

        subscribeObservable(FitTimeRequests.getRecommendedArticles(articleId, isAutoFetch), new ArticleListLoadCallback(this));
    }

    @Override
    public void onBackPressed() {
        // The evaluation prompt is one-shot: the flag is cleared before the dialog shows, and if
        // there is no market intent the screen simply closes.
        if (StatisticUploader.getInstance().showEvaluation) {
            StatisticUploader.getInstance().showEvaluation = false;
            Intent intent = MarketIntents.getMarketIntent(activity);
            if (intent == null) {
                finishAndReturn();
            } else {
                StatisticReporter.reportReadWithAction(activity, "", "app_evaluate", "send", "", "");
                new AlertDialog.Builder(activity).setMessage("你是否通过FitTime爱上健身?")
                    .setNeutralButton("取消", new CloseRateClickListener(this))
                    .setNegativeButton("差评,去吐槽", new BadRateClickListener(this))
                    .setPositiveButton("好评,去鼓励", new GoodRateClickListener(this, intent)).show();
            }
        } else {
            finishAndReturn();
        }
    }

    /**
     * Returns RESULT_OK to the caller before finishing.
     */
    final void finishAndReturn() {
        setResult(RESULT_OK);
        activity.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the current entity in the saved state under the same key the intent uses.
        outState.putParcelable(ARTICLE_EXTRA, article);
        super.onSaveInstanceState(outState);
    }

    /**
     * The layout always extends behind the status bar; enabled only toggles whether the bar itself
     * is hidden. Below Jelly Bean nothing changes. The current flags are read first so that other
     * bits are kept.
     */
    void setFullscreen(boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = getWindow().getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
            if (enabled) {
                uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            } else {
                uiOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // The article is requested again on every resume, passing whether no entity is held yet.
        subscribeObservable(FitTimeRequests.getArticleById(articleId, article == null), new ArticleDetailLoadCallback(this));
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        started = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The WebView is removed from its parent before destroy is called, and the null field makes
     * the guards in onResume and onPause skip it.
     */
    @Override
    public void onDestroy() {
        ((ViewGroup)webView.getParent()).removeView(webView);
        webView.destroy();
        webView = null;

        super.onDestroy();
    }

    /**
     * Fills the recommendation block with up to RECOMMEND_STEP items starting at recommendOffset,
     * then advances the offset by one step. The offset wraps to 0 once it reaches 15, so only the
     * first fifteen items are ever cycled; it also wraps when a full page no longer fits. For
     * example, with 9 items the pages start at 0, 3 and 6, and the next call sees 9 + 3 > 9 and
     * restarts at 0. A null entry still adds an empty item view, which counts toward the three.
     */
    final void populateRecommend() {
        if (recommendOffset >= 15) {
            recommendOffset = 0;
        }
        if (recommendOffset + RECOMMEND_STEP > recommendList.size()) {
            recommendOffset = 0;
        }

        recommendParent.removeAllViews();

        for (int i = recommendOffset; i < recommendList.size(); i++) {
            if (recommendParent.getChildCount() < RECOMMEND_STEP) {
                ArticleEntity ae = recommendList.get(i);
                LinearLayout container = recommendParent;

                LayoutInflater inflater = LayoutInflater.from(activity);
                // Inflated with no parent, so layout parameters declared on the item's root are
                // not used.
                View view = inflater.inflate(R.layout.item_article_detail, null);

                if (ae != null) {
                    View contentView = view.findViewById(R.id.content_layout);
                    TextView titleView = (TextView) view.findViewById(R.id.titleName);
                    TextView categoryView = (TextView) view.findViewById(R.id.category);
                    PicassoView articleIcon = (PicassoView) view.findViewById(R.id.articleIcon);

                    contentView.setOnClickListener(new ArticleItemClickListener(this, ae));
                    titleView.setText(ae.title());
                    categoryView.setText("# " + ae.getCategoryText());

                    ImageLoader.loadRoundedImage(activity, articleIcon, ae.imageUrl(), 0);
                }
                container.addView(view);
            }
        }
        recommendOffset += RECOMMEND_STEP;
    }

    /**
     * Items per recommendation page, and also the amount recommendOffset advances by.
     */
    private static final int RECOMMEND_STEP = 3;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionBack:
                onBackPressed();
                break;

            case R.id.actionShare:
                if (article != null) {
                    // commitAllowingStateLoss lets the share sheet be added even after state was
                    // saved, without throwing.
                    getSupportFragmentManager().beginTransaction()
                        .add(ArticleShareFragment.newInstance(article), ShareDialogFragment.TAG)
                        .commitAllowingStateLoss();
                }
                break;

            case R.id.actionCommentLayout:
                if (article == null) {
                    Toast.makeText(activity, R.string.please_wait_loading, Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(CommentFragment.createArticleIntent(activity, article.id()));
                }
                break;

            case R.id.actionCollectionLayout:
                // Collecting needs a login; ensureLoggedInActivity decides whether to continue.
                if (LoginHelper.ensureLoggedInActivity(activity)) {
                    if (article == null) {
                        Toast.makeText(activity, R.string.please_wait_loading, Toast.LENGTH_SHORT).show();
                    } else if (article.isCollectioned()) {
                        // The article is already collected, so this tap uncollects it; a progress
                        // dialog covers the request.
                        showProgressDialog();
                        // cancel a collection request that is still pending
                        if (request != null) {
                            getSpiceManager().cancel(request);
                            request = null;
                        }
                        request = new CancelCollectionRequest(articleId);
                        getSpiceManager().execute(request, new UncollectCallback(this));
                    } else {
                        showProgressDialog();
                        if (request != null) {
                            getSpiceManager().cancel(request);
                            request = null;
                        }
                        // The article is not collected yet, so a collect request replaces any
                        // pending one.
                        request = new CollectionArticleRequest(articleId);
                        getSpiceManager().execute(request, new CollectCallback(this));
                    }
                }
                break;

            case R.id.articleRecommendRefresh:
                // Shows the next page of recommendations.
                populateRecommend();
                break;

            default:
                break;
        }
    }
}
