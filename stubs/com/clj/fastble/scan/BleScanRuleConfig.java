// Stand-in for FastBle's com.clj.fastble.scan.BleScanRuleConfig (not served by the registries):
// which device names a scan reports (none given: every ring in range) and how long it runs.
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    private String[] mDeviceNames;
    private boolean mFuzzy;
    private long mScanTimeOut = 10000;

    public String[] getDeviceNames() {
        return mDeviceNames;
    }

    public boolean isFuzzy() {
        return mFuzzy;
    }

    public long getScanTimeOut() {
        return mScanTimeOut;
    }

    public static class Builder {
        private String[] mDeviceNames;
        private boolean mFuzzy;
        private long mScanTimeOut = 10000;

        /** fuzzy: a name matches when it contains one of the names, else when it equals one. */
        public Builder setDeviceName(boolean fuzzy, String... name) {
            this.mFuzzy = fuzzy;
            this.mDeviceNames = name;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            this.mScanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.mDeviceNames = mDeviceNames;
            config.mFuzzy = mFuzzy;
            config.mScanTimeOut = mScanTimeOut;
            return config;
        }
    }
}
