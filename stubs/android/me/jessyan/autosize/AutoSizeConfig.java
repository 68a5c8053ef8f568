// Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan:autosize, not served): the adaptation
// settings, with a design width of 360 dp.
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean customFragment;
    private boolean excludeFontScale;
    private onAdaptListener onAdaptListener;
    private int designWidthInDp = 360;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        this.onAdaptListener = onAdaptListener;
        return this;
    }

    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }
}
