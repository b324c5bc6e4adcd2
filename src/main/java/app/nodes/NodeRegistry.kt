/*
 * Holds Nodes for a HistoryStore in a concurrent map keyed by id. On construction it creates the
 * root Node with ROOT_KEY, id "_" and the root flag, then records its key in rootKeys and its id
 * in nodesByName.
 */
package app.nodes

import org.koin.core.Koin as HistoryStore
import org.koin.core.qualifier.Qualifier as Key
import org.koin.core.qualifier.StringQualifier as NamedKey
import org.koin.core.scope.Scope as Node
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class NodeRegistry(val store: HistoryStore) {

    val rootKeys = HashSet<Key>()

    val nodesByName: MutableMap<String, Node> = ConcurrentHashMap()

    val rootNode: Node

    init {
        rootNode = Node(ROOT_KEY, "_", true, store)
        rootKeys.add(rootNode.scopeQualifier)
        nodesByName[rootNode.id] = rootNode
    }

    companion object {

        val EMPTY: NodeRegistry? = null

        val ROOT_KEY = NamedKey("_")
    }
}
