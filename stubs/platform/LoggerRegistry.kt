// Stand-in for the Nimbus ads SDK (an outside ad service): the SDK's registered loggers.
package platform

object LoggerRegistry {
    val loggers: MutableSet<Any> = LinkedHashSet()
}
