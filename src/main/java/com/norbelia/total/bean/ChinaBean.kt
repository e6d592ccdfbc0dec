/*
 * Serializable data class that wraps a single boolean flag, isChina.
 */
package com.norbelia.total.bean

import java.io.Serializable

data class ChinaBean(
    val isChina: Boolean,
) : Serializable
