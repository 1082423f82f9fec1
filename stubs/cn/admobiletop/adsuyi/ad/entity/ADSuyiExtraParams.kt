// Stand-in for the ADSuyi ad SDK's request settings (see ADSuyiSplashAd). Only the members the app calls.
package cn.admobiletop.adsuyi.ad.entity

class ADSuyiAdSize(width: Int, height: Int)

class ADSuyiExtraParams {
    // No ad is shown, so the requested size is not kept.
    class Builder {
        fun adSize(adSize: ADSuyiAdSize) = this

        fun build() = ADSuyiExtraParams()
    }
}
