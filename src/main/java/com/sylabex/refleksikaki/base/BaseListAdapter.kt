package com.sylabex.refleksikaki.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a list of T. A tap on a row reaches the OnItemClickListener with
 * the row's view and its adapter position.
 */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val items = ArrayList<T>()
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun addAll(list: List<T>) {
        items.addAll(list)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.setOnClickListener { view ->
            onItemClickListener?.onItemClick(view, holder.bindingAdapterPosition)
        }
        bind(holder, items[position])
    }

    protected abstract fun bind(holder: VH, item: T)
}
