package unnamed

import android.app.Application
import android.content.Context
import android.content.ContextWrapper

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
