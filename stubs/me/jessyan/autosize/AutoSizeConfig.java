// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSizeConfig (not served by the registries).
// Holds the settings MyApplication gives it. No screen size is declared to adapt to, so nothing is
// adapted and the listener is kept but not called.
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static volatile AutoSizeConfig sInstance;

    private boolean isCustomFragment;
    private boolean isExcludeFontScale;
    private onAdaptListener mOnAdaptListener;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        if (sInstance == null) {
            synchronized (AutoSizeConfig.class) {
                if (sInstance == null) {
                    sInstance = new AutoSizeConfig();
                }
            }
        }
        return sInstance;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        isCustomFragment = customFragment;
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        isExcludeFontScale = excludeFontScale;
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        mOnAdaptListener = onAdaptListener;
        return this;
    }
}
