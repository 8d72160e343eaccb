package unnamed;

/** AdConfig under the name the WhatsApp cleaner uses. */
public final class AdRules extends AdConfig {

    public static int bannerThreshold() {
        return getBannerThreshold();
    }
}
