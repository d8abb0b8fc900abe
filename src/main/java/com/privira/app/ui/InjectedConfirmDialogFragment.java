/*
 * Wires ConfirmDialogFragment's annotated fields through the androidannotations runtime. onCreate
 * copies the title, message and btnText arguments into fields. onCreateView keeps the root view,
 * inflating dialog_course_custom when the superclass supplies none. onViewCreated notifies the
 * registered listener, which is this fragment, so onViewChanged looks up the three views in that
 * root and calls bindViews. onDestroyView clears the root and the view fields so a new view is
 * bound afresh.
 */
package com.privira.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;

public final class InjectedConfirmDialogFragment extends ConfirmDialogFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so the registration lands in this fragment's own
        // notifier, and the previous one is restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Arguments are injected before super.onCreate, so the fields are set before any later
        // lifecycle step uses them.
        this.injectFragmentArguments_();
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void injectFragmentArguments_() {
        Bundle args = this.getArguments();
        if (args != null) {
            if (args.containsKey("title")) {
                this.title = args.getString("title");
            }
            if (args.containsKey("message")) {
                this.message = args.getString("message");
            }
            if (args.containsKey("btnText")) {
                this.btnText = args.getString("btnText");
            }
        }
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when no root view is held.
        if (this.rootView_ == null) {
            return null;
        }
        return (T) this.rootView_.findViewById(id);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView_ == null) {
            // attachToRoot is false; the fragment framework adds the returned view.
            this.rootView_ = inflater.inflate(R.layout.dialog_course_custom, container, false);
        }
        return this.rootView_;
    }

    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView_ = null;
        this.textViewTitle = null;
        this.textViewMessage = null;
        this.buttonAction = null;
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        this.textViewTitle = ((TextView) hasViews.internalFindViewById(R.id.textViewTitle));
        this.textViewMessage = ((TextView) hasViews.internalFindViewById(R.id.textViewMessage));
        this.buttonAction = ((TextView) hasViews.internalFindViewById(R.id.buttonAction));
        this.bindViews();
    }
}
