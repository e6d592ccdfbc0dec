/*
 * Shows AdminParams entries as market rows in a RecyclerView and sends taps to a single listener.
 * addData appends a batch and announces only the inserted range, while clear empties the list and
 * redraws every row. Binding fills name and app_desc and lets ApkInstaller set the action button
 * for that entry. Taps on the button and on the row go to the listener.
 */
package com.norbelia.total.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.utils.ApkInstaller
import com.norbelia.total.view.round.RoundTextView

/**
 * The market's rows: name, description and the action button ApkInstaller sets for the app's
 * install state.
 */
class MarketAdapter(private val context: Context) : RecyclerView.Adapter<MarketAdapter.Holder>() {

    interface OnItemClickListener {
        /**
         * The row's RoundTextView is passed along, so the listener can update the same button that
         * was tapped.
         */
        fun onActionClick(position: Int, item: AdminParams, roundTextView: RoundTextView)
        fun onItemClick(position: Int, item: AdminParams)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name = view.findViewById<TextView>(R.id.tv_name)!!
        val desc = view.findViewById<TextView>(R.id.tv_desc)!!
        val action = view.findViewById<RoundTextView>(R.id.tv_action)!!
    }

    private val items = ArrayList<AdminParams>()
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addData(data: ArrayList<AdminParams>) {
        val start = items.size
        items.addAll(data)
        // For example, with 5 rows and 3 new ones, start is 5 and positions 5 to 7 are announced
        // as inserted, so existing rows are not rebound.
        notifyItemRangeInserted(start, data.size)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_market_app, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.desc.text = item.app_desc
        ApkInstaller.updateInstallButton(holder.action, context, item)
        // bindingAdapterPosition is read when the tap happens, so the position is current even if
        // rows moved after binding. item is the entry captured at bind time. If no listener is
        // set, the tap does nothing.
        holder.action.setOnClickListener { listener?.onActionClick(holder.bindingAdapterPosition, item, holder.action) }
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition, item) }
    }
}
