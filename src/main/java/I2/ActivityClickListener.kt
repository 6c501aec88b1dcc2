package I2

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui3.requestPasswordReset
import com.mimeno.RequestResetActivity
import com.mimeno.ResetPasswordActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One click listener for several screens, told apart by kind: 7 asks for a reset token, 8 sends the
 * new password with the token, any other kind closes the screen.
 */
class ActivityClickListener(private val kind: Int, private val activity: Activity) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            7 -> (activity as RequestResetActivity).requestResetToken()
            8 -> submitReset(activity as ResetPasswordActivity)
            else -> activity.finish()
        }
    }

    private fun submitReset(screen: ResetPasswordActivity) {
        val token = screen.tokenInput.text.toString().trim()
        val newPassword = screen.newPasswordInput.text.toString().trim()
        val confirmPassword = screen.confirmPasswordInput.text.toString().trim()
        if (token.isEmpty() || newPassword.isEmpty()) {
            Toast.makeText(screen, "Please fill all fields", Toast.LENGTH_SHORT).show()
            return
        }
        if (newPassword != confirmPassword) {
            Toast.makeText(screen, "Passwords do not match", Toast.LENGTH_SHORT).show()
            return
        }
        // The form is locked while the request runs; the result handlers unlock it.
        screen.progressBar.visibility = View.VISIBLE
        screen.resetButton.isEnabled = false
        (screen as AppCompatActivity).lifecycleScope.launch(Dispatchers.IO) {
            requestPasswordReset(screen, token, newPassword)
        }
    }
}
