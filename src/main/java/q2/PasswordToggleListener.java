package q2;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.mimeno.ResetPasswordActivity;

/**
 * "Show password" check box: shows or hides the password fields of its screen (kind 2: the new and
 * the confirmed password of ResetPasswordActivity), keeping the cursor at the end.
 */
public final class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Object activity;
    public final int kind;

    public PasswordToggleListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        ResetPasswordActivity screen = (ResetPasswordActivity) activity;
        show(screen.newPasswordInput, checked);
        show(screen.confirmPasswordInput, checked);
    }

    private static void show(EditText input, boolean visible) {
        input.setTransformationMethod(visible
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        input.setSelection(input.getText().length());
    }
}
