/*
 * Holds one name string, read through getName.
 */
package com.sellelia.xxbphone.bean;

public class SmpgBean {
    private String name;

    public String getName() {
        return name;
    }
}
