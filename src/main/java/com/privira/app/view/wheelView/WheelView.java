/*
 * Shows the adapter's items as a column of views held in a LinearLayout that the wheel measures,
 * lays out and draws itself, shifted so the current item sits in the vertical centre. scrollOffset
 * holds the pixels dragged past the current item; doScroll turns whole items of it into a new
 * current item and keeps the rest, which onDraw adds to the drawing position. buildItems keeps
 * only the views of the items around the current one, handing views that leave the range to the
 * recycler and taking views for new rows from it. Touch events feed the scroller, whose handler
 * moves the wheel and settles it on an item.
 */
package com.privira.app.view.wheelView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical picker: the adapter's items stacked on a wheel, the one in the middle being the
 * current item. Dragging moves the wheel item by item; on release it settles on the nearest item.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;

    /**
     * Index of the centred item, kept within the adapter's range by setCurrentItem and updateData.
     */
    int currentItem = 0;
    int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Height of one row in pixels, taken from the first child when measuring; while it is 0,
     * doScroll only stores the offset.
     */
    int itemHeight = 0;
    boolean cyclic = false;
    boolean scrolling;
    /**
     * Positive values move the column down, bringing lower indices towards the centre.
     */
    int scrollOffset;
    WheelScroller scroller;
    /**
     * Never added as a child of this view; onLayout and onDraw place and draw it by hand.
     */
    LinearLayout itemsLayout;
    /**
     * Adapter index of itemsLayout's first child; may be negative when blank rows sit above item
     * 0.
     */
    int firstItem;
    WheelViewAdapter viewAdapter;
    final List<OnTrainingScrollListener> scrollListeners = new LinkedList<OnTrainingScrollListener>();

    private final ViewRecycler recycler = new ViewRecycler(this);
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private final DataSetObserver dataObserver = new WheelDataObserver(this);
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scroller = new WheelScroller(context, new WheelScrollHandler(this));
        linePaint.setColor(Color.LTGRAY);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // The count sets the measured height, hence the new layout.
        requestLayout();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The data observer moves from the old adapter to the new one before the items are rebuilt
        // with the cached views dropped.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        updateData(true);
    }

    public void addOnWheelChangedListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Makes the listener the only one.
     */
    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        changingListeners.clear();
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item, if it is in the adapter's range, and tells the change listeners.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemCount()) {
            return;
        }
        // The same index changes nothing: the offset stays and the listeners hear nothing.
        if (index != currentItem) {
            // The offset is cleared because it was measured against the old current item.
            scrollOffset = 0;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onWheelChanged(this, index);
            }
            invalidate();
        }
    }

    /**
     * Called by the adapter's observer. With invalidate, cached item views are dropped as well.
     */
    void updateData(boolean invalidate) {
        if (invalidate) {
            // Dropping the recycler's cached views means every row gets a view from the adapter
            // again.
            recycler.lastRecycledViews = null;
            recycler.firstRecycledViews = null;
            if (itemsLayout != null) {
                itemsLayout.removeAllViews();
            }
            scrollOffset = 0;
        } else if (itemsLayout != null) {
            // recycle every view, the items are built again
            recycler.recycleItems(itemsLayout, firstItem, new ItemRange(0, 0));
        }
        // The current item is pulled back to the last item when the data shrank, or to 0 when it
        // is empty.
        if (viewAdapter != null && currentItem >= viewAdapter.getItemCount()) {
            currentItem = Math.max(0, viewAdapter.getItemCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Moves the wheel by delta pixels. Whole items passed become the current item; more than half
     * an item counts as the next one. The rest stays in scrollOffset.
     */
    void doScroll(int delta) {
        // With itemHeight 40, currentItem 5 and delta 70: scrollOffset 70, count 1, pos 4, fixPos
        // 30 exceeds half an item so pos becomes 3 and count 2; setCurrentItem(3) clears the
        // offset, and the saved 70 leaves 70 - 80 = -10.
        scrollOffset += delta;
        if (itemHeight == 0 || viewAdapter == null) {
            return;
        }
        // Integer division rounds toward zero, so count and fixPos carry the sign of the offset.
        int count = scrollOffset / itemHeight;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemCount();
        int fixPos = scrollOffset % itemHeight;
        if (Math.abs(fixPos) <= itemHeight / 2) {
            fixPos = 0;
        }
        // Moves past the ends are clamped and the surplus stays in scrollOffset: currentItem 1,
        // offset 120, height 40 gives count 3 and pos -2, clamped to pos 0 and count 1, leaving an
        // offset of 80.
        if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemCount) {
            count = currentItem - itemCount + 1;
            pos = itemCount - 1;
        } else if (pos > 0 && fixPos > 0) {
            pos--;
            count++;
        } else if (pos < itemCount - 1 && fixPos < 0) {
            pos++;
            count--;
        }
        // setCurrentItem resets scrollOffset, so the value is saved first.
        int offset = scrollOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        scrollOffset = offset - count * itemHeight;
    }

    private ItemRange getItemsRange() {
        // Half the visible rows plus one extra on each side, widened by the items already passed:
        // visibleItems 5 and currentItem 10 with no offset give 7 to 13; an offset of 90 with
        // height 40 passes 2, so first drops to 5.
        int half = visibleItems / 2;
        int passed = itemHeight > 0 ? scrollOffset / itemHeight : 0;
        int first = currentItem - half - 1 - Math.max(passed, 0);
        int last = currentItem + half + 1 - Math.min(passed, 0);
        return new ItemRange(first, last - first + 1);
    }

    private View getItemView(int index) {
        // Positions outside the adapter get empty views, so blank rows show past both ends; those
        // are offered a view from firstRecycledViews, real items one from lastRecycledViews.
        if (index < 0 || index >= viewAdapter.getItemCount()) {
            return viewAdapter.getEmptyItemView(ViewRecycler.pollView(recycler.firstRecycledViews), itemsLayout);
        }
        return viewAdapter.getItemView(index, ViewRecycler.pollView(recycler.lastRecycledViews), itemsLayout);
    }

    /**
     * Keeps in itemsLayout the views of the items around the current one.
     */
    private void buildItems() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        if (viewAdapter == null) {
            itemsLayout.removeAllViews();
            return;
        }
        ItemRange range = getItemsRange();
        // recycleItems returns the index of the first row still in the layout.
        firstItem = recycler.recycleItems(itemsLayout, firstItem, range);
        // When no row survived, the whole range is built from scratch.
        if (itemsLayout.getChildCount() == 0) {
            firstItem = range.first;
            for (int i = range.first; i <= range.getLast(); i++) {
                addItem(i, false);
            }
            return;
        }
        // Otherwise the missing rows above are added one at a time, moving firstItem up with each.
        for (int i = firstItem - 1; i >= range.first; i--) {
            addItem(i, true);
            firstItem = i;
        }
        // firstItem plus the child count is the index just past the last row.
        for (int i = firstItem + itemsLayout.getChildCount(); i <= range.getLast(); i++) {
            addItem(i, false);
        }
    }

    private void addItem(int index, boolean first) {
        View view = getItemView(index);
        // If the adapter gave no view, an empty one takes the row.
        if (view == null) {
            view = viewAdapter.getEmptyItemView(null, itemsLayout);
        }
        // A recycled view may still have a parent, and addView throws for a child that already has
        // one.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (first) {
            itemsLayout.addView(view, 0, lp);
        } else {
            itemsLayout.addView(view, lp);
        }
    }

    private void measureItems(int width) {
        buildItems();
        // Exact width and unbounded height let each row take its natural height.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (itemsLayout.getChildCount() > 0) {
            // The first row's height is used for every row in the scroll and draw arithmetic.
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureItems(width);
        // The preferred height is visibleItems rows; an exact parent size replaces it and an
        // AT_MOST size caps it.
        int height = itemHeight * visibleItems;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (itemsLayout != null) {
            // Laid out at its full natural height; onDraw shifts it into place.
            itemsLayout.layout(0, 0, r - l, itemsLayout.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemCount() == 0) {
            return;
        }
        // Measured again before each draw because scrolling changes which rows are built.
        measureItems(getWidth());
        itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
        // With height 200, itemHeight 40, currentItem 10, firstItem 7 and no offset: top = 100 -
        // 20 - 120 = -40, so the fourth row spans 80 to 120, centred on 100.
        int top = getHeight() / 2 - itemHeight / 2 - (currentItem - firstItem) * itemHeight + scrollOffset;
        canvas.save();
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restore();
        // lines around the current item
        float center = getHeight() / 2f;
        // Lines half an item above and below the centre frame the current row.
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
    }

    /**
     * A drag moves the wheel with the finger; a fling keeps it going; on release it is justified.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or without an adapter, events are still consumed so nothing beneath reacts to
        // them.
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps parents such as scroll views from taking the drag away.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.touchY = event.getY();
                // A new touch stops any running scroll and drops its pending messages.
                scroller.scroller.forceFinished(true);
                scroller.clearMessages();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance since the last reported position; touchY moves only when a whole pixel
                // is passed on, so smaller moves add up.
                int distance = (int) (event.getY() - scroller.touchY);
                if (distance != 0) {
                    scroller.notifyScrollStart();
                    scroller.scrollListener.onScroll(distance);
                    scroller.touchY = event.getY();
                }
                break;
            default:
                break;
        }
        // The gesture detector sees every event; a release it returns false for is justified at
        // once so the wheel settles on an item.
        if (!scroller.gestureDetector.onTouchEvent(event)
                && (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            scroller.justify();
        }
        // Always true so the view keeps receiving the rest of the gesture.
        return true;
    }
}
