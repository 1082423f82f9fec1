// Stand-in for the ADSuyi ad SDK's request settings (see ADSuyiSplashAd). Only the members the app calls.
package cn.admobiletop.adsuyi.ad.entity

class ADSuyiAdSize(val width: Int, val height: Int)

class ADSuyiExtraParams(val adSize: ADSuyiAdSize?) {
    class Builder {
        private var adSize: ADSuyiAdSize? = null

        fun adSize(adSize: ADSuyiAdSize) = apply { this.adSize = adSize }

        fun build() = ADSuyiExtraParams(adSize)
    }
}
