/*
 * Marker type with no members, stored through AccountActionBase.setTag.
 */
package com.privira.app.binding;

public interface ActionTag {
}
