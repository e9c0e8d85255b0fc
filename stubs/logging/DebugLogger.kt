// Stand-in for the Nimbus ads SDK (an outside ad service): its default debug logger.
package logging

class DebugLogger
