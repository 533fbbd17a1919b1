// Stand-in for Compose UI's LocaleList: the current locales in order.
package unnamed;

import java.util.List;

public final class LocaleSet {
    public final List<PlatformLocale> locales;

    public LocaleSet(List<PlatformLocale> locales) {
        this.locales = locales;
    }
}
