/*
 * Card frame used by the course board views. It inflates a fixed content layout holding a header
 * label, an underline, a title, a background image and a sub-container, then redirects every later
 * child into that sub-container. Styled XML attributes set the initial header text, colours, title
 * margin, background drawable and title. setLabel and setTitle change the header and title
 * afterwards, and setTitle hides the title when given empty text.
 */
package com.privira.app.view.course;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;

public class CourseBoardLayout extends FrameLayout {

    @Bind(R.id.textViewHead)
    TextView textViewHead;
    @Bind(R.id.viewUnderLine)
    View viewUnderLine;
    @Bind(R.id.textViewTitle)
    TextView textViewTitle;
    @Bind(R.id.subContainer)
    FrameLayout subContainer;
    @Bind(R.id.cardBackground)
    ImageView cardBackground;

    ViewGroup contentView;

    /**
     * initView is not run here, so contentView stays null and addView passes children straight to
     * this frame.
     */
    public CourseBoardLayout(Context context) {
        super(context);
    }

    public CourseBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CourseBoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CourseBoardLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * contentView is assigned and bound before addView(contentView), so the override recognises it
     * and puts it in this frame rather than in subContainer. The bound fields must exist before
     * the attributes below are applied.
     */
    private void initView(Context context, AttributeSet attrs) {
        contentView = (ViewGroup) View.inflate(context, R.layout.view_course_board_layout, null);
        ButterKnife.bind(this, contentView);
        addView(contentView);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CourseBoardLayout);
            // The header text may be null.
            textViewHead.setText(array.getString(R.styleable.CourseBoardLayout_courseBoardHeadText));
            if (array.hasValue(R.styleable.CourseBoardLayout_courseBoardHeadTextColor)) {
                textViewHead.setTextColor(array.getColor(R.styleable.CourseBoardLayout_courseBoardHeadTextColor, 0));
            }
            if (array.hasValue(R.styleable.CourseBoardLayout_courseBoardUnderLineColor)) {
                viewUnderLine.setBackgroundColor(array.getColor(R.styleable.CourseBoardLayout_courseBoardUnderLineColor, 0));
            }
            if (array.hasValue(R.styleable.CourseBoardLayout_courseBoardTitleColor)) {
                textViewTitle.setTextColor(array.getColor(R.styleable.CourseBoardLayout_courseBoardTitleColor, 0));
            }
            // The title's existing layout params are edited in place, and the cast requires the
            // layout to give the title margin-capable params.
            if (array.hasValue(R.styleable.CourseBoardLayout_courseBoardTitleMarginTop)) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) textViewTitle.getLayoutParams();
                marginLayoutParams.topMargin = array.getDimensionPixelSize(R.styleable.CourseBoardLayout_courseBoardTitleMarginTop, 0);
            }
            if (array.hasValue(R.styleable.CourseBoardLayout_courseBoardCardBackground)) {
                cardBackground.setImageDrawable(array.getDrawable(R.styleable.CourseBoardLayout_courseBoardCardBackground));
            }
            // Applied through setTitle, so a missing or empty courseBoardTitle hides the title.
            setTitle(array.getString(R.styleable.CourseBoardLayout_courseBoardTitle));
            array.recycle();
        }
    }

    /**
     * ViewGroup's other addView overloads end here, so XML children of this layout also land in
     * subContainer. The content view itself, and anything added before contentView exists, go to
     * the frame. Redirected children lose their index and are appended in the order they arrive.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (contentView == child || contentView == null)
            super.addView(child, index, params);
        else
            subContainer.addView(child, params);
    }

    public void setLabel(CharSequence label) {
        textViewHead.setText(label);
    }

    public void setLabel(int labelStringResId) {
        textViewHead.setText(labelStringResId);
    }

    public void setTitle(CharSequence text) {
        // For example, setTitle("") or setTitle(null) makes the title GONE so it takes no space,
        // and any non-empty text shows it again.
        if (!TextUtils.isEmpty(text)) {
            textViewTitle.setVisibility(VISIBLE);
            textViewTitle.setText(text);
        } else {
            textViewTitle.setVisibility(GONE);
        }
    }

    public void setTitle(int labelStringResId) {
        setTitle(getResources().getString(labelStringResId));
    }
}
