/*
 * Shows a ConfirmDialogFragment built with a title, content, action label and click listener. It
 * checks that the texts appear, that clicking the action button calls the listener once with that
 * button as the view, and that the dialog is then removed.
 */
package com.privira.app.ui;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogActionTest {

    @Test
    public void theActionButtonReachesTheCallerThenCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<View> clicks = new ArrayList<>();
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance("标题", "内容", "好的", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add(v);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "confirm");
        // Running the transaction and idling the looper makes the dialog's views exist before its
        // fields are read.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("标题", dialog.textViewTitle.getText().toString());
        assertEquals("好的", dialog.buttonAction.getText().toString());
        View button = dialog.buttonAction;
        button.performClick();
        // Dismissal runs through the main looper, so it is idled before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, clicks.size());
        // The listener receives the very button that was clicked, not a copy or another view.
        assertEquals(button, clicks.get(0));
        assertFalse(dialog.isAdded());
    }
}
