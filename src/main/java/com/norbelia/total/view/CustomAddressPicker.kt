/*
 * Each show() reads the area list afresh into a province → city → district tree. It then lays
 * three NumberPicker columns over that tree, side by side in a dialog. Changing a column refills
 * every column to its right from the chosen entry, starting at the first entry. OK looks the three
 * column positions up in the same tree and passes the places to the listener, if one is set.
 */
package com.norbelia.total.view

import android.app.Activity
import android.app.AlertDialog
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.norbelia.total.R

/**
 * Province, city and district picker over the area list that ships with the app (res/raw/address_data:
 * one city a line, "province city district..."). OK hands the three picked places to the listener.
 */
class CustomAddressPicker(private val activity: Activity) {

    /**
     * A tree node: provinces hold cities, cities hold districts, and districts hold nothing.
     */
    class Place(val name: String, val children: MutableList<Place> = mutableListOf())

    private var listener: ((Place, Place, Place) -> Unit)? = null

    fun setOnAddressPickedListener(listener: (Place, Place, Place) -> Unit) {
        this.listener = listener
    }

    fun show() {
        val provinces = load()
        val pickers = List(3) { NumberPicker(activity) }
        // Resets one column to places, then cascades down with the first entry's children, so
        // fill(0, …) fills all three columns.
        fun fill(level: Int, places: List<Place>) {
            // Cleared first so that the old names and the new range are never in force together.
            pickers[level].displayedValues = null
            pickers[level].minValue = 0
            pickers[level].maxValue = places.size - 1
            pickers[level].displayedValues = places.map { it.name }.toTypedArray()
            pickers[level].value = 0
            if (level < 2) fill(level + 1, places[0].children)
        }
        fill(0, provinces)
        pickers[0].setOnValueChangedListener { _, _, v -> fill(1, provinces[v].children) }
        pickers[1].setOnValueChangedListener { _, _, v -> fill(2, provinces[pickers[0].value].children[v].children) }
        val row = LinearLayout(activity)
        pickers.forEach { row.addView(it, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)) }
        AlertDialog.Builder(activity)
            .setTitle(R.string.select_area)
            .setView(row)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val province = provinces[pickers[0].value]
                val city = province.children[pickers[1].value]
                listener?.invoke(province, city, city.children[pickers[2].value])
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * A line "P C D1 D2" adds city C with districts D1 and D2 under province P, creating P on its
     * first line. Lines of fewer than three words are skipped.
     */
    private fun load(): List<Place> {
        val provinces = mutableListOf<Place>()
        activity.resources.openRawResource(R.raw.address_data).bufferedReader().useLines { lines ->
            lines.map { it.trim().split(Regex("\\s+")) }.filter { it.size > 2 }.forEach { line ->
                val province = provinces.find { it.name == line[0] } ?: Place(line[0]).also { provinces += it }
                province.children += Place(line[1], line.drop(2).map { Place(it) }.toMutableList())
            }
        }
        return provinces
    }
}
