package unnamed;

import android.content.Context;
import android.os.Looper;

import com.ralrenia.base.BaseUiUtils;

public final class AdLoadScheduler 
{
    /**
     * Runs the load on a new thread so the caller is not blocked by the stages.
     */
    public final void startPrimaryLoad(Context context, LoadCallback callback)
    {
        Checks.checkParam(context, "context");
        new Thread(() -> loadPrimaryAds(callback, this, context)).start();
    }

    /**
     * Each call gets its own new thread, so Looper.prepare is reached once per thread.
     */
    public static final void loadPrimaryAds(LoadCallback callback, AdLoadScheduler scheduler, Context context)
    {
        Checks.checkParam(scheduler, "this$0");
        Checks.checkParam(context, "$context");
        Looper.prepare();
        // Clears scan state before any stage starts.
        ScanState.INSTANCE.reset();
        BaseUiUtils.instance.callTaskStart(callback);
        // Stages run strictly in this order: 4, 5, then 8. The finish call follows the last stage.
        scheduler.loadAdType(context, 4, "TYPE_WEB", callback);
        scheduler.loadAdType(context, 5, "TYPE_SYSTEM", callback);
        scheduler.loadAdType(context, 8, "TYPE_SECURITY", callback);
        BaseUiUtils.instance.callTaskFinish(callback);
    }

    public final void startFallbackLoad(Context context, LoadCallback callback)
    {
        Checks.checkParam(context, "context");
        new Thread(() -> loadFallbackAds(callback, this, context)).start();
    }

    public static final void loadFallbackAds(LoadCallback callback, AdLoadScheduler scheduler, Context context)
    {
        Checks.checkParam(scheduler, "this$0");
        Checks.checkParam(context, "$context");
        Looper.prepare();
        BaseUiUtils.instance.callTaskStart(callback);
        scheduler.dispatchAdType(context, 4, "TYPE_WEB", callback);
        scheduler.dispatchAdType(context, 5, "TYPE_SYSTEM", callback);
        scheduler.dispatchAdType(context, 8, "TYPE_SECURITY", callback);
        // Extra pacing step after the three stages and before the task finish call.
        StepPacer.INSTANCE.advance(6);
        BaseUiUtils.instance.callTaskFinish(callback);
    }

    /**
     * Stage start and finish always use an empty key here; context and logKey are not read.
     */
    public final void loadAdType(Context context, int adType, String logKey, LoadCallback callback)
    {
        BaseUiUtils.instance.callStageStart(adType, "", callback);
        StepPacer.INSTANCE.advance(3);
        BaseUiUtils.instance.callStageFinish(adType, "", null, callback);
    }

    /**
     * Every type is paced once before the switch and once more inside it, between start and
     * finish.
     */
    public final void dispatchAdType(Context context, int adType, String logKey, LoadCallback callback)
    {
        StepPacer.advanceDefault(StepPacer.INSTANCE, 0, 1, null);
        switch (adType) {
            case 4:
                BaseUiUtils.instance.callStageStart(adType, logKey, callback);
                // A finished type reports an empty key and true; otherwise it reports the key and
                // null.
                if (TypeResults.isWebDone()) {
                    StepPacer.INSTANCE.advance(8);
                    BaseUiUtils.instance.callStageFinish(adType, "", true, callback);
                } else {
                    StepPacer.INSTANCE.advance(8);
                    BaseUiUtils.instance.callStageFinish(adType, logKey, null, callback);
                }
                return;
            // Types 7 and 5 share one path.
            case 7:
            case 5:
                BaseUiUtils.instance.callStageStart(adType, logKey, callback);
                StepPacer.INSTANCE.advance(8);
                BaseUiUtils.instance.callStageFinish(adType, logKey, null, callback);
                return;
            case 6:
                BaseUiUtils.instance.callStageStart(adType, logKey, callback);
                // Only type 6 does work besides pacing between start and finish.
                SystemTypeRunner.run(context);
                StepPacer.INSTANCE.advance(8);
                BaseUiUtils.instance.callStageFinish(adType, logKey, null, callback);
                return;
            case 8:
                BaseUiUtils.instance.callStageStart(adType, logKey, callback);
                if (TypeResults.isSecurityDone()) {
                    StepPacer.INSTANCE.advance(8);
                    BaseUiUtils.instance.callStageFinish(adType, "", true, callback);
                } else {
                    StepPacer.INSTANCE.advance(8);
                    BaseUiUtils.instance.callStageFinish(adType, logKey, null, callback);
                }
                return;
            default:
                BaseUiUtils.instance.callStageStart(adType, logKey, callback);
                StepPacer.INSTANCE.advance(8);
                BaseUiUtils.instance.callStageFinish(adType, logKey, null, callback);
                return;
        }
    }
}
