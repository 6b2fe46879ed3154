package com.sellelia.xxbphone.bean;

/**
 * One bubble of the chat list: isSent is true for the user's own message (right side) and false
 * for a reply (left side).
 */
public class Message {
    private String content;
    private boolean isSent;
    private long timestamp;

    public Message(String content, boolean isSent, long timestamp) {
        this.content = content;
        this.isSent = isSent;
        this.timestamp = timestamp;
    }

    public String getContent() {
        return content;
    }

    public boolean isSent() {
        return isSent;
    }
}
