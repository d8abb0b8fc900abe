/*
 * Defines a confirm dialog with a title, a message and one action button. newInstance puts the
 * three strings into the argument bundle under the keys title, message and btnText. These are the
 * same keys InjectedConfirmDialogFragment reads back into the fields. newInstance creates that
 * subclass, which looks up the views, injects the arguments and then calls bindViews.
 */
package com.privira.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.privira.app.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class ConfirmDialogFragment extends DialogFragment {

    @ViewById
    TextView textViewTitle;

    @ViewById
    TextView textViewMessage;

    @ViewById
    TextView buttonAction;

    @FragmentArg
    protected String title;

    @FragmentArg
    protected String message;

    @FragmentArg
    protected String btnText;

    /**
     * Held only on this instance and not in the arguments; ConfirmDialogClickListener calls it
     * before dismissing.
     */
    View.OnClickListener clickListener;

    public static ConfirmDialogFragment newInstance(String title, String message, String btnText, View.OnClickListener clickListener) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
        builder.args().putString("title", title);
        builder.args().putString("message", message);
        builder.args().putString("btnText", btnText);
        InjectedConfirmDialogFragment fragment = new InjectedConfirmDialogFragment();
        fragment.setArguments(builder.args());
        fragment.clickListener = clickListener;
        if (fragment.buttonAction != null) {
            fragment.buttonAction.setOnClickListener(clickListener);
        }
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // setStyle runs before super.onCreateDialog so the no-title style and the custom theme
        // apply to the dialog it creates.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Course_Customize);

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.windowAnimations = R.style.CourseCustomDialogAnimation;

        return dialog;
    }

    @AfterViews
    protected final void bindViews() {
        textViewTitle.setText(title);
        textViewMessage.setText(message);
        buttonAction.setText(btnText);

        // The listener wraps this fragment, so a tap runs clickListener and then dismisses.
        buttonAction.setOnClickListener(new ConfirmDialogClickListener(this));
    }
}
