// Bridge for obfuscated kotlinx.coroutines.flow names the app uses as types: `Flow2`/`FlowCollector2` are Flow and
// FlowCollector, `ColdFlowBuilder` is flow {}, `emptyFlow` is emptyFlow().
package zd

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

typealias Flow2<T> = Flow<T>

typealias FlowCollector2<T> = FlowCollector<T>

fun <T> ColdFlowBuilder(block: suspend FlowCollector<T>.() -> Unit): Flow<T> = flow(block)

fun <T> emptyFlow(): Flow<T> = kotlinx.coroutines.flow.emptyFlow()
