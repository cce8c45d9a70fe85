package com.selnetec.bainian.index.bean;

/**
 * An EventBus message: a name and what goes with it.
 */
public class MessageEvent {
    private final String name;

    public MessageEvent(String name, Object obj) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
