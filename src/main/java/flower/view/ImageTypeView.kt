/*
 * A LinearLayout that inflates a single image layout and shows the given drawable resource in it.
 */
package flower.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.alvaza.flower.R

class ImageTypeView @JvmOverloads constructor(context: Context, image: Int) :
    LinearLayout(context) {
    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_image_type, null)
        // The layout is inflated with no parent, so its own root params are dropped and
        // wrap_content is set here.
        addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view?.findViewById<ImageView>(R.id.record_type_image)?.setImageResource(image)
    }
}
