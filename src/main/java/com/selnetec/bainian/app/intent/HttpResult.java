package com.selnetec.bainian.app.intent;

/**
 * A list answer: msg and list.
 */
public class HttpResult<T> {
    private String msg;
    private T list;

    public String getMsg() {
        return msg;
    }

    public T getList() {
        return list;
    }
}
