/*
 * Shows a list of time and text entries in a RecyclerView, styling the first row apart from the
 * rest. getItemViewType gives position 0 type 0 and every later position type 1. onBindViewHolder
 * sets the line visibility, text colours and node background for that type, then calls
 * ViewHolder.bind to fill in the time and text. Both types use the same layout, so all of the
 * difference is applied at bind time.
 */
package com.norbelia.total.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R
import com.norbelia.total.bean.ExpressSubData

class TimeLineAdapter(context: Context, traceList: List<ExpressSubData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater
    private var traceList: List<ExpressSubData> = traceList

    init {
        inflater = LayoutInflater.from(context)
    }

    /**
     * viewType is ignored here because both types inflate layout S.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = inflater.inflate(R.layout.S, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return traceList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder

        // 通过holder的getItemViewType方法获取该item的视图类型
        if (getItemViewType(position) == 0) {
            // Each branch sets visibility, both colours and the node background, so a recycled
            // holder last bound at position 0 is fully restyled when it is reused lower down.
            viewHolder.lineView.visibility = View.INVISIBLE
            viewHolder.timeView.setTextColor(-0xaaaaab) // 最新状态的时间、状态描述的颜色
            viewHolder.contentView.setTextColor(-0xaaaaab)
            viewHolder.nodeView.setBackgroundResource(R.drawable.x) // 最新状态的节点
        } else if (getItemViewType(position) == 1) {
            // The line is made visible again because this holder may have been hidden while it
            // showed position 0.
            viewHolder.lineView.visibility = View.VISIBLE
            viewHolder.timeView.setTextColor(-0x666667) // 过去状态的时间、状态描述的颜色
            viewHolder.contentView.setTextColor(-0x666667)
            viewHolder.nodeView.setBackgroundResource(R.drawable.y) // 配置过去状态的节点
        }
        // 设置数据
        viewHolder.bind(traceList.get(position))
    }

    /**
     * Only the first row counts as the newest entry: a list of three gives types 0, 1 and 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation fail if the inflated layout has no view with this id.
         */
        val timeView: TextView = itemView.findViewById<TextView>(R.id.J5)!!
        val contentView: TextView = itemView.findViewById<TextView>(R.id.I5)!!
        val lineView: TextView = itemView.findViewById<TextView>(R.id.i7)!!
        val nodeView: TextView = itemView.findViewById<TextView>(R.id.f6)!!

        /**
         * Sets only the text. Colours and the node must already have been applied by
         * onBindViewHolder.
         */
        fun bind(trace: ExpressSubData) {
            timeView.setText(trace.time)
            contentView.setText(trace.context)
        }
    }
}
