// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn:unicorn), not served here:
// the answer to an SDK request.
package com.qiyukf.unicorn.api;

public interface RequestCallback<T> {

    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
