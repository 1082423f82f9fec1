/*
 * Holds the splash layout's views as fields, so the screen uses them without lookups.
 * BaseActivity's onCreate sets the root that getRoot returns as the content.
 */
package common.app.comic.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding

// Views of layout activity_splash
class ActivitySplashBinding(
    private val rootView: ConstraintLayout, val fl: FrameLayout, val group: Group, val icon: ImageView,
    val image: ImageView, val layout: LinearLayout, val firstText: TextView, val secondText: TextView
) : ViewBinding {
    /**
     * Returns the layout's root ConstraintLayout.
     */
    override fun getRoot(): View = rootView
}
