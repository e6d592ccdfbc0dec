/*
 * Builds the pages of a ViewPager from a goods record, one page per image path. setGoodsList
 * splits main.publicity_map on "|" and turns each segment into a page with a URL. It then copies
 * names from sub entries onto the pages their publicity_map_index points to, and notifies the
 * pager. instantiateItem inflates and fills a view for one page and adds it to the container;
 * destroyItem removes that view again.
 */
package com.norbelia.total.adapter.vp

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.norbelia.total.bean.GoodsImageAndName
import com.norbelia.total.bean.GoodsList
import com.norbelia.total.databinding.ItemGoodsDetailBinding
import com.bumptech.glide.Glide

class GoodsDetailAdapter(private val activity: Activity) : PagerAdapter() {


    private var goodsList: GoodsList? = null
    private val tag = "GoodsDetailAdapter"
    private val imageItems: MutableList<GoodsImageAndName> = mutableListOf()

    public fun setGoodsList(goodsList: GoodsList?) {
        this.goodsList = goodsList
        // Each entry pairs a sub entry's position with the page its image is on.
        val main_image_index_list = mutableListOf<Pair<Int, Int>>()
        // For "a.png||b.png" this gives three segments and so three pages. If goodsList, main or
        // publicity_map is null, no pages are added.
        goodsList?.main?.publicity_map?.split("|")?.let {
            it.forEachIndexed { index, path ->
                val image = goodsList?.sub?.getOrNull(index)?.publicity_map_index ?: -1
                if (image >= 0) {
                    main_image_index_list.add(index to image)
                }

                // An empty segment gives an empty URL, and instantiateItem then skips loading an
                // image for that page.
                val url = if (path.isNotEmpty()) {
                    "https://qiniu-public.norbelia.com/$path"
                } else {
                    ""
                }
                imageItems.add(GoodsImageAndName("", url))
            }
        }

        // Runs after every page exists, so an index can name a later page. For example, if sub[0]
        // has publicity_map_index 2, page 2 shows sub[0].name.
        main_image_index_list.forEach { (index, imageIndex) ->
            var name = goodsList?.sub?.getOrNull(index)?.name ?: ""
            imageItems.get(imageIndex).name = name
        }


        // Makes the pager read getCount again and rebuild its pages.
        notifyDataSetChanged()

    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The view removed here is the key that instantiateItem returned.
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return imageItems.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent. The root is attached by hand at addView below.
        val binding = com.norbelia.total.databinding.ItemGoodsDetailBinding.inflate(LayoutInflater.from(container.context))

        val itemGoodsDetailBinding = com.norbelia.total.databinding.ItemGoodsDetailBinding.bind(binding.root)
        // 拿到数据
        val itemData = imageItems.get(position)

        if (!itemData.imageUrl.isNullOrEmpty()) {
            Glide.with(activity)
                .load(itemData.imageUrl)
                .into(itemGoodsDetailBinding.ivImage)
        }
        if (!itemData.name.isNullOrEmpty()) {
            itemGoodsDetailBinding.tvName.visibility = View.VISIBLE
            itemGoodsDetailBinding.tvName.text = itemData.name
        } else {
            itemGoodsDetailBinding.tvName.visibility = View.GONE
        }
        // Position 0 of three pages reads "1/3".
        itemGoodsDetailBinding.tvIndex.text = "${position + 1}/${imageItems.size}"
        container.addView(binding.root)
        // The root doubles as the page key that isViewFromObject compares against.
        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
