/*
 * Lets a view receive the presenter that drives it.
 */
package com.privira.app.foundation;

public interface PresenterView<T> {

    void setPresenter(T presenter);
}
