// Stand-in for FastBle's com.clj.fastble.callback.BleWriteCallback (not served by the registries):
// one call per packet written (current of total, 1-based), on the main looper.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
