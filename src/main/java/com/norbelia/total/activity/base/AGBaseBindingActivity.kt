/*
 * Activity base that inflates a ViewBinding through a constructor-supplied function and sets its
 * root as the content view right after the base onCreate.
 */
package com.norbelia.total.activity.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class AGBaseBindingActivity<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> VB
) : AGBaseActivity() {

    private lateinit var _binding: VB

    protected fun getBinding(): VB = _binding

    protected val binding: VB
        /**
         * The JvmName keeps this getter from clashing with getBinding() on the JVM; reading it
         * before onCreate throws.
         */
        @JvmName("bindingProperty") get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = bindingInflater.invoke(layoutInflater)
        setContentView(getBinding().root)
    }
}
