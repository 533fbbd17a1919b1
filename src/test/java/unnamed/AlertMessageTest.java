/*
 * Checks the exact SOS text that TaggedHolder.buildAlertMessage returns for a fall and for vehicle
 * impacts, in English and Portuguese locales. Each case goes through message, which sets the
 * default locale and builds settings around the given name, location flag and a custom text padded
 * with spaces. The default time zone is forced to UTC so the event time renders the same on any
 * machine, and both defaults are restored after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SOS text built by TaggedHolder.buildAlertMessage. */
@RunWith(RobolectricTestRunner.class)
public class AlertMessageTest {
    /**
     * Event time in epoch milliseconds; under UTC it renders as the Time value asserted below.
     */
    private static final long EVENT = 1700000000000L;
    /**
     * Expected location text: the fix's coordinates, with its 12.4 m accuracy shown rounded as ±12
     * m.
     */
    private static final String MAP = "https://maps.google.com/?q=38.7223,-9.1393 (\u00b112 m)";
    private Locale locale;
    private TimeZone zone;

    @Before
    public void setUp() {
        // Locale and TimeZone defaults are JVM-wide, so they are saved here and restored in
        // tearDown to keep them from leaking into other tests.
        locale = Locale.getDefault();
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        TimeZone.setDefault(zone);
    }

    /** Free fall, height and descent in locale digits; a recent fix gives the map link. */
    @Test
    public void fallFromHeightWithRecentLocation() {
        // Peak 3.456 shows as 3.46 g (3,46 in Portuguese) and 450 ms as 0.45 s; the padded name is
        // trimmed in the text.
        DetectedIncident fall = new DetectedIncident(FallEventType.FALL_FROM_HEIGHT, ActivityType.HEIGHT_CHANGE, 80, 3f, null,
                3.456f, 90f, 450L, 1.0f, 2.5f, 120f, EVENT, false);
        // A fix taken one minute ago counts as recent, so the location sentence carries the map
        // link.
        LocationFix fix = new LocationFix(38.7223, -9.1393, 12.4f, System.currentTimeMillis() - 60000L);
        assertEquals("SOS from Ana \u2014 possible fall from height. Measured peak: 3.46 g. Free-fall signal: 0.45 s"
                + " (~1 m, physical estimate). Recent descending elevation: ~2.5 m (barometric estimate; not height"
                + " above ground). Call me. Time: 14/11/2023 22:13:20. Location: " + MAP
                + ". Sent automatically by Guardi\u00e3o SOS.", message(Locale.UK, " Ana ", true, fix, fall));
        assertEquals("SOS de Ana \u2014 poss\u00edvel queda de altura. Pico medido: 3,46 g. Sinal de queda livre: 0,45 s"
                + " (~1 m, estimativa f\u00edsica). Desn\u00edvel descendente recente: ~2,5 m (estimativa barom\u00e9trica;"
                + " n\u00e3o \u00e9 altura ao solo). Call me. Hora: 14/11/2023 22:13:20. Local: " + MAP
                + ". Enviado automaticamente pelo Guardi\u00e3o SOS.", message(new Locale("pt", "PT"), " Ana ", true, fix, fall));
    }

    /** A car names its confidence, a plain vehicle the road accident; a stale fix is unavailable. */
    @Test
    public void vehicleAccidentsWithoutRecentLocation() {
        // Speed 42.6 rounds to 43 km/h and its uncertainty 12.3 to ±12; peak 6 prints without
        // decimals; the final true adds the phone-ejection sentence.
        DetectedIncident car = new DetectedIncident(FallEventType.VEHICLE_IMPACT, ActivityType.CAR, 87, 42.6f, 12.3f,
                6f, 30f, 0L, null, 3f, null, EVENT, true);
        // Ten minutes old, this fix reads as unavailable, as does the null fix in the Portuguese
        // case.
        LocationFix stale = new LocationFix(38.7223, -9.1393, 12.4f, System.currentTimeMillis() - 600000L);
        // A blank name drops the sender part, leaving only SOS before the dash.
        assertEquals("SOS \u2014 likely car accident (87% confidence). Speed before impact: 43 km/h (\u00b112 km/h)."
                + " Measured peak: 6 g. Possible phone ejection; the person may be near the reported location."
                + " Call me. Time: 14/11/2023 22:13:20. Location: unavailable. Sent automatically by Guardi\u00e3o SOS.",
                message(Locale.US, " ", true, stale, car));
        assertEquals("SOS \u2014 prov\u00e1vel acidente de carro (87% confian\u00e7a). Velocidade antes do impacto: 43 km/h"
                + " (\u00b112 km/h). Pico medido: 6 g. Poss\u00edvel proje\u00e7\u00e3o do telefone; a pessoa pode estar perto"
                + " do local indicado. Call me. Hora: 14/11/2023 22:13:20. Local: indispon\u00edvel. Enviado"
                + " automaticamente pelo Guardi\u00e3o SOS.", message(new Locale("pt", "BR"), "", true, null, car));
        // ActivityType.VEHICLE instead of CAR yields "possible road accident" with no confidence
        // figure, and the peak given here does not appear in the text.
        DetectedIncident road = new DetectedIncident(FallEventType.VEHICLE_IMPACT, ActivityType.VEHICLE, 70, 50f, 40f,
                1.2f, 0f, 0L, null, null, null, EVENT, false);
        // With the location flag false the location sentence is left out entirely, even though a
        // fix is passed.
        assertEquals("SOS from Ana \u2014 possible road accident. Speed before impact: 50 km/h. Call me."
                + " Time: 14/11/2023 22:13:20. Sent automatically by Guardi\u00e3o SOS.",
                message(Locale.US, "Ana", false, stale, road));
    }

    /**
     * Sets the default locale before building, since the text's language and decimal separator
     * follow it; the custom text's outer spaces are trimmed in the output.
     */
    private static String message(Locale locale, String user, boolean withLocation, LocationFix fix, DetectedIncident event) {
        Locale.setDefault(locale);
        AppSettings settings = new AppSettings(user, Collections.singletonList(new Contact("Rui", "912345678")), " Call me. ",
                25, DetectionMode.BOTH, SensitivityLevel.BALANCED, withLocation, true, 1, false, 0);
        return TaggedHolder.buildAlertMessage(settings, fix, event);
    }
}
