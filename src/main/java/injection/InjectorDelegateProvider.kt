package injection

/** Marks the object (the Application) that holds the app's [InjectorDelegate]. */
interface InjectorDelegateProvider
