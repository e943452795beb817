/*
 * Holds references to the health-tip detail screen's views: a main image, name and content, plus
 * layoutNext with a small image and its own name and content texts. Each lookup happens in the
 * constructor and throws IllegalArgumentException if the id is absent from the inflated layout.
 */
package cm.cookbook.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import cm.cookbook.R
import com.model.base.view.TitleBar

/**
 * The views of activity_cook_book_yangsheng_detail.xml that the code reads.
 */
class ActivityCookBookYangshengDetailBinding private constructor(private val rootView: View) : ViewBinding {
    val titleBar: TitleBar = ViewCompat.requireViewById(rootView, R.id.title_bar)
    val image: ImageView = ViewCompat.requireViewById(rootView, R.id.image)
    val tvName: TextView = ViewCompat.requireViewById(rootView, R.id.tv_name)
    val tvContent: TextView = ViewCompat.requireViewById(rootView, R.id.tv_content)
    val layoutNext: View = ViewCompat.requireViewById(rootView, R.id.layout_next)
    val imageSmall: ImageView = ViewCompat.requireViewById(rootView, R.id.image_small)
    val tvNextName: TextView = ViewCompat.requireViewById(rootView, R.id.tv_next_name)
    val tvNextContent: TextView = ViewCompat.requireViewById(rootView, R.id.tv_next_content)

    /**
     * Returns the parent-less root that inflate created; callers attach it themselves.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityCookBookYangshengDetailBinding(inflater.inflate(R.layout.activity_cook_book_yangsheng_detail, null, false))
    }
}
