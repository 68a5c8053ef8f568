// Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan:autosize, not served): takes the
// adaptation settings the app sets at its start; this stand-in adapts no screen sizes.
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        return this;
    }

    /**
     * The listener is dropped and never called.
     */
    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        return this;
    }
}
