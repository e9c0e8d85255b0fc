package injection

/** The keys under which the app's injectors are registered with an [InjectorDelegate]. */
class Keywords
