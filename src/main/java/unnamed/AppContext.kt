package unnamed

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper

/**
 * The application as a context for code that has no activity, with the main-thread scheduler and
 * the event bus. The Application sets it up in onCreate through [init].
 */
class AppContext(application: Application) : ContextWrapper(application) {

    val scheduler: MainThread = MainThread()
    val bus: EventBus = EventBus.getInstance()

    fun getExecutor(): MainThread = scheduler

    companion object {
        lateinit var application: Application
        lateinit var context: Context

        @get:JvmName("instance")
        lateinit var instance: AppContext
            private set

        @JvmStatic
        fun init(app: Application) {
            application = app
            context = app
            instance = AppContext(app)
        }

        @JvmStatic
        fun getInstance(): AppContext = instance

        @JvmStatic
        fun get(): Context = context
    }
}

/**
 * Runs work on the main thread, at once or after a delay.
 */
class MainThread {
    private val handler = Handler(Looper.getMainLooper())

    fun runOnUiThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            handler.post { block() }
        }
    }

    fun postDelayed(delayMillis: Long, block: () -> Unit) {
        handler.postDelayed({ block() }, delayMillis)
    }
}
