/*
 * Presenter contract with two calls, subscribe and unsubscribe, for a view to make across its
 * lifecycle.
 */
package com.talromex.newretail.base;

public interface BasePresenter {
    void subscribe();

    void unsubscribe();
}
