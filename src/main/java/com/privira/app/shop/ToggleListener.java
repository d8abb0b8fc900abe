/*
 * Callback told when a toggleable fragment expands or collapses, receiving that fragment.
 */
package com.privira.app.shop;

public interface ToggleListener {

    void onExpanded(ToggleableFragment fragment);

    void onCollapsed(ToggleableFragment fragment);

}
