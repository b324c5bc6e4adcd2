package app.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

/**
 * Shows a list of items of several classes, each bound by the holder its class is registered with.
 * Holders report clicks through onItemClick with a Bundle that says what was clicked.
 */
open class ViewTypeDelegateAdapter(private val onItemClick: (Any, Bundle) -> Unit) :
    RecyclerView.Adapter<DelegateViewHolder>() {

    protected val delegates = Delegates()

    protected val items = mutableListOf<Any>()

    open fun setItems(items: List<Any>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = delegates.viewTypeOf(items[position]::class)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DelegateViewHolder =
        delegates.create(viewType, parent).also { it.onItemClick = onItemClick }

    override fun onBindViewHolder(holder: DelegateViewHolder, position: Int) = holder.bindItem(items[position])

    class Delegates {
        private val classes = mutableListOf<KClass<*>>()
        private val factories = mutableListOf<(ViewGroup) -> DelegateViewHolder>()

        fun add(itemClass: KClass<*>, factory: (ViewGroup) -> DelegateViewHolder) {
            classes.add(itemClass)
            factories.add(factory)
        }

        fun viewTypeOf(itemClass: KClass<*>) = classes.indexOf(itemClass).also {
            check(it >= 0) { "No holder for $itemClass" }
        }

        fun create(viewType: Int, parent: ViewGroup) = factories[viewType](parent)
    }
}
