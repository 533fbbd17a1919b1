/*
 * Keeps one language's alert texts as final strings, set once by the constructor in the same order
 * as the field declarations, so another language needs only a new instance with different values.
 */
package unnamed;

/**
 * The texts of the SOS message in one language (see TaggedHolder.buildAlertMessage). fromFormat
 * takes the user's name; the three vehicle accident texts take the confidence in percent.
 */
public final class AlertStrings {
    public final String fromFormat;
    public final String fallFromHeight;
    public final String fall;
    public final String motorcycleAccident;
    public final String carAccident;
    public final String bicycleAccident;
    public final String roadAccident;
    public final String accident;
    public final String speedLabel;
    public final String peakLabel;
    public final String freeFallLabel;
    public final String physicalEstimate;
    public final String descentLabel;
    public final String barometricEstimate;
    public final String timeLabel;
    public final String locationLabel;
    public final String unavailable;
    public final String footer;
    public final String phoneEjection;

    /**
     * All nineteen parameters are Strings, so arguments passed in the wrong order still compile
     * and a text lands under the wrong label; keep every call in this order.
     */
    public AlertStrings(String fromFormat, String fallFromHeight, String fall, String motorcycleAccident,
            String carAccident, String bicycleAccident, String roadAccident, String accident, String speedLabel,
            String peakLabel, String freeFallLabel, String physicalEstimate, String descentLabel,
            String barometricEstimate, String timeLabel, String locationLabel, String unavailable, String footer,
            String phoneEjection) {
        // Stored as given with no check, so a null or empty text is kept unchanged.
        this.fromFormat = fromFormat;
        this.fallFromHeight = fallFromHeight;
        this.fall = fall;
        this.motorcycleAccident = motorcycleAccident;
        this.carAccident = carAccident;
        this.bicycleAccident = bicycleAccident;
        this.roadAccident = roadAccident;
        this.accident = accident;
        this.speedLabel = speedLabel;
        this.peakLabel = peakLabel;
        this.freeFallLabel = freeFallLabel;
        this.physicalEstimate = physicalEstimate;
        this.descentLabel = descentLabel;
        this.barometricEstimate = barometricEstimate;
        this.timeLabel = timeLabel;
        this.locationLabel = locationLabel;
        this.unavailable = unavailable;
        this.footer = footer;
        this.phoneEjection = phoneEjection;
    }
}
