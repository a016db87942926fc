package com.talromex.newretail.data.remote.retrofit;

import android.content.Intent;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.exception.ExceptionEngine;

import rx.Subscriber;

/**
 * Subscriber for the server calls. Every error reaches onError(ApiException): an ApiException
 * from HttpResponseFunc as it is, any other throwable through ExceptionEngine. A code of
 * TOKEN_INVALID (the login is no longer valid) opens the login screen here, so callers show no
 * message for it.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    public static final int TOKEN_INVALID = 20;

    // Named, not imported, so that this base class of every request needs none of the screens.
    private static final String LOGIN_ACTIVITY = "com.talromex.newretail.module.login.LoginActivity";

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onError((ApiException) e);
        } else {
            onError(ExceptionEngine.handleException(e));
        }
    }

    protected void onError(ApiException ex) {
        if (ex.code == TOKEN_INVALID) {
            // Started from the application context, as IntentStart.startLoginActivity does.
            Intent intent = new Intent().setClassName(MyApplication.getInstance(), LOGIN_ACTIVITY);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getInstance().startActivity(intent);
        }
    }
}
