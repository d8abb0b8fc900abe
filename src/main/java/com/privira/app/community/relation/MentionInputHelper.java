/*
 * Turns "@" mentions in an EditText into chosen users. A typed "@" or rememberSelection records a
 * range and opens ChooseAtFragment. The chosen profile replaces that range with an "@name" image
 * chip, and getMentionedUsers maps the chips back to user ids. init must run first.
 */
package com.privira.app.community.relation;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.UserLink;
import com.privira.app.foundation.FitTimeApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MentionInputHelper implements ProfileSelectListener {

    private int containerId;

    FragmentManager fragmentManager;

    /**
     * Keys are names without the "@"; a later user with the same name overwrites the earlier id.
     */
    private Map<CharSequence, String> mentionUsers = new HashMap<>();

    EditText editText;

    /**
     * Range that the chosen mention replaces, set by the text watcher or by rememberSelection
     * before the picker opens.
     */
    int selectionStart, selectionEnd;

    public final void init(FragmentManager fragmentManager, EditText editText) {
        this.fragmentManager = fragmentManager;
        containerId = android.R.id.content;
        this.editText = editText;
        this.editText.addTextChangedListener(new MentionTextWatcher(this));
    }

    @Override
    public final void onProfileSelected(ProfileEntity profile) {
        try {
            Editable editable = editText.getText();

            String atText = "@" + profile.getName();
            // Example: an "@" typed at 5 gives the range 5 to 6, so "@Ann" now covers 5 to 9.
            editable.replace(selectionStart, selectionEnd, atText);

            int start = selectionStart, end = selectionStart + atText.length();
            float textSize = editText.getTextSize();
            TextView textView;
            // The chip is a laid-out TextView at the field's text size, drawn to a bitmap.
            textView = (TextView) LayoutInflater.from(FitTimeApplication.getContext())
                    .inflate(R.layout.item_at_layout, new LinearLayout(FitTimeApplication.getContext()), false);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setText(atText);
            textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
            textView.setDrawingCacheEnabled(true);
            // The drawing cache is copied before it is destroyed, so the bitmap outlives the
            // cache.
            Bitmap bitmap = textView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
            textView.destroyDrawingCache();
            BitmapDrawable bmpDrawable = new BitmapDrawable(FitTimeApplication.getContext().getResources(), bitmap);
            // The width is cut to 99 percent, so a 200 pixel chip is drawn 198 wide.
            bmpDrawable.setBounds(0, 0, (int) (0.99F * bmpDrawable.getIntrinsicWidth()), bmpDrawable.getIntrinsicHeight());
            editable.setSpan(new ImageSpan(bmpDrawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            editable.insert(selectionStart + atText.length(), " ");

            mentionUsers.put(profile.getName(), profile.getUserId());
        } catch (Throwable throwable) {
            // An error is printed and the steps after it are skipped, so the user id may not be
            // recorded.
            throwable.printStackTrace();
        }
    }

    public final void rememberSelection() {
        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();
        // Unlike a typed "@", this path opens the picker without the login check.
        showPicker();
    }

    final void showPicker() {
        FragmentManager manager = fragmentManager;
        // Read before the transaction, so the listener can tell when the picker has been popped
        // again.
        int backStackCount = manager.getBackStackEntryCount();
        ChooseAtFragment fragment = ChooseAtFragment.newInstance();
        fragment.listener = this;
        manager.beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_from_bottom, 0,
                        0, R.anim.slide_out_to_bottom)
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
        manager.addOnBackStackChangedListener(new MentionBackStackListener(this, backStackCount));
    }

    public final List<UserLink> getMentionedUsers() {
        List<UserLink> result = new ArrayList<>();
        Editable edit = editText.getText();
        ImageSpan[] spans = edit.getSpans(0, edit.length(), ImageSpan.class);
        for (ImageSpan span : spans) {
            int start = edit.getSpanStart(span);
            int end = edit.getSpanEnd(span);
            // Skips the leading "@" and trims to match the name keys. Example: a chip over 5 to 9
            // reading "@Ann" looks up "Ann" and gives a link at 5 with length 4.
            CharSequence s = edit.subSequence(start + 1, end);
            String userId = mentionUsers.get(s.toString().trim());
            // Chips whose text names no recorded user are left out.
            if (userId != null) {
                result.add(new UserLink(start, end - start, userId));
            }
        }
        return result;
    }
}
