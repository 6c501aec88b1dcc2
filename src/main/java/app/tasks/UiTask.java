package app.tasks;

import com.mimeno.AccountActivity;

/**
 * A delayed UI step (kind 25): after a deposit was started, the account screen shows the stored
 * balance again, by then updated if the payment went through.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        AccountActivity activity = (AccountActivity) target;
        activity.updateBalanceUi();
        activity.updateAccountUi();
    }
}
