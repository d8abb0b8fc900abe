/*
 * Shows a focusable popup next to an anchor view, dismissed by touches outside it. showAnchoredTo
 * measures the content at its natural size and reads the anchor's visible on-screen rectangle. It
 * picks PopupDirection from the height left below the anchor, right-aligns the popup with the
 * anchor and shifts it vertically by the normal_dimension offset.
 */
package com.privira.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.privira.app.R;
import com.privira.app.util.ScreenMetrics;

public final class AnchoredPopupWindow extends PopupWindow {
    private Context context;

    public AnchoredPopupWindow(Context context, View popupView) {
        super(context);
        this.context = context;
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showAnchoredTo(View anchor) {
        // Throws for a null content view or a null anchor, with one message for both.
        if (getContentView() == null || anchor == null) {
            throw new IllegalStateException("You must specify a valid content view by calling " +
                    "setContentView() before attempting to show the popup.");
        }
        final View contentView = getContentView();
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(spec, spec);
        Rect anchorBounds = new Rect();
        anchor.getGlobalVisibleRect(anchorBounds);
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();

        // UP when less than a quarter of the screen height is left below the anchor.
        int spaceAbove = anchorBounds.bottom;
        int screenHeight = ScreenMetrics.INSTANCE.getScreenHeight();
        // Screen 1920 px with anchor bottom 1500 leaves 420, under 480, so UP; bottom 1000 leaves
        // 920, so DOWN.
        PopupDirection dropDirection =
                screenHeight - spaceAbove < screenHeight / 4 ?
                        PopupDirection.UP : PopupDirection.DOWN;
        final int resourceId = context.getResources()
                .getDimensionPixelOffset(R.dimen.normal_dimension);
        // Right edge 1000 and popup width 300 give x = 700.
        int xPos = anchorBounds.right - popupWidth;
        int yPos;
        if (dropDirection == PopupDirection.DOWN) {
            // DOWN sets the popup's top the offset above the anchor's top; UP sets its bottom the
            // offset below the anchor's bottom.
            yPos = anchorBounds.top - resourceId;
        } else {
            yPos = anchorBounds.bottom - popupHeight + resourceId;
        }
        Point p = new Point(xPos, yPos);
        showAtLocation((View) anchor.getParent(), Gravity.NO_GRAVITY, p.x, p.y);
    }
}
