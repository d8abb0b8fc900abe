/*
 * Animatable float property over a SwitchView's knob expand rate. Values must be Floats, and get
 * and set act on the passed object, not the stored view.
 */
package com.privira.app.view;

import android.util.Property;

final class KnobExpandProperty extends Property {

    final SwitchView switchView;

    KnobExpandProperty(SwitchView switchView, Class type, String name) {
        super(type, name);
        this.switchView = switchView;
    }

    @Override
    public Object get(Object object) {
        return ((SwitchView) object).getKnobExpandRate();
    }

    @Override
    public void set(Object object, Object value) {
        ((SwitchView) object).setKnobExpandRate((Float) value);
    }
}
