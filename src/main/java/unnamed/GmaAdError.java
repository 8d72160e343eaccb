/*
 * Errors in the "GMA" domain, built from a GMAEvent, an optional message and format arguments that
 * go to ScarBaseError. Static factories build each kind. The show, not-loaded, load and
 * query-not-found factories pass the placement id, query id and message as arguments, so the
 * message appears both as the message and in the arguments.
 */
package unnamed;

import com.unity3d.scar.adapter.common.GMAEvent;

public class GmaAdError extends ScarBaseError {
    public GmaAdError(GMAEvent gmaEvent, Object... args) {
        // The message is null here, so only the event and the arguments describe the error.
        super(gmaEvent, null, args);
    }

    public GmaAdError(GMAEvent gmaEvent, String message, Object... args) {
        super(gmaEvent, message, args);
    }

    @Override
    public String getDomain() {
        return "GMA";
    }

    public static GmaAdError createShowError(AdMetadata scarAdMetadata, String error) {
        return new GmaAdError(
                GMAEvent.INTERNAL_SHOW_ERROR, error, scarAdMetadata.getPlacementId(),
                scarAdMetadata.getQueryId(), error);
    }

    /**
     * Example: a placement id of "home" gives the message "Cannot show ad that is not loaded for
     * placement home".
     */
    public static GmaAdError createNotLoadedError(AdMetadata scarAdMetadata) {
        String error = String.format("Cannot show ad that is not loaded for placement %s",
                scarAdMetadata.getPlacementId());
        return new GmaAdError(GMAEvent.AD_NOT_LOADED_ERROR, error, scarAdMetadata.getPlacementId(),
                scarAdMetadata.getQueryId(), error);
    }

    public static GmaAdError createSignalsError(String error) {
        // The error text is both the message and the only argument; no placement or query id is
        // attached.
        return new GmaAdError(GMAEvent.INTERNAL_SIGNALS_ERROR, error, error);
    }

    public static GmaAdError createLoadError(AdMetadata scarAdMetadata, String error) {
        return new GmaAdError(
                GMAEvent.INTERNAL_LOAD_ERROR, error, scarAdMetadata.getPlacementId(),
                scarAdMetadata.getQueryId(), error);
    }

    /**
     * The arguments are the ad unit id and zone id given by the caller, not fields taken from
     * AdMetadata.
     */
    public static GmaAdError createNoAdError(String adUnitId, String adZoneId, String message) {
        return new GmaAdError(GMAEvent.NO_AD_ERROR, message, adUnitId, adZoneId, message);
    }

    public static GmaAdError createUnsupportedError(String error) {
        return new GmaAdError(GMAEvent.SCAR_UNSUPPORTED, error);
    }

    public static GmaAdError createQueryNotFoundError(AdMetadata scarAdMetadata) {
        String error = String.format("Missing queryInfoMetadata for ad %s", scarAdMetadata.getPlacementId());
        return new GmaAdError(
                GMAEvent.QUERY_NOT_FOUND_ERROR, error, scarAdMetadata.getPlacementId(), scarAdMetadata.getQueryId(),
                error);
    }
}
