package unnamed;

/**
 * The security scan's callback: the same stage and task calls as UiCallback.
 */
public interface LoadCallback extends TaskCallback {
}
