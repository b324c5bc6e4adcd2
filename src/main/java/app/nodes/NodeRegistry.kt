package app.nodes

import app.graph.Node
import app.history.HistoryStore
import app.keys.Key
import app.keys.NamedKey
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class NodeRegistry(val store: HistoryStore) {

    val rootKeys = HashSet<Key>()

    val nodesByName: MutableMap<String, Node> = ConcurrentHashMap()

    val rootNode: Node

    /**
     * The root node is added to both rootKeys and nodesByName under its id, so every registry
     * starts with one entry.
     */
    init {
        rootNode = Node(ROOT_KEY, "_", true, store)
        rootKeys.add(rootNode.key)
        nodesByName[rootNode.id] = rootNode
    }

    companion object {

        val EMPTY: NodeRegistry? = null

        val ROOT_KEY = NamedKey("_")
    }
}
