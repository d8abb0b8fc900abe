/*
 * Subclass of IdentityInfoFragment that binds its views through AndroidAnnotations. onCreate
 * registers it with its own OnViewChangedNotifier, and onCreateView keeps the root view.
 * onViewCreated then fires that notifier, so onViewChanged can look up the four widgets and call
 * initViews. findViewById searches only the kept root, and onDestroyView drops the root and the
 * widgets so none outlive the fragment's view.
 */
package com.privira.app.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.privira.app.R;
import com.privira.app.view.AutoBgButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IdentityInfoFragment_ extends IdentityInfoFragment implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier injector;
    private View rootView;

    public IdentityInfoFragment_()
    {
        injector = new OnViewChangedNotifier();
    }

    public final void onCreate(Bundle savedInstanceState)
    {
        // The static notifier is swapped in only around super.onCreate and then restored, so this
        // listener registers with this fragment's notifier alone.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
    }

    public final View findViewById(int id)
    {
        // Returns null before onCreateView and after onDestroyView, so lookups made in those
        // windows find nothing.
        if (rootView == null)
        {
            return null;
        } else
        {
            return rootView.findViewById(id);
        }
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle)
    {
        rootView = super.onCreateView(inflater, viewGroup, bundle);
        // If the parent returns no view, fragment_complet_addr is inflated without attaching,
        // because the fragment manager attaches it.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_complet_addr, viewGroup, false);
        }
        return rootView;
    }

    public final void onDestroyView()
    {
        super.onDestroyView();
        rootView = null;
        backButton = null;
        nameInput = null;
        idCardInput = null;
        submitButton = null;
    }

    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Notifying after super.onViewCreated means initViews runs once rootView is set and
        // lookups succeed.
        injector.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews finder)
    {
        backButton = (ImageView) finder.internalFindViewById(R.id.buttonClose);
        nameInput = (EditText) finder.internalFindViewById(R.id.address_username);
        idCardInput = (EditText) finder.internalFindViewById(R.id.address_user_number);
        submitButton = (AutoBgButton) finder.internalFindViewById(R.id.buttonSubmit);
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This cast is unchecked; the explicit casts in onViewChanged are where a mismatched
        // widget type would throw.
        return ((T) findViewById(id));
    }
}
