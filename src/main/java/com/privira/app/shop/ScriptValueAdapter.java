/*
 * StringCallback that forwards a script result to outer.handleScriptResult and drops null and
 * empty strings.
 */
package com.privira.app.shop;

final class ScriptValueAdapter
        implements StringCallback {

    // ------------------------------------------------------------------------
    // fields
    // ------------------------------------------------------------------------
    final JSWebViewClientBase outer;

    // ------------------------------------------------------------------------
    // constructor
    // ------------------------------------------------------------------------
    ScriptValueAdapter(JSWebViewClientBase outer) {
        this.outer = outer;
    }

    // ------------------------------------------------------------------------
    // StringCallback methods
    // ------------------------------------------------------------------------
    @Override
    public void onValue(String value) {
        // For example, null or "" stops here, while the four-character text "null" still passes
        // through.
        if (value != null && value.length() != 0) {
            outer.handleScriptResult(value);
        }
    }
}
