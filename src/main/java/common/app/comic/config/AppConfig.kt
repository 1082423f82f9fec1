package common.app.comic.config

object AppConfig {
    // Set once the first splash has waited its 3 s; later splashes leave at once
    var splashShown = false

    // Preferences file, and the key in it, of the first-use time in ms
    const val prefsName = "appConfig"

    val adSettings = AdSettings()

    class AdSettings {
        // New users see no splash ad for this long after their first use, in ms
        fun getAdDelayed(): Long = 24 * 60 * 60 * 1000L
    }
}
