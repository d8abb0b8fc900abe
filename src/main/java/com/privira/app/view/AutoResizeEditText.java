/*
 * Chooses the EditText's text size by binary search between minTextSize and textSize, asking the
 * size tester whether each candidate fits inside textBounds. autofit runs after changes to the
 * text, the size limits, the line limits or the view size. It applies the result through
 * super.setTextSize in pixels, so textSize stays the requested upper bound. Results can be cached
 * per text length; the size setters, setMaxLines, setLines, setSingleLine(boolean) and
 * onSizeChanged clear that cache. The initialized flag keeps autofit and the cache clearing in the
 * line setters idle while the EditText constructor calls overridden setters before this class's
 * field initializers have run.
 */
package com.privira.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * EditText that shrinks its text size so the text fits into the available space.
 */
public class AutoResizeEditText extends EditText {

    /**
     * Judges a candidate size against the given bounds; the sign of its result steers
     * binarySearch.
     */
    private final SizeTester sizeTester;

    /**
     * Only right and bottom are ever set, so left and top stay 0 and the rectangle is just the
     * content area's size.
     */
    private final RectF textBounds = new RectF();

    /**
     * Maps text length to the chosen pixel size. A missing entry reads as 0, so a stored 0 is
     * never reused.
     */
    private final SparseIntArray sizeCache = new SparseIntArray();

    /**
     * Created on the first setTypeface call as a copy of the view's paint; null until then.
     */
    TextPaint textPaint;

    /**
     * Stored by setLineSpacing alongside the platform value; the defaults 1.0 and 0.0 mean no
     * extra spacing.
     */
    float spacingMultiplier = 1.0f;

    float spacingAdd = 0.0f;

    private boolean cacheEnabled = true;

    /**
     * Lower search bound in pixels; it is cast to int when searching, so fractions are dropped.
     */
    private float minTextSize;

    /**
     * Upper search bound in pixels. The applied size is written only to the superclass, so this
     * keeps the requested maximum.
     */
    private float textSize;

    /**
     * -1 means no limit; getMaxLines returns this value instead of the platform's.
     */
    private int maxLines;

    /**
     * False while the superclass constructor runs, because field initializers run after super();
     * it becomes true only at the end of this constructor.
     */
    private boolean initialized = false;

    int availableWidth;

    public AutoResizeEditText(Context context) {
        this(context, null);
    }

    public AutoResizeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoResizeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // default lower limit: 12sp
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0f, getResources().getDisplayMetrics());

        // Read after super() so the size from XML attributes or the theme becomes the upper bound.
        textSize = getTextSize();

        // maxLines has no initializer, so a value set by setMaxLines or setLines during super() is
        // still here; 0 means neither ran.
        if (maxLines == 0) {
            // no value was assigned during construction
            maxLines = -1;
        }

        // initialized is set last, after the tester exists, so autofit never runs with sizeTester
        // null.
        sizeTester = new AutoResizeSizeTester(this);
        initialized = true;
    }

    @Override
    public void setTypeface(Typeface tf) {
        if (textPaint == null) {
            // Copied once; later typefaces update this same copy.
            textPaint = new TextPaint(this.getPaint());
        }
        textPaint.setTypeface(tf);
        super.setTypeface(tf);
    }

    /**
     * @param size largest text size to fit
     */
    @Override
    public void setTextSize(float size) {
        // Stored as given and used as the search's upper bound without unit conversion.
        textSize = size;
        sizeCache.clear();
        autofit();
    }

    /**
     * @param maxlines maximum lines
     */
    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        maxLines = maxlines;
        // Guarded because TextView construction may call this before sizeCache is assigned.
        if (initialized) {
            sizeCache.clear();
        }
        autofit();
    }

    /**
     * @return maximum lines (if sets)
     */
    @Override
    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        // Unlike the boolean overload, this one leaves the cache in place.
        maxLines = 1;
        autofit();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            maxLines = 1;
        } else {
            maxLines = -1;
        }
        if (initialized) {
            sizeCache.clear();
        }
        autofit();
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        maxLines = lines;
        if (initialized) {
            sizeCache.clear();
        }
        autofit();
    }

    @Override
    public void setTextSize(int unit, float size) {
        Context c = getContext();
        Resources r;
        // Falls back to system resources so the unit conversion still works without a context.
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        // Converted to pixels here; e.g. 20sp at a scaled density of 2 gives 40px as the new upper
        // bound.
        textSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        sizeCache.clear();
        autofit();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // No refit here; the new spacing takes effect at the next autofit.
        super.setLineSpacing(add, mult);
        spacingMultiplier = mult;
        spacingAdd = add;
    }

    /**
     * Set the lower text size limit and refit the text
     *
     * @param minTextSize lower text size limit
     */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        sizeCache.clear();
        autofit();
    }

    private void autofit() {
        if (!initialized) return;

        // Before the first measure both measured sizes are 0, so availableWidth is not positive
        // and the method returns without changing the size.
        final int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        availableWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (availableWidth <= 0) {
            return;
        }
        textBounds.right   = availableWidth;
        textBounds.bottom  = heightLimit;
        int size;
        if (!cacheEnabled) {
            // The int casts drop fractions; e.g. a minimum of 36.75 and a maximum of 72.0 search
            // 36 to 71.
            size = binarySearch((int) minTextSize, (int) textSize, sizeTester, textBounds);
        } else {
            // cached sizes are keyed by text length
            String text = getText().toString();
            int key = text == null ? 0 : text.length();
            // A missing key yields 0, which triggers a fresh search below.
            size = sizeCache.get(key);
            if (size == 0) {
                size = binarySearch((int) minTextSize, (int) textSize, sizeTester, textBounds);
                sizeCache.put(key, size);
            }
        }
        // Calls the superclass so this class's setTextSize override, which would overwrite
        // textSize and refit again, is bypassed.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * @param enable enable font size caching
     */
    public void setEnableSizeCache(boolean enable) {
        cacheEnabled = enable;
        sizeCache.clear();
        autofit();
    }

    /**
     * Searches start to end - 1. A negative tester result moves lo above mid, a positive one moves
     * hi below mid, and 0 returns mid at once. lastBest holds lo before a step up, or hi (at least
     * start) after a step down, and is returned when the range empties. Example: start 36 and end
     * 72 give lo 36, hi 71 and a first mid of 53.
     */
    private static int binarySearch(int start, int end, SizeTester sizeTester, RectF availableSpace) {
        int lastBest = start;
        int lo = start;
        int hi = end - 1;
        int mid;
        while (lo <= hi) {
            // The unsigned shift halves the sum correctly even if lo + hi overflows int.
            mid = (lo + hi) >>> 1;
            int midValCmp = sizeTester.testSize(mid, availableSpace);
            if (midValCmp < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else if (midValCmp > 0) {
                hi = mid - 1;
                lastBest = Math.max(hi, start);
            } else {
                return mid;
            }
        }
        // make sure to return last best
        return lastBest;
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        autofit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cached sizes were found for the old bounds, so they are dropped first.
        sizeCache.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits only when the size actually differs.
        if (w != oldw || h != oldh) {
            autofit();
        }
    }
}
