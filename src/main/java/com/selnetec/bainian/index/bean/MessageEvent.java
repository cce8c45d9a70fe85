package com.selnetec.bainian.index.bean;

/**
 * An EventBus message: a name and what goes with it.
 */
public class MessageEvent {
    private final String name;
    private final Object obj;

    public MessageEvent(String name, Object obj) {
        this.name = name;
        this.obj = obj;
    }

    public String getName() {
        return name;
    }

    public Object getObj() {
        return obj;
    }
}
