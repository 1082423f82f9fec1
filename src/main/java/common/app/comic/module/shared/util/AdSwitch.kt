package common.app.comic.module.shared.util

object AdSwitch {
    // Ads are shown unless switched off
    var adEnabled = true
}
