package com.belsavel.app.base.mvp;

/**
 * Envelope of every API reply: errcode 0 is success, errmsg the message to show, data the payload.
 */
public class BaseModel<T> {
    int errcode;
    String errmsg;
    T data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}
