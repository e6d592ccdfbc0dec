/*
 * Shows Goods as gift cards, each with its name, a points price from PriceCalculator and the first
 * image of publicity_map loaded through Glide. setData replaces the whole list by copying into the
 * adapter's own ArrayList, then redraws. A tap on a card passes its position and its Goods to the
 * callback, if one is set.
 */
package com.norbelia.total.adapter.rv

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norbelia.total.R
import com.norbelia.total.bean.Goods
import com.norbelia.total.utils.PriceCalculator

/**
 * The gifts: first picture, name and price in points; a tap hands the gift to the listener.
 */
class GiftExchangeAdapter(private val activity: Activity) : RecyclerView.Adapter<GiftExchangeAdapter.Holder>() {
    /**
     * This is the adapter's own list, so later changes to the caller's list do not reach the
     * adapter until setData is called again.
     */
    private val data = ArrayList<Goods>()
    private var onItemClick: ((Int, Goods) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.iv_goods)!!
        val name: TextView = view.findViewById<TextView>(R.id.tv_goods_name)!!
        val price: TextView = view.findViewById<TextView>(R.id.tv_goods_price)!!
    }

    fun setData(data: List<Goods>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Int, Goods) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_gift_exchange, parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val goods = data[position]
        holder.name.text = goods.name
        // The calculated price is shown through toString, with lowest_price as the starting value.
        holder.price.text = PriceCalculator.calculatePrice(goods.lowest_price, goods).toString()
        // Only the first key of the "|"-separated list is used: "a.jpg|b.jpg" gives "a.jpg". An
        // empty publicity_map splits into one empty string, so no load starts.
        val image = goods.publicity_map.split("|")[0]
        // The key is appended to a fixed image host address, and Glide loads the result into the
        // card's image.
        if (image.isNotEmpty()) Glide.with(activity).load("https://qiniu-public.norbelia.com/$image").into(holder.image)
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.bindingAdapterPosition, goods) }
    }
}
