package com.example.module.common.event;

/** Posted on EventBus to switch the main screen to the tab at position. */
public class EventChangeFragmnet {
    private int position;

    public EventChangeFragmnet(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
