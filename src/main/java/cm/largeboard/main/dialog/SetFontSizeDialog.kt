/*
 * Wraps the font size view in a dialog that closes on confirm, cancel or an outside tap, and
 * reports an event once it is created.
 */
package cm.largeboard.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import cm.largeboard.databinding.DialogSetFontSizeBinding
import cm.largeboard.event.EventReporter
import cm.largeboard.view.SetFontSizeView

class SetFontSizeDialog(activity: AppCompatActivity) : BaseDialog<DialogSetFontSizeBinding>(activity) {

    override fun init() {
        // An outside tap ends the dialog the same way as either button.
        setCanceledOnTouchOutside(true)
        // Both callbacks only dismiss, so nothing about the chosen size is handled in this class.
        binding.setFontSizeView.setListener(object : SetFontSizeView.Listener {
            override fun onConfirm() {
                dismiss()
            }
            override fun onCancel() {
                dismiss()
            }
        })
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogSetFontSizeBinding {
        return DialogSetFontSizeBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records that the font size dialog was created
        EventReporter.onSetFontSizeDialogCreate()
    }
}
