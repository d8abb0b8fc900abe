/*
 * Empty interface with no methods; implementing it only tags a type.
 */
package com.privira.app.view;

public interface Marker {

}
