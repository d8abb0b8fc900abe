package com.privira.app.ui;

/**
 * Typed argument builder for ConfirmDialogFragment; newInstance fills its bundle field directly.
 */
public final class ConfirmDialogBuilder extends org.androidannotations.api.a.c_2<ConfirmDialogBuilder, ConfirmDialogFragment> {
}
