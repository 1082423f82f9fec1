package common.tools.core.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Opens screens. The application gives it its context when the app starts.
 */
object Navigator {
    lateinit var context: Context

    fun open(cls: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        bundle?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }
}
