/*
 * Wraps one outer.evaluateJavascript(script, callback) call in a Runnable so it can be posted and
 * run later; all three values are fixed at construction.
 */
package com.privira.app.shop;

final class EvaluateScriptRunnable
        implements Runnable {

    // ------------------------------------------------------------------------
    // fields
    // ------------------------------------------------------------------------
    final JSWebViewClientBase outer;
    final String script;
    final StringCallback callback;

    // ------------------------------------------------------------------------
    // constructor
    // ------------------------------------------------------------------------
    EvaluateScriptRunnable(JSWebViewClientBase outer, String script, StringCallback callback) {
        this.outer = outer;
        this.script = script;
        this.callback = callback;
    }

    // ------------------------------------------------------------------------
    // Runnable methods
    // ------------------------------------------------------------------------
    @Override
    public void run() {
        // The callback is passed through unchanged, and evaluateJavascript in JSWebViewClientBase
        // decides whether and when it fires.
        outer.evaluateJavascript(script, callback);
    }
}
