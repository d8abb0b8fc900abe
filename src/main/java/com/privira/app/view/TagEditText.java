/*
 * Turns typed text into tag chips. On Enter, the text between existing chips is split into
 * segments, and each segment is rendered as an image of a bordered label with a delete icon. That
 * image is attached over the segment's characters by a TagImageSpan and a DeletableTagSpan.
 * Because the spans keep the original characters, chip ids and still-plain text can both be read
 * back, and getTagList merges them. Duplicate tags are refused with a toast, and the cursor is
 * nudged off the last character of a chip.
 */
package com.privira.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.util.TextSpans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TagEditText extends EditText {

    private Context context;
    private Drawable deleteIcon;
    private int hPadding;
    private int dPadding;
    int deleteIconSpace;

    public TagEditText(Context context) {
        this(context, null);
    }

    public TagEditText(Context context, AttributeSet attributeSet){
        this(context, attributeSet, 0);
    }

    public TagEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
        // MovementMethodSetter runs 100 ms later from the view's message queue, after construction
        // has returned.
        postDelayed(new MovementMethodSetter(this), 100L);
        requestFocus();
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The selection highlight is transparent over the chips.
        setHighlightColor(Color.TRANSPARENT);
        deleteIcon = getResources().getDrawable(R.drawable.ic_delete_tag);
        hPadding = ScreenMetrics.INSTANCE.dpToPx(3.0f);
        dPadding = ScreenMetrics.INSTANCE.dpToPx(10.0f);
        int widthTemp = deleteIcon.getIntrinsicWidth();
        // Width kept for the delete icon: its intrinsic width plus 1.5 times dPadding, so a 48 px
        // icon with a 30 px dPadding gives 93.
        deleteIconSpace = (int) (widthTemp + dPadding * 1.5f);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        TagImageSpan[] selectionSpans = getText().getSpans(0, getText().length(), TagImageSpan.class);
        boolean areSelectionMirrorsStart = false;
        for (TagImageSpan span : selectionSpans) {
            // A chip covering 0..5 has its last character at index 4; a cursor placed there is
            // moved to 5, just past the chip.
            if (getText().getSpanEnd(span) - 1 == selStart) {
                areSelectionMirrorsStart = true;
                break;
            }
        }
        if (areSelectionMirrorsStart) {
            selStart++;
            setSelection(selStart);
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    public final boolean canAddTag(String tag) {
        boolean canAdd = true;
        // Only chip ids are compared, so plain text that has not yet become a chip never counts as
        // a duplicate; a match shows a toast and returns false.
        if (getTagImageSpanReturnTextList().contains(tag)) {
            Toast.makeText(context, context.getString(R.string.has_add_such_tag, tag),
                    Toast.LENGTH_SHORT).show();
            canAdd = false;
        }
        return canAdd;
    }

    public ArrayList<String> getTagList() {
        TagImageSpan[] spans = getText().getSpans(0, getText().length(), TagImageSpan.class);

        ArrayList<String> tagValues = new ArrayList<>();
        for (TagImageSpan span : spans) {
            if (!tagValues.contains(span.tagId)) {
                tagValues.add(span.tagId);
            }
        }
        // Chip ids come first, in getSpans order, then the plain segments between chips taken
        // verbatim; contains drops repeats across both groups.
        List<TagTextSegment> segments = splitTextSegments(spans, getText());
        for (TagTextSegment segment : segments) {
            if (!tagValues.contains(segment.tagValue)) {
                tagValues.add(segment.tagValue);
            }
        }
        return tagValues;
    }

    public ArrayList<String> getTagImageSpanReturnTextList() {
        TagImageSpan[] spans = getText().getSpans(0, getText().length(), TagImageSpan.class);
        ArrayList<String> tagIds = new ArrayList<>();
        for (TagImageSpan span : spans) {
            if (!tagIds.contains(span.tagId)) {
                tagIds.add(span.tagId);
            }
        }
        return tagIds;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            Editable editable = getText();
            // Spans are set on a copy that setText writes back in one step, replacing the whole
            // content, after which the cursor goes to the end.
            SpannableString spannable = new SpannableString(editable);
            TagImageSpan[] imageSpans = spannable.getSpans(0, editable.length(), TagImageSpan.class);
            List<TagTextSegment> segments = splitTextSegments(imageSpans, editable);
            for (TagTextSegment segment : segments) {
                segment.content.toString();
                // One duplicate aborts the whole press: chips built for earlier segments stay on
                // the discarded copy, Enter is consumed and no newline is inserted.
                if (!canAddTag(segment.tagValue)) {
                    return true;
                }
                insertTagSpan(spannable, segment);
            }
            setText(spannable);
            setSelection(spannable.length());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void insertTagSpan(Spannable spannable, TagTextSegment info) {
        Context context = getContext();
        String text = info.content.toString();
        int maxWidth = getMeasuredWidth();
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setSingleLine(true);
        textView.setMaxWidth(maxWidth);
        textView.setTextColor(getCurrentTextColor());
        textView.setCompoundDrawablePadding(dPadding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
        textView.setBackgroundResource(R.drawable.bg_default_tag_edit_text);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, deleteIcon, null);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setPadding(hPadding, hPadding, hPadding, hPadding);
        frameLayout.addView(textView);

        TextSpans textSpans = TextSpans.INSTANCE;
        // The label is measured with unspecified constraints so it takes its natural size, bounded
        // only by the TextView's max width taken from this field's measured width, then laid out
        // at the origin so its drawing cache can render.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        frameLayout.measure(measureSpec, measureSpec);
        frameLayout.layout(0, 0, frameLayout.getMeasuredWidth(), frameLayout.getMeasuredHeight());
        frameLayout.setDrawingCacheEnabled(true);
        // The cache is copied into a mutable ARGB_8888 bitmap before destroyDrawingCache discards
        // the original.
        Bitmap bitmap = frameLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        frameLayout.destroyDrawingCache();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(textSpans.mContext.getResources(), bitmap);
        // Bounds at the bitmap's intrinsic size give the image span its width and height.
        bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());

        TagImageSpan imageSpan = new TagImageSpan(this, bitmapDrawable, info.content.toString(), info.tagValue);
        // Text typed at either edge does not join the chip.
        spannable.setSpan(imageSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The deletable span covers the same range and is given the image span it belongs to.
        DeletableTagSpan deletableTagSpan = new DeletableTagSpan(this, info, imageSpan);
        spannable.setSpan(deletableTagSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private List<TagTextSegment> splitTextSegments(TagImageSpan[] spans, Editable editable) {
        List<TagTextSegment> segments = new ArrayList<>();
        List<Integer> integers = new ArrayList<>();
        // Boundaries are 0, every chip start and end, and the text length; once sorted,
        // consecutive pairs are the gaps between chips. Length 12 with a chip at 3..7 gives
        // 0,3,7,12, so segments 0..3 and 7..12. The pairing requires chips that do not overlap.
        integers.add(0);
        for (TagImageSpan span : spans) {
            integers.add(editable.getSpanStart(span));
            integers.add(editable.getSpanEnd(span));
        }
        integers.add(editable.length());
        Collections.sort(integers);

        for (int i = 0; i < integers.size(); i += 2) {
            int start = integers.get(i);
            int end = integers.get(i + 1);
            // Empty gaps, such as between two adjacent chips, produce no segment.
            if (start != end) {
                CharSequence content = editable.subSequence(start, end);
                segments.add(new TagTextSegment(this, start, end, content, content.toString()));
            }
        }

        return segments;
    }
}
