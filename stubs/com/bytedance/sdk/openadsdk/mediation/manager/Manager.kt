// Stand-in for the GroMore eCPM report types of the Pangle SDK (see ../../Pangle.kt); no ad loads, so none is made.
package com.bytedance.sdk.openadsdk.mediation.manager

interface MediationBaseManager {
    val showEcpm: MediationAdEcpmInfo?
}

interface MediationAdEcpmInfo {
    val sdkName: String?
    val customSdkName: String?
    val slotId: String?
    val ecpm: String?
    val reqBiddingType: Int
    val errorMsg: String?
    val requestId: String?
    val ritType: String?
    val abTestId: String?
    val scenarioId: String?
    val segmentId: String?
    val channel: String?
    val subChannel: String?
    val customData: String?
}
