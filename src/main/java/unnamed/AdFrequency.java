package unnamed;

/** AdConfig under the name the image cleaner uses. */
public final class AdFrequency extends AdConfig {

    public static int threshold() {
        return getBannerThreshold();
    }
}
