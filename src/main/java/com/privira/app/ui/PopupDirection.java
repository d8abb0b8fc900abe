/*
 * Which side of its anchor AnchoredPopupWindow places the popup on.
 */
package com.privira.app.ui;

enum PopupDirection {
    UP, DOWN
}
