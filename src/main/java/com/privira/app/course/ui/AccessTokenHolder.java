/*
 * A stateless class whose byte constructor only delegates to the private no-argument constructor.
 */
package com.privira.app.course.ui;

class AccessTokenHolder {

    private AccessTokenHolder() {
    }

    AccessTokenHolder(byte b) {
        this();
    }

}
