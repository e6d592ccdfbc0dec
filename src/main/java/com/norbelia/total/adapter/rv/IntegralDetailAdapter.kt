/*
 * Lists IntegralHistory entries with subject, created_time and the signed fraction, coloured by
 * sign. setData keeps a copy of the given list and redraws all rows. A tap on a row hands its
 * entry to the click callback, which does nothing until one is set.
 */
package com.norbelia.total.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R
import com.norbelia.total.bean.IntegralHistory

/**
 * The points history: subject, time and the points, gains in green and takings in red.
 */
class IntegralDetailAdapter(context: Context) : RecyclerView.Adapter<IntegralDetailAdapter.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    private var items: List<IntegralHistory> = emptyList()
    /**
     * Starts as a lambda that does nothing, so binding never needs a null check.
     */
    private var onItemClick: (IntegralHistory) -> Unit = {}

    fun setData(list: List<IntegralHistory>) {
        items = list.toList()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (IntegralHistory) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(inflater.inflate(R.layout.item_integral_detail, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.subject.text = item.subject
        holder.time.text = item.created_time
        // Only positive values get a plus sign: 5 shows "+5", -3 shows "-3" through its own minus
        // sign, and 0 shows "0".
        holder.fraction.text = if (item.fraction > 0) "+${item.fraction}" else item.fraction.toString()
        // Positive values are green; zero and negative values are red. The ARGB literals are Longs
        // in Kotlin, so toInt keeps the low 32 bits as the colour Int.
        holder.fraction.setTextColor(if (item.fraction > 0) 0xFF388E3C.toInt() else 0xFFD32F2F.toInt())
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val subject = view.findViewById<TextView>(R.id.tv_subject)!!
        val time = view.findViewById<TextView>(R.id.tv_time)!!
        val fraction = view.findViewById<TextView>(R.id.tv_fraction)!!
    }
}
