/*
 * Guesses the vendor system build by reading the system build.prop and checking for
 * vendor-specific keys. The checks run in a fixed order: EMUI, MIUI, Flyme, then a Flyme name
 * inside the display id. The first match wins. A failed read or no match gives OTHER. Each key
 * found is also recorded in the shared propKey.
 */
package com.norbelia.total.utils

import android.os.Environment
import java.io.FileInputStream
import java.io.IOException
import java.util.Properties

object RomUtils {

    /**
     * Each call makes a new reader and so reads the file afresh.
     */
    fun detectRom(): RomType {
        val defaultRomType = RomType.OTHER
        try {
            val properties = BuildPropReader()
            if (properties.hasProperty("ro.build.version.emui")
                || properties.hasProperty("ro.build.hw_emui_api_level")
                || properties.hasProperty("ro.confg.hw_systemversion")
            ) {
                return RomType.EMUI
            } else if (properties.hasProperty("ro.miui.ui.version.code")
                || properties.hasProperty("ro.miui.ui.version.name")
                || properties.hasProperty("ro.miui.internal.storage")
            ) {
                return RomType.MIUI
            } else if (properties.hasProperty("persist.sys.use.flyme.icon")
                || properties.hasProperty("ro.meizu.setupwizard.flyme")
                || properties.hasProperty("ro.flyme.published")
            ) {
                return RomType.FLYME
            } else {
                // This is the last resort. It needs "Flyme" with exact case, so "Flyme 8.0.5"
                // matches but "flyme 8" does not.
                if (properties.hasProperty("ro.build.display.id")) {
                    val romName = properties.getProperty("ro.build.display.id")
                    if (!romName.isNullOrEmpty()
                        && romName.contains("Flyme", ignoreCase = false)
                    ) {
                        return RomType.FLYME
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return defaultRomType
        }
        return defaultRomType
    }

    enum class RomType {
        MIUI, FLYME, EMUI, OTHER
    }

    class BuildPropReader() {
        private val props: Properties = Properties()

        /**
         * Loads the whole file once, at construction. A missing file throws FileNotFoundException,
         * which is an IOException, so detectRom returns OTHER.
         */
        init {
            FileInputStream(
                java.io.File(
                    Environment.getRootDirectory(),
                    "build.prop"
                )
            ).use { props.load(it) }
        }

        /**
         * Besides answering, a hit stores the key in propKey and logs it. Because ||
         * short-circuits, only the first key found in a group is recorded.
         */
        fun hasProperty(key: String): Boolean { // 如果存在自定义系统的版本号，直接打印输出
            val exists = props.containsKey(key)
            if (exists) {
                propKey = key
                LogUtils.logDebug("OSUtils", "containsKey: $propKey")
            }
            return exists
        }

        /**
         * Returns the raw value. Callers check hasProperty first.
         */
        fun getProperty(key: String): String {
            return props.getProperty(key)
        }
    }

    /**
     * Keeps this default until a hasProperty call finds a key. After that, every later hit from
     * any reader overwrites it.
     */
    @JvmStatic
    var propKey: String = "ro.miui.internal.storage"
}
