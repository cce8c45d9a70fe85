package com.cykjlibrary.net;

/**
 * Lifecycle events a view publishes; requests stop at DESTROY.
 */
public enum LifeCycleEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
