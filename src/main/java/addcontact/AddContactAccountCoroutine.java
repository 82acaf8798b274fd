/*
 * Suspend lambda that takes an Account and passes the account's name to the add-contact activity's
 * updateInitialAvatar. create makes a fresh instance bound to the same activity and holding the
 * argument, and invoke runs that instance's body at once.
 */
package addcontact;

import android.accounts.Account;

import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AddContactAccountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object account;
    public final AddContactActivity activity;

    public AddContactAccountCoroutine(AddContactActivity addContactActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = addContactActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        AddContactAccountCoroutine addContactAccountCoroutine = new AddContactAccountCoroutine(this.activity, continuation);
        addContactAccountCoroutine.account = obj;
        return addContactAccountCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Account here, so a value of any other type fails with
        // ClassCastException before the body runs.
        return ((AddContactAccountCoroutine) create((Account) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The account is read without a null check, so a null argument throws NullPointerException
        // at this point.
        String str = ((Account) this.account).name;
        AddContactActivity.Companion.getClass();
        this.activity.updateInitialAvatar(str);
        return Unit.INSTANCE;
    }
}
