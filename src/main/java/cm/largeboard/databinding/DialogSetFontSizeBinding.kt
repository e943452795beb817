/*
 * Gives the font-size dialog direct access to its single custom view, looked up once when inflate
 * builds the layout without a parent.
 */
package cm.largeboard.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import cm.largeboard.view.SetFontSizeView
import com.alvaza.flower.R

/**
 * The views of dialog_set_font_size.xml that the code reads.
 */
class DialogSetFontSizeBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * SetFontSizeView inflates and wires its own buttons when constructed, so this is the only
     * view the dialog needs.
     */
    val setFontSizeView: SetFontSizeView = ViewCompat.requireViewById(rootView, R.id.set_font_size_view)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DialogSetFontSizeBinding(inflater.inflate(R.layout.dialog_set_font_size, null, false))
    }
}
