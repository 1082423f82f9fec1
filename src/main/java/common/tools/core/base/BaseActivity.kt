package common.tools.core.base

import android.os.Bundle
import android.view.View
import androidx.core.app.ComponentActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus

/**
 * Base of the app's screens: sets the root of createBinding() as the content, subscribes the screen
 * to the default EventBus, then calls initView() and initListeners().
 */
abstract class BaseActivity : ComponentActivity(), View.OnClickListener {

    lateinit var binding: ViewBinding

    abstract fun createBinding(): ViewBinding

    abstract fun initView()

    abstract fun initListeners()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        // Registered before initView, so an event posted from there already arrives.
        EventBus.getDefault().register(this)
        initView()
        initListeners()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // Dark status bar icons on a light background when true
    fun setLightStatusBar(light: Boolean) {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
