// Stand-in for FastBle's com.clj.fastble.exception.BleException (not served by the registries):
// the reason a scan, connect, MTU, notify or write request to the ring failed.
package com.clj.fastble.exception;

import java.io.Serializable;

public class BleException implements Serializable {
    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException { description='" + description + "' }";
    }
}
