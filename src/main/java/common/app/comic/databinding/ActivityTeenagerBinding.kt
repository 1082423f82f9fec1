/*
 * Holds the teenager status screen's views as fields, and the tests read its title, button and
 * content texts from them.
 */
package common.app.comic.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

// Views of layout activity_teenager
class ActivityTeenagerBinding(
    private val rootView: LinearLayout, val fl: FrameLayout, val ivBack: ImageView, val tvContent: TextView,
    val tvOpen: TextView, val tvTitle: TextView
) : ViewBinding {
    /**
     * Returns the root LinearLayout, which becomes the screen's content.
     */
    override fun getRoot(): View = rootView
}
