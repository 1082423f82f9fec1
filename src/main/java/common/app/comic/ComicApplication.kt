package common.app.comic

import android.app.Application
import android.content.Context
import common.app.comic.config.AppConfig
import common.app.comic.module.shared.util.ToastUtils
import common.tools.core.navigation.Navigator

class ComicApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Navigator.context = this
        ToastUtils.context = this
        // The first use is recorded once; the splash counts the new-user protection time from it.
        val appPrefs = getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE)
        if (!appPrefs.contains(AppConfig.prefsName)) {
            appPrefs.edit().putLong(AppConfig.prefsName, System.currentTimeMillis()).apply()
        }
    }
}
