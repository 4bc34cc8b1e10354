/*
 * Turns each title string into one TextView row; BaseListAdapter keeps the list and routes taps,
 * so this class only inflates rows and sets their text.
 */
package com.sylabex.refleksikaki.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.refleksikaki.R
import com.sylabex.refleksikaki.base.BaseListAdapter

/**
 * One row of R.layout.row per title.
 */
class MenuAdapter(private val context: Context) : BaseListAdapter<String, MenuAdapter.ViewHolder>() {

    class ViewHolder(val tvTitle: TextView) : RecyclerView.ViewHolder(tvTitle)

    /**
     * The cast needs R.layout.row's root to be a TextView; false leaves attaching to the
     * RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.row, parent, false) as TextView)

    override fun bind(holder: ViewHolder, item: String) {
        holder.tvTitle.text = item
    }
}
