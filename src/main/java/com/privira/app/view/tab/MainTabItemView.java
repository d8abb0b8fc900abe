package com.privira.app.view.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.util.BadgeRenderer;

/**
 * Tab item with an icon, a title and a count badge, inflated from a layout.
 */
public class MainTabItemView extends RelativeLayout implements TabItem {

    private ImageView iconView;

    private TextView titleView;

    public ImageView badgeView;

    public MainTabItemView(final Context context) {
        super(context);
        initView(null);
    }

    public MainTabItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public MainTabItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(final AttributeSet attrs) {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set, the layout's children are added straight into this view, so
        // findViewById below can locate them.
        inflater.inflate(R.layout.view_main_tab_item, this, true);
        iconView = (ImageView) findViewById(R.id.imageViewIcon);
        titleView = (TextView) findViewById(R.id.textViewTitle);
        badgeView = (ImageView) findViewById(R.id.imageViewBadge);
        if (attrs != null) {
            // Styleable indices as used here: 1 is the title text, 0 the title color, 2 the icon.
            // Attributes that are not set keep the layout's defaults.
            final TypedArray styledAttrs = getContext().getResources().obtainAttributes(attrs, R.styleable.MainTabItemView);
            if (styledAttrs.hasValue(1)) {
                final String newTitle = styledAttrs.getString(1);
                titleView.setText(newTitle);
            }
            if (styledAttrs.hasValue(0)) {
                final ColorStateList newColors = styledAttrs.getColorStateList(0);
                titleView.setTextColor(newColors);
            }
            if (styledAttrs.hasValue(2)) {
                final Drawable newDrawable = styledAttrs.getDrawable(2);
                iconView.setImageDrawable(newDrawable);
            }
            // The TypedArray must be recycled once all values are read.
            styledAttrs.recycle();
        }
    }

    public void setTitle(final String title) {
        titleView.setText(title);
    }

    public void setDrawableTop(@DrawableRes final int resid) {
        iconView.setImageResource(resid);
    }

    public void setNewCount(final int newCount) {
        // A count of zero or less hides the badge. A positive count renders a new badge bitmap
        // each call.
        if (newCount > 0) {
            final Bitmap newBadge = BadgeRenderer.INSTANCE.createCountBadge(newCount);
            badgeView.setImageBitmap(newBadge);
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getTabItemView() {
        return this;
    }
}
