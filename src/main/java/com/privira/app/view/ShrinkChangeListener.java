package com.privira.app.view;

/**
 * Listener a ShrinkView keeps for changes between its collapsed and expanded states.
 */
public interface ShrinkChangeListener {
}
