package com.selnetec.bainian.app.model;

/**
 * The server's answer: error 0 is success, msg a message, data the payload.
 */
public class RequestResultBean<T> {
    private int error;
    private String msg;
    private T data;

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
