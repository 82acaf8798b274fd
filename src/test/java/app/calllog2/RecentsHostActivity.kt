package app.calllog2

import android.os.Bundle
import base.BaseActivity
import base.BaseApplication
import listener.CallOptionListener
import model.CallOption

/** Test-only application: the app's BaseApplication with its component. */
class RecentsTestApp : BaseApplication()

/** Test-only host of the Recents tab; records the row actions it receives. */
class RecentsHostActivity : BaseActivity(), CallOptionListener {
    val actions = mutableListOf<Pair<String, CallOption>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // "pick" plays PickContactActivity's part: the tab in pick mode.
            val fragment = CallLogFragment().apply { selectionEnabled = intent.hasExtra("pick") }
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "recents").commitNow()
        }
    }

    override fun onCallOptionSelected(phoneNumber: String, callOption: CallOption) {
        actions += phoneNumber to callOption
    }
}
