// Stand-in for FastBle's com.clj.fastble.callback.BleMtuChangedCallback (not served by the
// registries): the result of an MTU request, delivered on the main looper.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleMtuChangedCallback {
    public abstract void onSetMTUFailure(BleException exception);

    public abstract void onMtuChanged(int mtu);
}
