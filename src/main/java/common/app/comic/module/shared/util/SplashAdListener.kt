package common.app.comic.module.shared.util

import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener
import com.ralravel.comic.mvvm.model.bean.AdGroup
import common.app.comic.module.shared.callback.SplashCallback

// Hands the ad SDK's answer for the splash ad to the splash's callback
class SplashAdListener(val callback: SplashCallback, val adGroup: AdGroup<*>) : ADSuyiSplashAdListener {
    override fun onAdFailed(error: String) {
        callback.onAdFailed(error)
    }
}
