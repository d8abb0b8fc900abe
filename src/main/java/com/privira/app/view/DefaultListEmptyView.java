/*
 * Empty-state panel for lists, made of an image, a description line and an optional action button
 * inflated from a layout. Callers set the image and text resources with setEmptyResources and then
 * call updateState, which picks the text, applies the image and shows or hides the whole panel.
 * The action button stays hidden until it has text, either from the layout or from setButtonText.
 */
package com.privira.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.util.ScreenMetrics;

/**
 * Default list empty view.
 */
public class DefaultListEmptyView extends LinearLayout {
    /**error text 描述的资源id*/
    private int errorTextRes = R.string.error_http_bad_request;
    /**空text 描述*/
    private int emptyTextRes = R.string.empty_data;
    /**imageView*/
    private ImageView imageView;
    /**描述的textView*/
    private TextView descriptionView;
    /**操作按钮*/
    private StateButton actionButton;
    /**页面显示的图标资源*/
    private int imageResId;

    public DefaultListEmptyView(Context context) {
        super(context);
        initViews();
    }

    public DefaultListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DefaultListEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DefaultListEmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Every constructor runs this, so the child views exist before any setter is used.
        inflate(getContext(), R.layout.default_list_empty_view, this);
        imageView = (ImageView) findViewById(R.id.imageView);
        descriptionView = (TextView) findViewById(R.id.textViewDes);
        actionButton = (StateButton) findViewById(R.id.actionButton);
        // The button is shown only when the layout gave it text.
        if(TextUtils.isEmpty(actionButton.getText().toString())){
            actionButton.setVisibility(GONE);
        }else{
            actionButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Only stores the ids; nothing changes on screen until the next updateState.
     */
    public final void setEmptyResources(@DrawableRes int imageResId, @StringRes int emptyTextRes) {
        this.imageResId = imageResId;
        this.emptyTextRes = emptyTextRes;
    }

    /**
     * hasData picks the text (emptyTextRes when true, errorTextRes when false), and successful
     * alone decides visibility, so updateState(false, false) sets the error text on a hidden
     * panel.
     */
    public final void updateState(boolean hasData, boolean successful) {
        if (hasData) {
            descriptionView.setText(getSuccessText());
        } else {
            descriptionView.setText(errorTextRes);
        }
        imageView.setImageResource(getImageViewId());
        if (successful) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public int getSuccessText() {
        // A non-positive id, such as 0 passed to setEmptyResources, falls back to the default
        // empty text.
        return emptyTextRes > 0 ? emptyTextRes : R.string.empty_data;
    }

    public int getImageViewId() {
        // imageResId starts at 0, so this default image is used until setEmptyResources gives a
        // positive id.
        return imageResId > 0 ? imageResId : R.drawable.ic_collection_article_empty;
    }

    public void setOnButtonClickListener(View.OnClickListener listener){
        actionButton.setOnClickListener(listener);
    }

    public void setButtonText (String text){
        actionButton.setText(text);
        // Giving text shows the button even if initViews hid it.
        if(actionButton.getVisibility()==GONE){
            actionButton.setVisibility(VISIBLE);
        }
    }

    public void setButtonText (int textRes){
        setButtonText(getContext().getResources().getString(textRes));
    }

    public void setMarginTop(int topMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        // topMargin is taken in dp and converted to pixels; the params object is changed in place.
        layoutParams.topMargin = ScreenMetrics.INSTANCE.dpToPx(topMargin);
    }
}
