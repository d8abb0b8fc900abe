/*
 * Collapsible text block. It inflates a text view plus a "more" row and starts collapsed to
 * maxLines. Tapping the toggle label switches between showing all lines and the limit. It also
 * moves the more row, changes its label, and restyles and resizes the split line. setText always
 * returns the view to collapsed.
 */
package com.privira.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privira.app.R;

public class ShrinkView extends RelativeLayout implements View.OnClickListener {

    private ShrinkChangeListener shrinkChangeListener;

    private LayoutedTextView textContent;
    LinearLayout moreLayout;
    private TextView moreText;
    private View splitLine;

    int maxLines;

    /**
     * Starts false, matching the maxLines limit applied by setText.
     */
    private boolean expanded = false;

    public ShrinkView(Context context) {
        this(context, null);
    }

    public ShrinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShrinkView);
        // The collapsed line limit defaults to 5.
        maxLines = typedArray.getInt(R.styleable.ShrinkView_shrinkMaxLines, 5);
        typedArray.recycle();

        // Attaching to this layout makes the inflated children its own, so the ids below resolve
        // against them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_shrink_layout, this, true);
        textContent = (LayoutedTextView) findViewById(R.id.text_content);
        moreText = (TextView) findViewById(R.id.text_more);
        moreLayout = (LinearLayout) findViewById(R.id.layout_more);
        splitLine = findViewById(R.id.split_line);
        moreText.setOnClickListener(this);

        textContent.setOnLayoutListener(new TextLayoutListener(this));
    }

    public void setOnShrinkChangeListener(ShrinkChangeListener shrinkChangeListener) {
        this.shrinkChangeListener = shrinkChangeListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_more:
                expanded = !expanded;

                // Fresh params replace the more row's params on each toggle, so the BELOW and
                // ALIGN_BOTTOM rules never pile up.
                RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (expanded) {
                    // When expanded, the row sits under the full text.
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.text_content);
                    textContent.setMaxLines(Integer.MAX_VALUE);
                    moreText.setText(getContext().getString(R.string.shrink_more));
                    splitLine.setBackgroundColor(getResources().getColor(R.color.split_line_color));
                    ViewGroup.LayoutParams splitP = splitLine.getLayoutParams();
                    splitP.height = getResources().getDimensionPixelSize(R.dimen.middle_dimen);
                    splitLine.setLayoutParams(splitP);
                } else {
                    // When collapsed, the row is aligned to the bottom of the text, over its last
                    // lines.
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.text_content);
                    textContent.setMaxLines(maxLines);
                    moreText.setText(getContext().getString(R.string.expand_more));
                    splitLine.setBackgroundColor(getResources().getColor(R.color.transparent_shrink_view));
                    ViewGroup.LayoutParams splitP = splitLine.getLayoutParams();
                    splitP.height = getResources().getDimensionPixelSize(R.dimen.small_dimen);
                    splitLine.setLayoutParams(splitP);
                }
                moreLayout.setLayoutParams(layoutParams);

                break;
        }
    }

    private CharSequence text;

    /**
     * This reapplies the collapsed line limit and returns the toggle label, its position and the
     * split line to the collapsed state.
     */
    public void setText(CharSequence text) {
        this.text = text;
        textContent.setText(this.text);
        textContent.setMaxLines(maxLines);
        // Reusing the click path flips expanded back to false, so params, label and split line go
        // through the same code as a tap.
        if (expanded) {
            onClick(moreText);
        }
    }

    public TextView getTextContent() {
        return textContent != null ? textContent : null;
    }

    public void setMovementMethod(MovementMethod movementMethod) {
        textContent.setMovementMethod(movementMethod);
    }
}
