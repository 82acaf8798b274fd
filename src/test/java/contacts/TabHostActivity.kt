package contacts

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.priroro.contact.phonedialer.R

/** A bare host for the tabs' lists and fragments (Home is another screen's). */
class TabHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AperoAppTheme_Ads)
        super.onCreate(savedInstanceState)
    }
}
