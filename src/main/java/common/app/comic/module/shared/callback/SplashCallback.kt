package common.app.comic.module.shared.callback

import android.app.Activity
import common.tools.core.event.Event
import org.greenrobot.eventbus.EventBus

/**
 * The splash's ad outcome. It is handed on as an event with code 138, on which the splash leaves
 * through skipMain.
 */
class SplashCallback(val activity: Activity) {
    fun onAdFailed(reason: String) {
        EventBus.getDefault().post(Event(138, reason))
    }
}
