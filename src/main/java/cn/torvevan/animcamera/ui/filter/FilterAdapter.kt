/*
 * Shows the view model's filter list as a RecyclerView of icons and turns a tap on an icon into a
 * new selection in that view model. Binding reads each item by position from filterList, and the
 * holder keeps the bound item so its click handler knows which item was tapped. A click sets
 * selectedFilter, marks as checked only the items whose name matches, and writes the same list
 * back into filterList.
 */
package cn.torvevan.animcamera.ui.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.torvevan.animcamera.databinding.FilterItemBinding

class FilterAdapter(private val viewModel: FilterViewModel) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {


    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        // The !! is only reached while a list is set, because getItemCount reports 0 when
        // filterList is null.
        val filterItem = viewModel.filterList.value!![position]
        holder.binding.item = filterItem
        // The title comes from the position, not the item's name: position 0 gets a fixed title
        // and position 3 shows "滤3".
        holder.binding.title = if (position == 0) "原图" else "滤${position}"
        holder.selectedItem = filterItem
        holder.binding.filterIcon.setImageResource(filterItem.resId)
        holder.binding.filterIcon.alpha = if (filterItem.checked) 1f else 0.5f
        // Applies the bindings now, so a recycled view does not show the previous item's data
        // until the next frame.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding = FilterItemBinding.inflate(LayoutInflater.from(parent.context), null, false)
        return FilterViewHolder(viewModel, binding)
    }

    override fun getItemCount() = viewModel.filterList.value?.size ?: 0

    class FilterViewHolder(val viewModel: FilterViewModel, val binding: FilterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.filterIcon.setOnClickListener { onItemClick(this, it) }
        }

        /**
         * Stays null until the first bind, and a click before that does nothing.
         */
        var selectedItem: FilterItem? = null

        companion object {
            private fun onItemClick(filterViewHolder: FilterViewHolder, view: View) {
                filterViewHolder.selectedItem?.let {
                    filterViewHolder.viewModel.selectedFilter.value = it
                    val list = filterViewHolder.viewModel.filterList.value
                    list?.let {
                        for (item in it) {
                            // Items are matched by name, so two items with the same name would
                            // both end up checked.
                            item.checked = item.name == filterViewHolder.selectedItem?.name
                        }
                        // Assigning the same list instance still notifies every observer, so the
                        // checked flags that changed here reach them.
                        filterViewHolder.viewModel.filterList.value = it
                    }
                }
            }
        }
    }

    class FilterItem constructor(val index: Int, val resId: Int, val name: String, var checked: Boolean = false)
}
