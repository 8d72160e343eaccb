/*
 * Single-method handler that receives a GmaAdError object.
 */
package unnamed;

public interface AdErrorHandler {
    void handleError(GmaAdError error);
}
