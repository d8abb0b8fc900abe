/*
 * Runnable that installs a fresh TagMovementMethod on the given TagEditText when it runs.
 */
package com.privira.app.view;

final class MovementMethodSetter implements Runnable {

    final TagEditText text;

    MovementMethodSetter(TagEditText text) {
        this.text = text;
    }

    @Override
    public void run() {
        text.setMovementMethod(new TagMovementMethod(text));
    }
}
