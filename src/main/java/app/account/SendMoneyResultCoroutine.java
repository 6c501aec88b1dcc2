/*
 * Reports the outcome of a send-money response. On success it shows a long toast with the
 * formatted amount and the recipient's name, then runs the onSent task. Otherwise it shows the
 * response's own message. Each run works on a fresh instance that create fills with the same
 * fields.
 */
package app.account;

import android.widget.Toast;

import com.mimeno.models.SendMoneyResponse;
import com.mimeno.models.User;

import java.util.Arrays;

import helpers.ActivityHolder;
import app.ui3.AccountActionTask;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SendMoneyResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final double amount;
    public final ActivityHolder activityHolder;

    public final AccountActionTask onSent;
    public final User recipient;
    public final SendMoneyResponse response;

    public SendMoneyResultCoroutine(SendMoneyResponse response, ActivityHolder activityHolder, double amount, User recipient, AccountActionTask onSent, Continuation continuation) {
        super(2, continuation);
        this.response = response;
        this.activityHolder = activityHolder;
        this.amount = amount;
        this.recipient = recipient;
        this.onSent = onSent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendMoneyResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendMoneyResultCoroutine(this.response, this.activityHolder, this.amount, this.recipient, this.onSent, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        SendMoneyResponse sendMoneyResponse = this.response;
        // onSent runs only on success, after the toast, so a failed send never reaches it.
        if (sendMoneyResponse.getSuccess()) {
            // %,.2f groups thousands and rounds to two decimals in the default locale, so 1234.5
            // becomes 1,234.50.
            Toast.makeText(this.activityHolder.activity,
                    "\u2705 Sent Ksh " + String.format("%,.2f", Arrays.copyOf(new Object[]{new Double(this.amount)}, 1)) + " to "
                    + this.recipient.getName(), Toast.LENGTH_LONG).show();
            this.onSent.invoke();
        } else {
            Toast.makeText(this.activityHolder.activity, sendMoneyResponse.getMessage(), Toast.LENGTH_LONG).show();
        }
        return Unit.INSTANCE;
    }
}
