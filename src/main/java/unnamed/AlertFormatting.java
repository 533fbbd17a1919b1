package unnamed;

import java.text.NumberFormat;
import java.util.Locale;

/** Number formatting and incident groups of the SOS message (see TaggedHolder.buildAlertMessage). */
public final class AlertFormatting {
    private AlertFormatting() {}

    /** The incidents whose message may carry the recent barometric descent: the two kinds of fall. */
    public static final FallEventType[] ELEVATION_TYPES = {FallEventType.FALL, FallEventType.FALL_FROM_HEIGHT};

    /**
     * The value with at most two decimals, in the locale's digits and decimal separator and
     * without grouping: 0.45 gives "0.45" in English and "0,45" in Portuguese; 3.0 gives "3".
     */
    public static String formatNumber(float value, Locale locale) {
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(2);
        format.setGroupingUsed(false);
        return format.format(value);
    }
}
