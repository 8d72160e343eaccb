package unnamed;

/**
 * Paces the security scan's stages: each step is a short sleep on the calling worker thread.
 */
public final class StepPacer {
    public static final StepPacer INSTANCE = new StepPacer();

    private static final long STEP_MS = 100L;

    private StepPacer() {}

    public final void advance(int steps) {
        try {
            Thread.sleep(steps * STEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Default-argument form of advance: bit 1 of mask means steps was left out (one step).
     */
    public static void advanceDefault(StepPacer pacer, int steps, int mask, Object marker) {
        if ((mask & 1) != 0) {
            steps = 1;
        }
        pacer.advance(steps);
    }
}
