package unnamed;

/** An ad loaded with a query; the listener hears when it is in. */
public interface QueryAd {
    void loadAd(AdLoadListener listener);
}
