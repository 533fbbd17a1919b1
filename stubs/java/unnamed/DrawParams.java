// Stand-in for the parameter set of a bundled library's holder: the values AppContainer's setters write and its getters read.
package unnamed;

public final class DrawParams {
    public long delayMillis;
    public Palette palette;
    public FontSpec font;
    public AlarmConfig alarmConfig;
}
