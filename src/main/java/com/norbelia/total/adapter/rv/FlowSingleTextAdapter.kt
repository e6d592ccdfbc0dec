/*
 * Lists SubGoods names as tags, with at most one selected, and tracks that tag by its index in
 * selected. A tap stores the tag's position and redraws every tag, so the previously selected one
 * returns to the unselected colors. It then passes the index and the item to the callback.
 */
package com.norbelia.total.adapter.rv

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R
import com.norbelia.total.bean.SubGoods

/**
 * The sub-goods as tags, one of which can be selected; a tap selects it and tells the listener.
 */
class FlowSingleTextAdapter(private val activity: Activity) : RecyclerView.Adapter<FlowSingleTextAdapter.Holder>() {
    private var data: List<SubGoods> = emptyList()
    /**
     * -1 means nothing is selected. setData resets it to -1 so an index from the old list does not
     * carry over to the new one.
     */
    private var selected = -1
    private var onSelected: ((Int, SubGoods) -> Unit)? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setData(data: List<SubGoods>) {
        this.data = data
        selected = -1
        notifyDataSetChanged()
    }

    fun setOnSubGoodsSelected(listener: (Int, SubGoods) -> Unit) {
        onSelected = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_flow_text, parent, false) as TextView)

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val on = position == selected
        holder.text.text = data[position].name
        holder.text.setTextColor(ContextCompat.getColor(activity, if (on) R.color.l else R.color.g))
        holder.text.setBackgroundColor(ContextCompat.getColor(activity, if (on) R.color.j else R.color.i))
        holder.text.setOnClickListener {
            // The position is read at tap time. For example, tapping the third tag sets selected
            // to 2 before the redraw and reports index 2 with data[2].
            val index = holder.bindingAdapterPosition
            selected = index
            notifyDataSetChanged()
            onSelected?.invoke(index, data[index])
        }
    }
}
