package com.talromex.newretail.data.remote.retrofit;

import com.talromex.newretail.exception.ExceptionEngine;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns any error of the chain (HTTP status, server code, parse or network failure) into the
 * ApiException that ExceptionEngine builds.
 */
public class HttpResponseFunc<T> implements Func1<Throwable, Observable<T>> {

    @Override
    public Observable<T> call(Throwable throwable) {
        return Observable.error(ExceptionEngine.handleException(throwable));
    }
}
