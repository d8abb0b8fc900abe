package com.privira.app.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import com.privira.app.R;

/**
 * A text that, folded, shows its first lines followed by an "expand" link, and unfolded shows
 * all of it followed by a "collapse" link. The link flips the state and tells the tail click
 * listener.
 */
public class FolderTextView extends TextView {

    private static final int FOLD_LINES = 3;
    private static final String ELLIPSIS = "…";

    boolean expanded = false;
    OnClickListener onClickListener;
    int linkColor;
    private CharSequence fullText;
    private BufferType bufferType;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linkColor = ContextCompat.getColor(context, R.color.colorPrimary);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Folded (true) shows the first lines only.
     */
    public void setFold(boolean fold) {
        expanded = !fold;
        refreshText(this);
    }

    public void setOnTailClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public String getFullText() {
        return fullText.toString();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text == null ? "" : text;
        bufferType = type;
        refreshText(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refreshText(this);
        }
    }

    /**
     * Rebuilds the shown text for the current state and width. Before the view has a width, the
     * whole text is shown.
     */
    static void refreshText(FolderTextView view) {
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        CharSequence text = view.fullText;
        if (width <= 0 || text.length() == 0) {
            view.showText(text);
            return;
        }
        Layout layout = new StaticLayout(text, view.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                view.getLineSpacingMultiplier(), view.getLineSpacingExtra(), view.getIncludeFontPadding());
        if (layout.getLineCount() <= FOLD_LINES) {
            view.showText(text);
            return;
        }
        String tail = view.getContext().getString(view.expanded ? R.string.shrink_more : R.string.expand_more);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (view.expanded) {
            builder.append(text);
        } else {
            // the folded lines, less room for the ellipsis and the link
            int end = layout.getLineEnd(FOLD_LINES - 1) - 1;
            float room = view.getPaint().measureText(ELLIPSIS + tail);
            while (end > 0 && layout.getPrimaryHorizontal(end) + room > width
                    && layout.getLineForOffset(end) == FOLD_LINES - 1) {
                end--;
            }
            builder.append(text.subSequence(0, Math.max(0, end))).append(ELLIPSIS);
        }
        int start = builder.length();
        builder.append(tail);
        builder.setSpan(new FolderToggleSpan(view), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.showText(builder);
    }

    private void showText(CharSequence text) {
        super.setText(text, bufferType == BufferType.NORMAL ? BufferType.SPANNABLE : bufferType);
    }
}
