// Filters the permission screen's shared answers for a speech session: kind 0 lets through only the
// grants of RECORD_AUDIO.
package speech

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter

class FlowFilter(private val upstream: Flow<Pair<String, Boolean>>, private val kind: Int) : Flow<Pair<String, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, Boolean>>) =
        upstream.filter { (permission, granted) -> granted && permission == "android.permission.RECORD_AUDIO" }.collect(collector)
}
