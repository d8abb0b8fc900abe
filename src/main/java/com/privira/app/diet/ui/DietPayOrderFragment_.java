/*
 * Subclass that binds DietPayOrderFragment to its layout. onCreate reads the status argument and
 * registers for view notifications. onCreateView inflates fragment_diet_pay_order when the parent
 * gives no view. onViewCreated then fires onViewChanged, which looks up the views, attaches click
 * forwarders and calls setupViews. onDestroyView drops the view references.
 */
package com.privira.app.diet.ui;

import android.view.View;

import com.privira.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DietPayOrderFragment_ extends DietPayOrderFragment implements HasViews, OnViewChangedListener {
    private View contentView;

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();


    @Override
    public final void onCreate(final android.os.Bundle savedInstanceState) {
        // This holder is made current only while super.onCreate runs, so the registration lands on
        // this fragment's own notifier. The previous notifier is restored afterwards.
        final OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        final android.os.Bundle builderArgs = this.getArguments();
        if ((builderArgs != null)) {
            // The status comes from the argument key mDietStatus. When that key is absent,
            // dietStatus keeps whatever value it already had.
            if (builderArgs.containsKey("mDietStatus")) {
                this.dietStatus = ((com.privira.app.diet.entity.DietStatus) builderArgs.getParcelable("mDietStatus"));
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
    }

    @Override
    public final android.view.View findViewById(final int id) {
        // Returns null before onCreateView and after onDestroyView, since all lookups go through
        // contentView.
        return ((this.contentView == null) ? null : this.contentView.findViewById(id));
    }

    @Override
    public final android.view.View onCreateView(final android.view.LayoutInflater inflater, final android.view.ViewGroup container, final android.os.Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        // A view returned by the superclass takes priority, and the layout is inflated only as a
        // fallback.
        if ((this.contentView == null)) {
            this.contentView = inflater.inflate(R.layout.fragment_diet_pay_order, container, false);
        }
        return this.contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these stops the detached view tree from being held between onDestroyView and
        // the next onCreateView.
        this.contentView = null;
        this.descView = null;
        this.amountView = null;
        this.hintView = null;
        this.wechatButton = null;
        this.alipayButton = null;
    }

    @Override
    public final void onViewCreated(final android.view.View view, final android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.holder.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(final HasViews hasViews) {
        // Any of these may be null if the layout lacks the id, and listeners are attached only to
        // the views that were found.
        this.descView = ((android.widget.TextView) hasViews.internalFindViewById(R.id.textViewDes));
        this.amountView = ((android.widget.TextView) hasViews.internalFindViewById(R.id.textViewAmount));
        this.hintView = ((android.widget.TextView) hasViews.internalFindViewById(R.id.textViewHint));
        this.wechatButton = ((android.widget.RelativeLayout) hasViews.internalFindViewById(R.id.buttonWechat));
        this.alipayButton = ((android.widget.RelativeLayout) hasViews.internalFindViewById(R.id.buttonAlipay));
        final android.view.View view_textViewCancel = hasViews.internalFindViewById(R.id.textViewCancel);
        if ((this.wechatButton != null)) {
            this.wechatButton.setOnClickListener(new com.privira.app.diet.ui.WechatButtonClickListener(this));
        }
        if ((this.alipayButton != null)) {
            this.alipayButton.setOnClickListener(new com.privira.app.diet.ui.AlipayButtonClickListener(this));
        }
        if ((view_textViewCancel != null)) {
            view_textViewCancel.setOnClickListener(new com.privira.app.diet.ui.CancelButtonClickListener(this));
        }
        // setupViews runs last, so both pay rows are assigned before their backgrounds change and
        // before updateViews fills the text views.
        this.setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
