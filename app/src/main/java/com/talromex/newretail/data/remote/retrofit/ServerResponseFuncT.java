package com.talromex.newretail.data.remote.retrofit;

import com.talromex.newretail.data.remote.bean.WrapperResponseEntity;

import rx.functions.Func1;

/**
 * Like ServerResponseFunc, but hands on the whole response, so the caller can read its timestamp
 * as well as its data.
 */
public class ServerResponseFuncT<T> implements Func1<WrapperResponseEntity<T>, WrapperResponseEntity<T>> {

    @Override
    public WrapperResponseEntity<T> call(WrapperResponseEntity<T> response) {
        ServerResponseFunc.checkCode(response);
        return response;
    }
}
