// Stand-in for the GroMore ad-slot options of the Pangle SDK (see ../../Pangle.kt).
package com.bytedance.sdk.openadsdk.mediation.ad

class MediationAdSlot private constructor() {
    class Builder {
        fun build() = MediationAdSlot()
    }
}
