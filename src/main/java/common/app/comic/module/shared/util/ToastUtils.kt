package common.app.comic.module.shared.util

import android.content.Context
import android.widget.Toast

/**
 * Short toasts. The application gives it its context when the app starts.
 */
object ToastUtils {
    lateinit var context: Context

    fun show(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
