package unnamed

/** The activity host that components are built with. */
typealias ComponentContext = com.garratia.base.BaseActivity
typealias ComponentHost = com.garratia.base.BaseActivity
typealias ActivityComponent = com.garratia.base.BaseActivity

/** The component base under its other name. */
typealias BaseActivity = BaseComponent
