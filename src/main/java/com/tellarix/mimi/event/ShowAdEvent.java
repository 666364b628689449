/*
 * Event carrying one string, type, set by whoever constructs it.
 */
package com.tellarix.mimi.event;

public class ShowAdEvent {

    public String type;

    public ShowAdEvent(String type) {
        this.type = type;
    }
}
