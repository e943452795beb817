/*
 * Holds direct references to the recipe detail screen's views. inflate builds the view tree
 * without a parent, and the constructor looks up every view by id, so a layout missing any of them
 * throws IllegalArgumentException as soon as inflate is called.
 */
package cm.cookbook.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import cm.cookbook.R
import com.model.base.view.TitleBar

/**
 * The views of activity_cook_book_detail.xml that the code reads.
 */
class ActivityCookBookDetailBinding private constructor(private val rootView: View) : ViewBinding {
    val titleBar: TitleBar = ViewCompat.requireViewById(rootView, R.id.title_bar)
    val webView: WebView = ViewCompat.requireViewById(rootView, R.id.web_view)
    val ivLike: ImageView = ViewCompat.requireViewById(rootView, R.id.iv_like)
    val radioGroup: RadioGroup = ViewCompat.requireViewById(rootView, R.id.radio_group)
    val rb1: RadioButton = ViewCompat.requireViewById(rootView, R.id.rb_1)
    val rb2: RadioButton = ViewCompat.requireViewById(rootView, R.id.rb_2)
    val indicator1: View = ViewCompat.requireViewById(rootView, R.id.indicator_1)
    val indicator2: View = ViewCompat.requireViewById(rootView, R.id.indicator_2)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With a null parent, the root's layout parameters from XML are not applied until the
         * caller attaches the root, for example through setContentView.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityCookBookDetailBinding(inflater.inflate(R.layout.activity_cook_book_detail, null, false))
    }
}
