/*
 * Relays each TaskCallback event onto the UI thread through AppContext's executor, so work running
 * elsewhere can report a task's start, its stages and its finish. Every method takes a nullable
 * callback; a null one makes the posted block do nothing. instance exposes the object to Java
 * callers as a static field.
 */
package com.ralrenia.base

import unnamed.AppContext
import unnamed.TaskCallback

object BaseUiUtils {
    @JvmField
    val instance = this

    fun callTaskStart(callback: TaskCallback?) {
        AppContext.getInstance()
            .getExecutor()
            .runOnUiThread {
                callback?.callTaskStart()
            }
    }

    fun callStageStart(stage: Int, text: String, callback: TaskCallback?) {
        AppContext.getInstance()
            .getExecutor()
            .runOnUiThread {
                callback?.callStageStart(stage, text)
            }
    }

    fun callStageFinish(stage: Int, text: String, result: Any?, callback: TaskCallback?) {
        AppContext.getInstance()
            .getExecutor()
            .runOnUiThread {
                callback?.callStageFinish(stage, text, result)
            }
    }

    fun callTaskFinish(callback: TaskCallback?) {
        AppContext.getInstance()
            .getExecutor()
            .runOnUiThread {
                // A finish without a result reaches the callback as
                // callTaskFinishWithResult(null).
                callback?.callTaskFinishWithResult(null)
            }
    }

    /**
     * Alias with the same argument order as callTaskFinish(callback, result).
     */
    fun callTaskFinishWithResult(callback: TaskCallback?, result: Any?) = callTaskFinish(callback, result)

    fun callTaskFinish(callback: TaskCallback?, result: Any?) {
        AppContext.getInstance()
            .getExecutor()
            .runOnUiThread {
                callback?.callTaskFinishWithResult(result)
            }
    }
}
