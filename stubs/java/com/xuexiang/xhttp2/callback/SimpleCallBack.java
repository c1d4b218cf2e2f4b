// Stand-in for XHttp2's SimpleCallBack (XHttp2 isn't served): the answer of a plain request, delivered on the main thread.
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

public abstract class SimpleCallBack<T> {

    public abstract void onSuccess(T response);

    public abstract void onError(ApiException e);
}
