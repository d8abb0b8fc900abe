/*
 * Tab item that inflates a layout with an icon, a title and a badge into itself. XML attributes
 * can set the title, its colors and the icon. The setters change these later, and setNewCount
 * shows a count badge drawn by BadgeRenderer or hides it. The view returns itself as its tab view.
 */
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

public class MainTabItemView extends RelativeLayout implements TabItem {

    private ImageView iconView;

    private TextView titleView;

    public ImageView badgeView;

    public MainTabItemView(final Context context) {
        super(context);
        // With no AttributeSet, only the inflated layout's defaults apply.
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
        // Attaching to this view makes the layout's children direct children of this
        // RelativeLayout, so findViewById can find them.
        inflater.inflate(R.layout.view_main_tab_item, this, true);
        iconView = (ImageView) findViewById(R.id.imageViewIcon);
        titleView = (TextView) findViewById(R.id.textViewTitle);
        badgeView = (ImageView) findViewById(R.id.imageViewBadge);
        if (attrs != null) {
            // Attributes that are not set keep the layout's defaults.
            final TypedArray styledAttrs = getContext().getResources().obtainAttributes(attrs, R.styleable.MainTabItemView);
            if (styledAttrs.hasValue(R.styleable.MainTabItemView_tabItemTitle)) {
                final String newTitle = styledAttrs.getString(R.styleable.MainTabItemView_tabItemTitle);
                titleView.setText(newTitle);
            }
            if (styledAttrs.hasValue(R.styleable.MainTabItemView_tabItemTextColor)) {
                final ColorStateList newColors = styledAttrs.getColorStateList(R.styleable.MainTabItemView_tabItemTextColor);
                titleView.setTextColor(newColors);
            }
            if (styledAttrs.hasValue(R.styleable.MainTabItemView_tabItemIcon)) {
                final Drawable newDrawable = styledAttrs.getDrawable(R.styleable.MainTabItemView_tabItemIcon);
                iconView.setImageDrawable(newDrawable);
            }
            // The TypedArray is returned to the system once the three attributes have been read.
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
        // A count of 1 or more shows a rendered badge; zero or a negative count hides the badge
        // with GONE, so it takes no space.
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
