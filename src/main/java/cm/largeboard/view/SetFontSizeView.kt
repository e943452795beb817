package cm.largeboard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import cm.lib.utils.Bus
import com.alvaza.flower.R
import com.model.base.utils.FontLevel
import com.model.base.utils.FontSizeManager

/**
 * The font-size choices small, mid and big. Confirm stores the choice and posts the font change,
 * cancel changes nothing; then the listener is told.
 */
class SetFontSizeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    private var listener: Listener? = null
    private val levels = mapOf(
        R.id.rb_small to FontLevel.FONT_LEVEL_SMALL,
        R.id.rb_mid to FontLevel.FONT_LEVEL_MID,
        R.id.rb_big to FontLevel.FONT_LEVEL_BIG
    )

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_set_font_size, this, true)
        val group = findViewById<RadioGroup>(R.id.rg_font_size)
        levels.entries.firstOrNull { it.value == FontSizeManager.getFontLevel() }?.let { group.check(it.key) }
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            levels[group.checkedRadioButtonId]?.let { level ->
                FontSizeManager.setFontLevel(level)
                Bus.postEvent(FontSizeManager.EVENT_CHANGE_FONT_SIZE)
            }
            listener?.onConfirm()
        }
        findViewById<View>(R.id.btn_cancel).setOnClickListener { listener?.onCancel() }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
