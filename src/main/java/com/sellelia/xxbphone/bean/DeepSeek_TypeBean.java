package com.sellelia.xxbphone.bean;

/**
 * response_format of a DeepSeek request, e.g. type "text".
 */
public class DeepSeek_TypeBean {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
