// Stand-in for the NumberPickerView library (cn.com.cesgroup.numpickerview), which no served registry
// holds: a "-" button, a number field and a "+" button. The number stays between the minimum and the
// smaller of the maximum and the stock; a step or an entry past a limit warns through
// OnClickInputListener. Only the members the app calls.
package cn.com.cesgroup.numpickerview

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

class NumberPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnClickInputListener {
        fun onWarningForInventory(inventory: Int)
        fun onWarningMinInput(minValue: Int)
        fun onWarningMaxInput(maxValue: Int)
    }

    interface OnInputNumberListener : TextWatcher

    private var min = 0
    private var max = Int.MAX_VALUE
    private var inventory = Int.MAX_VALUE
    private var warnings: OnClickInputListener? = null
    private val number = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        gravity = Gravity.CENTER
        minEms = 3
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(Button(context).apply { text = "-"; setOnClickListener { step(-1) } })
        addView(number)
        addView(Button(context).apply { text = "+"; setOnClickListener { step(1) } })
        number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val n = s.toString().toIntOrNull() ?: return
                when {
                    n > inventory -> { warnings?.onWarningForInventory(inventory); setCurrentNum(inventory) }
                    n > max -> { warnings?.onWarningMaxInput(max); setCurrentNum(max) }
                    n < min -> { warnings?.onWarningMinInput(min); setCurrentNum(min) }
                }
            }
        })
    }

    private fun step(by: Int) {
        val n = (number.text.toString().toIntOrNull() ?: min) + by
        when {
            n < min -> warnings?.onWarningMinInput(min)
            n > inventory -> warnings?.onWarningForInventory(inventory)
            n > max -> warnings?.onWarningMaxInput(max)
            else -> setCurrentNum(n)
        }
    }

    fun setOnInputNumberListener(listener: OnInputNumberListener) = apply { number.addTextChangedListener(listener) }

    fun setMinDefaultNum(min: Int) = apply { this.min = min }

    fun setCurrentNum(current: Int) = apply { number.setText(current.toString()) }

    fun setmOnClickInputListener(listener: OnClickInputListener) = apply { warnings = listener }

    fun setMaxValue(max: Int) = apply { this.max = max }

    fun setCurrentInventory(inventory: Int) = apply { this.inventory = inventory }
}
