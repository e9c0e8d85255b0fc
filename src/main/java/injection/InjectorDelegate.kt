package injection

/** Holds the app's injectors, looked up through [keywords]. */
class InjectorDelegate(val keywords: Keywords)
