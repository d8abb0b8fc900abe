/*
 * Drives the comment input footer. It wires the text field, send button and mention button to
 * listeners, shows the delete confirmation dialog, and switches the input between plain comment
 * and reply mode. The reply target travels in the EditText's tag, and resetInput clears text, tag
 * and hint together so no stale target survives. The subclass supplies getContext and adds its own
 * reaction to sent or deleted comments after this base has reset the input.
 */
package com.privira.app.community.comment;

import android.app.AlertDialog;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.privira.app.R;
import com.privira.app.community.relation.MentionInputHelper;
import com.privira.app.util.InputMethodHelper;
import com.privira.app.util.ProfileSession;
import com.privira.app.view.CommentFooterView;

public abstract class CommentFooterController implements CommentView {

    /**
     * Set through setPresenter, which CommentPresenter's constructor calls; it is null until then.
     */
    CommentActionListener presenter;

    EditText editText;

    CommentFooterView footerView;
    FragmentManager fragmentManager;

    MentionInputHelper mentionHelper;

    public CommentFooterController(FragmentManager fragmentManager, CommentFooterView footerView) {
        this.fragmentManager = fragmentManager;
        this.footerView = footerView;
        this.editText = footerView.editTextComment;
        this.mentionHelper = new MentionInputHelper();
        this.mentionHelper.init(fragmentManager, editText);
        editText.addTextChangedListener(new CommentInputWatcher(this));
        this.footerView.sendComment.setOnClickListener(new SendCommentClickListener(this));
        footerView.viewAt.setOnClickListener(new MentionClickListener(this));
    }

    @Override
    public void setPresenter(CommentActionListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void confirmDelete(final Comment comment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.ask_delete_comment);
        builder.setPositiveButton(android.R.string.ok, new DeleteCommentDialogListener(this, comment));
        builder.setNegativeButton(android.R.string.cancel, new DismissDialogListener(this));
        builder.create().show();
    }

    @Override
    public final void setReplyTarget(Comment target) {
        //noinspection ConstantConditions
        if (target == null || target.getUser() == null || TextUtils.isEmpty(target.getUser().getUserId()) || ProfileSession.INSTANCE.getProfile().getUserId().equals(target.getUser().getUserId())) {
            // Falls back to a plain comment when there is no target, when the target has no user
            // or an empty user id, or when the target was written by the signed-in profile, so a
            // user never gets a reply hint aimed at themselves.
            resetInput();
        } else {
            // Reply mode: the hint shows the target's name, and the target is kept in the tag for
            // whatever sends the comment.
            editText.setHint(getContext().getString(R.string.hint_reply_text, target.getUser().getName()));
            editText.setTag(target);
        }
        // Focus is requested in both branches, so choosing any target opens the input.
        focusInput();
    }

    private void resetInput() {
        editText.setText(null);
        editText.setTag(null);
        editText.setHint(R.string.hint_input_comment);
    }

    @Override
    public final void focusInput() {
        editText.requestFocus();
        // The keyboard task is posted rather than run at once, so it runs on a later pass of the
        // UI thread's queue, after the focus request.
        editText.post(new ShowKeyboardRunnable(this));
    }

    @Override
    public final void hideKeyboard() {
        InputMethodManager imm = InputMethodHelper.getInputMethodManager();
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void onCommentDeleted(final Comment comment) {
        // Deleting any comment also drops the current reply target and text, even when the deleted
        // comment was not the target.
        resetInput();
    }

    @Override
    public void onCommentSent(final Comment comment) {
        resetInput();
        hideKeyboard();
    }
}
