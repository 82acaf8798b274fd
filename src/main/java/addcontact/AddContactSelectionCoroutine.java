/*
 * Suspend lambda run with a ContactIdValue that acts only while the add-contact view model's
 * contact id is still -1. In that case it hands the first account in the value to the view model
 * in a separate coroutine, then replaces the click listener on the account row. create binds the
 * argument to a fresh instance holding the same activity, and invoke runs that instance's body
 * immediately.
 */
package addcontact;

import android.accounts.Account;

import androidx.lifecycle.ViewModelKt;

import model.ContactIdValue;
import app.ui.listeners2.RemoveItemClickListener;
import kotlin.collections.CollectionsKt;

import com.priroro.contact.phonedialer.presentation.features.add_contact.AddContactActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AddContactSelectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object selectedContact;
    public final AddContactActivity activity;

    public AddContactSelectionCoroutine(AddContactActivity addContactActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = addContactActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        AddContactSelectionCoroutine addContactSelectionCoroutine = new AddContactSelectionCoroutine(this.activity, continuation);
        addContactSelectionCoroutine.selectedContact = obj;
        return addContactSelectionCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AddContactSelectionCoroutine) create((ContactIdValue) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        final ContactIdValue contactIdValue = (ContactIdValue) this.selectedContact;
        AddContactActivity.Companion.getClass();
        final AddContactActivity addContactActivity = this.activity;
        // The id flow's current value is compared with -1; any other id skips the block, so
        // neither the view model nor the account row is touched.
        if (((Number) addContactActivity.getViewModel().getContactIdFlow().getValue()).longValue() == -1L) {
            // ContactIdValue is read as a collection here; firstOrNull gives null when it is
            // empty, and then no account is forwarded but the click listener is still replaced.
            Account account = (Account) CollectionsKt.firstOrNull(contactIdValue);
            if (account != null) {
                ContactViewModel viewModel = addContactActivity.getViewModel();
                // The forwarding runs as its own coroutine in the view model's scope, so this body
                // returns without waiting for it, and the work is cancelled if the view model is
                // cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AccountForwarderKt.AccountForwarder(viewModel, account, (Continuation) continuation));
            }
            // Code 6 selects the branch of RemoveItemClickListener that handles this click, with the
            // contact and the activity bound in.
            addContactActivity.getBinding().layoutAccount.setOnClickListener(new RemoveItemClickListener(contactIdValue, 6, addContactActivity));
        }
        return Unit.INSTANCE;
    }
}
