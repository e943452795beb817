/*
 * A LinearLayout row that shows one care-type icon with its label and an optional divider. All of
 * these are set once in init from the constructor arguments.
 */
package flower.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cm.lib.utils.gone
import cm.lib.utils.visible
import com.alvaza.flower.R

/**
 * The adapter passes showDivider true for every entry but the last.
 */
class RecordTypeView @JvmOverloads constructor(context: Context, image: Int, title: String, showDivider: Boolean) :
    LinearLayout(context) {

    var view: View? = null
    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_record_type, null)
        // The layout is inflated with no parent, so its root params are dropped, and the row fills
        // its container through the params given here.
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Both branches set visibility explicitly, so the divider state never depends on the
        // layout's default.
        if (showDivider){
            view.findViewById<ImageView>(R.id.divider_image).visible()
        }else{
            view.findViewById<ImageView>(R.id.divider_image).gone()
        }
        view.findViewById<ImageView>(R.id.record_type_image).setImageResource(image)
        view.findViewById<TextView>(R.id.record_type_text).text = title
    }

    private fun updateType(imageResId: Int, typeText: String) {
    }

    private fun updateDivider() {
    }
}
