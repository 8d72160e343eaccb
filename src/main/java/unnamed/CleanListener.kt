package unnamed

/**
 * What an operator reports to its screen: [onStart], then [onResult]. CleanComponent takes the
 * events under the names onCleanProgress/onCleanMessage/onCleanCancel/startCleaning, PowerSaverComponent
 * under onInfoEvent/onTitleEvent/onReset/onCleanFinished; the first set hands on to the second.
 */
interface CleanListener {
    fun onStart()

    fun onResult(result: Any?) = startCleaning(result)

    fun startCleaning(result: Any?) = onCleanFinished(result)

    fun onCleanFinished(result: Any?) {}

    fun onCleanProgress(progress: Int, title: String, result: Any?) = onInfoEvent(progress, title, result)

    fun onInfoEvent(type: Int, title: String, info: Any?) {}

    fun onCleanMessage(result: Int, title: String) = onTitleEvent(result, title)

    fun onTitleEvent(type: Int, title: String) {}

    fun onCleanCancel() = onReset()

    fun onReset() {}
}
