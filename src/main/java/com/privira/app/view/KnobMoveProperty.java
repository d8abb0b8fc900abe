/*
 * Animatable float property over a SwitchView's knob move rate. Values must be Floats, and get and
 * set act on the passed object, not the stored view.
 */
package com.privira.app.view;

import android.util.Property;

final class KnobMoveProperty extends Property {

    final SwitchView switchView;

    KnobMoveProperty(SwitchView switchView, Class type, String name) {
        super(type, name);
        this.switchView = switchView;
    }

    @Override
    public Object get(Object object) {
        return ((SwitchView) object).getKnobMoveRate();
    }

    @Override
    public void set(Object object, Object value) {
        ((SwitchView) object).setKnobMoveRate((Float) value);
    }
}
