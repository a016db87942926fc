package com.talromex.newretail.data.remote.retrofit;

import com.talromex.newretail.data.remote.bean.WrapperResponseEntity;
import com.talromex.newretail.exception.ServerException;

import rx.functions.Func1;

/**
 * Unwraps the data of a successful response. A missing or non-zero code is thrown as a
 * ServerException, which HttpResponseFunc hands on as an ApiException.
 */
public class ServerResponseFunc<T> implements Func1<WrapperResponseEntity<T>, T> {

    public static final int SUCCESS_CODE = 0;

    @Override
    public T call(WrapperResponseEntity<T> response) {
        checkCode(response);
        return response.getData();
    }

    static void checkCode(WrapperResponseEntity<?> response) {
        if (response.getCode() == null || response.getCode().intValue() != SUCCESS_CODE) {
            throw new ServerException(response.getCode() == null ? -1 : response.getCode(), response.getMessage());
        }
    }
}
