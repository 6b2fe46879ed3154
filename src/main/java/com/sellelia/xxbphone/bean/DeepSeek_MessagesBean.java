package com.sellelia.xxbphone.bean;

/**
 * One chat message of a DeepSeek request; role is "system" or "user".
 */
public class DeepSeek_MessagesBean {
    private String role;
    private String content;

    public void setRole(String role) {
        this.role = role;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
