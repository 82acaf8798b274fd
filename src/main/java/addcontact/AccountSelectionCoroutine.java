package addcontact;

import android.accounts.Account;

import app.account.ViewFinder;
import app.parcel.creators.NewContactState;
import kotlin.collections.CollectionsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that writes the received account into the current NewContactState, if the channel
 * holds one.
 */
public final class AccountSelectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object account;
    public final ContactViewModel viewModel;

    public AccountSelectionCoroutine(ContactViewModel contactViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = contactViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        AccountSelectionCoroutine accountSelectionCoroutine = new AccountSelectionCoroutine(this.viewModel, continuation);
        accountSelectionCoroutine.account = obj;
        return accountSelectionCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountSelectionCoroutine) create((Account) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Account account = (Account) this.account;
        Object unwrapOrNull = CollectionsKt.lastOrNull(this.viewModel.getContactChannel().getReplayCache());
        // Any current value that is not a NewContactState, including null, leaves the state
        // untouched.
        NewContactState newContactState2 = unwrapOrNull instanceof NewContactState ? (NewContactState) unwrapOrNull : null;
        if (newContactState2 != null) {
            // A null account clears the field. When the state is redacted, the value from
            // ViewFinder.findAccount is stored instead of the given account. The state object is
            // changed in place, and no new value is sent on the channel here.
            newContactState2.setAccount(account != null ? newContactState2.getRawContactRef() ? ViewFinder.findAccount(account) : account : null);
        }
        return Unit.INSTANCE;
    }
}
