/*
 * Holds the views shared by the password and close layouts; through the
 * ActivityTeenagerCloseBinding alias, the close screen uses this same class.
 */
package common.app.comic.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.shulin.tools.widget.VerifyCodeView

// Views of layouts activity_teenager_password and activity_teenager_close
class ActivityTeenagerPasswordBinding(
    private val rootView: LinearLayout, val et: VerifyCodeView, val fl: FrameLayout, val ivBack: ImageView,
    val tv: TextView
) : ViewBinding {
    /**
     * Returns the root LinearLayout.
     */
    override fun getRoot(): View = rootView
}
