// Stand-in for FastBle's com.clj.fastble.callback.BleNotifyCallback (not served by the
// registries): notify set-up and each notification of the characteristic, on the main looper.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
