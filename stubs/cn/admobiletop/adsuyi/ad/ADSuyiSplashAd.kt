// Stand-in for the ADSuyi ad SDK, which no registry serves: no ad network is reachable here, so
// loadAd always answers its listener that no ad was served. Only the members the app calls.
package cn.admobiletop.adsuyi.ad

import android.app.Activity
import android.view.ViewGroup
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams
import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener

class ADSuyiSplashAd(val activity: Activity, val container: ViewGroup) {
    private var listener: ADSuyiSplashAdListener? = null

    // No ad is shown, so the ad's size and display mode are not used.
    fun setLocalExtraParams(params: ADSuyiExtraParams) {}

    fun setImmersive(immersive: Boolean) {}

    fun setListener(listener: ADSuyiSplashAdListener) {
        this.listener = listener
    }

    fun loadAd(posId: String) {
        listener?.onAdFailed("no ad served for $posId: no ad network is reachable")
    }
}
