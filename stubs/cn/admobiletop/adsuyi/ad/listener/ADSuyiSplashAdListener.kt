// Stand-in for the ADSuyi ad SDK's splash listener (see ADSuyiSplashAd). Only the members the app uses.
package cn.admobiletop.adsuyi.ad.listener

interface ADSuyiSplashAdListener {
    fun onAdFailed(error: String)
}
