/*
 * Generated subclass that wires the annotated parts of BindAccountActivity. onCreate reads the
 * extras before the base onCreate runs, then sets the layout. Each setContentView override
 * notifies injector_, whose onViewChanged looks up the four views by id and then calls setupView.
 * setIntent reads the extras again, so a new intent updates mUserEntity and mType.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.entity.UserEntity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindAccountActivity_ extends BindAccountActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // injector_ is swapped in only around super.onCreate, so this activity registers as its
        // listener, and then the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are injected first because the base onCreate and setupView both use them.
        injectExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bind_account);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injector_.notifyViewChanged(this);
    }


    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static BindAccountIntentBuilder builder(Context context) {
        return new BindAccountIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        imageView = ((ImageView) hasViews.internalFindViewById(R.id.imageView));
        textViewStatus = ((TextView) hasViews.internalFindViewById(R.id.textViewStatus));
        buttonAction = ((Button) hasViews.internalFindViewById(R.id.buttonAction));
        buttonAction2 = ((Button) hasViews.internalFindViewById(R.id.buttonAction2));
        setupView();
    }

    private void injectExtras() {
        Bundle args_ = getIntent().getExtras();
        // A missing key leaves the field as it was: null for mUserEntity and 0 for mType.
        if (args_!= null) {
            if (args_.containsKey("mUserEntity")) {
                mUserEntity = ((UserEntity) args_.getParcelable("mUserEntity"));
            }
            if (args_.containsKey("mType")) {
                mType = (args_.getInt("mType"));
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

}
