/*
 * Gives dialogs a fixed setup order: onCreate inflates the subclass's binding, installs its root
 * as content, then calls init.
 */
package cm.largeboard.main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * A dialog showing the binding that getViewBinding inflates; init() runs once it is set.
 */
abstract class BaseDialog<VB : ViewBinding>(context: Context) : Dialog(context) {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract fun getViewBinding(inflater: LayoutInflater): VB

    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding(layoutInflater)
        setContentView(binding.root)
        // Runs last so that init can reach binding and its views, already attached to the dialog.
        init()
    }
}
