/*
 * Serializable data class that wraps a single package name string.
 */
package com.norbelia.total.bean

import java.io.Serializable

data class AGPackageNames(
    val package_name: String,
) : Serializable
