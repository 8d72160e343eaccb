/*
 * Runs two fixed sequences of staged progress reports on a new background thread, each wrapped in
 * task start and finish callbacks sent through BaseUiUtils. startPrimaryScan clears the shared
 * ScanState and sends stages 4, 5 and 8 through runStage, which paces once between each stage's
 * start and finish. startFallbackScan sends the same stages through dispatchStage, which chooses
 * each stage's finish arguments, and then paces once more after the last stage. Only context is
 * checked before the thread starts; callback is passed on as given.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.ralrenia.base.BaseUiUtils;

public final class AdLoadScheduler 
{
    public final void startPrimaryScan(Context context, TaskCallback callback)
    {
        Checks.checkParam(context, "context");
        // The caller returns at once and every BaseUiUtils call for this run is made from the new
        // thread; a second call starts a second thread that runs alongside the first.
        new Thread(() -> runPrimaryScan(callback, this, context)).start();
    }

    public static final void runPrimaryScan(TaskCallback callback, AdLoadScheduler scheduler, Context context)
    {
        Checks.checkParam(scheduler, "this$0");
        Checks.checkParam(context, "$context");
        // Each run gets a fresh thread, so preparing its Looper here never hits the
        // one-Looper-per-thread limit; loop() is not called.
        Looper.prepare();
        // Only the primary path clears ScanState, and it does so before the start callback; the
        // fallback path leaves it untouched.
        ScanState.INSTANCE.reset();
        BaseUiUtils.instance.callTaskStart(callback);
        scheduler.runStage(context, 4, "TYPE_WEB", callback);
        scheduler.runStage(context, 5, "TYPE_SYSTEM", callback);
        scheduler.runStage(context, 8, "TYPE_SECURITY", callback);
        BaseUiUtils.instance.callTaskFinish(callback);
    }

    public final void startFallbackScan(Context context, TaskCallback callback)
    {
        Checks.checkParam(context, "context");
        new Thread(() -> runFallbackScan(callback, this, context)).start();
    }

    public static final void runFallbackScan(TaskCallback callback, AdLoadScheduler scheduler, Context context)
    {
        Checks.checkParam(scheduler, "this$0");
        Checks.checkParam(context, "$context");
        Looper.prepare();
        BaseUiUtils.instance.callTaskStart(callback);
        scheduler.dispatchStage(context, 4, "TYPE_WEB", callback);
        scheduler.dispatchStage(context, 5, "TYPE_SYSTEM", callback);
        scheduler.dispatchStage(context, 8, "TYPE_SECURITY", callback);
        // One extra pace of 6 after stage 8 and before the task finish callback; the primary path
        // has none.
        StepPacer.INSTANCE.advance(6);
        BaseUiUtils.instance.callTaskFinish(callback);
    }

    public final void runStage(Context context, int stage, String logKey, TaskCallback callback)
    {
        // Ignores context and logKey: the stage is reported with an empty key and a null result,
        // with a pace of 3 in between.
        BaseUiUtils.instance.callStageStart(stage, "", callback);
        StepPacer.INSTANCE.advance(3);
        BaseUiUtils.instance.callStageFinish(stage, "", null, callback);
    }

    /**
     * Every stage is paced once before the switch and once more inside it, between start and
     * finish.
     */
    public final void dispatchStage(Context context, int stage, String logKey, TaskCallback callback)
    {
        StepPacer.advanceDefault(StepPacer.INSTANCE, 0, 1, null);
        // runFallbackScan passes only 4, 5 and 8, so from there just those three cases run.
        switch (stage) {
            case 4:
                BaseUiUtils.instance.callStageStart(stage, logKey, callback);
                // A finished stage reports an empty key and true; otherwise it reports the key and
                // null.
                if (TypeResults.isWebDone()) {
                    StepPacer.INSTANCE.advance(8);
                    BaseUiUtils.instance.callStageFinish(stage, "", true, callback);
                } else {
                    StepPacer.INSTANCE.advance(8);
                    BaseUiUtils.instance.callStageFinish(stage, logKey, null, callback);
                }
                return;
            // Stages 7 and 5 share one path.
            case 7:
            case 5:
                BaseUiUtils.instance.callStageStart(stage, logKey, callback);
                StepPacer.INSTANCE.advance(8);
                BaseUiUtils.instance.callStageFinish(stage, logKey, null, callback);
                return;
            case 6:
                BaseUiUtils.instance.callStageStart(stage, logKey, callback);
                // Only stage 6 does work besides pacing between start and finish.
                SystemTypeRunner.run(context);
                StepPacer.INSTANCE.advance(8);
                BaseUiUtils.instance.callStageFinish(stage, logKey, null, callback);
                return;
            case 8:
                BaseUiUtils.instance.callStageStart(stage, logKey, callback);
                // Mirrors stage 4, with TypeResults.isSecurityDone choosing between an empty key
                // with true and the log key with null.
                if (TypeResults.isSecurityDone()) {
                    StepPacer.INSTANCE.advance(8);
                    BaseUiUtils.instance.callStageFinish(stage, "", true, callback);
                } else {
                    StepPacer.INSTANCE.advance(8);
                    BaseUiUtils.instance.callStageFinish(stage, logKey, null, callback);
                }
                return;
            // Any unlisted stage number is handled like stages 5 and 7.
            default:
                BaseUiUtils.instance.callStageStart(stage, logKey, callback);
                StepPacer.INSTANCE.advance(8);
                BaseUiUtils.instance.callStageFinish(stage, logKey, null, callback);
                return;
        }
    }
}
