/*
 * Coroutine step that appends a loaded batch of call logs to a ViewAllCallHistoryActivity and
 * updates its screen. It grows callLogs, toggles the empty-state text and attaches a
 * ContactListAdapter over callLogs on the first run, then hides both loading views. Unlike the
 * recent-call updater, it sets the adapter even when the list is empty.
 */
package app.calllog2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.contacts.ui.ContactListAdapter;

import com.priroro.contact.phonedialer.presentation.features.recentcalls.ViewAllCallHistoryActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ViewAllCallHistoryUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List callLog;
    public final ViewAllCallHistoryActivity activity;

    public ViewAllCallHistoryUpdater(
            ViewAllCallHistoryActivity activity,
            ArrayList callLog,
            Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.callLog = callLog;
    }

    @NonNull
    public final Continuation create(Object obj, @NonNull Continuation continuation) {
        // create keeps the same activity and batch list and only swaps the continuation; obj is
        // unused.
        ArrayList callLog = (ArrayList) this.callLog;
        return new ViewAllCallHistoryUpdater(this.activity, callLog, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ViewAllCallHistoryUpdater)
                        create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    public final Object invokeSuspend(@NonNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ViewAllCallHistoryActivity viewAllCallHistoryActivity = this.activity;
        // The batch is appended rather than swapped in, so repeated runs accumulate batches in
        // callLogs.
        viewAllCallHistoryActivity.callLogs.addAll((Collection) this.callLog);
        // The empty view shows only while callLogs is empty.
        viewAllCallHistoryActivity.getBinding()
                .txtNoDataFound
                .setVisibility(viewAllCallHistoryActivity.callLogs.isEmpty() ? View.VISIBLE : View.GONE);

        // Only the first run creates an adapter; later runs keep the existing one, which was built
        // over the callLogs field.
        if (viewAllCallHistoryActivity.getBinding().rvCallHistoryList.getAdapter() == null) {
            viewAllCallHistoryActivity.getBinding()
                    .rvCallHistoryList
                    .setAdapter(
                            new ContactListAdapter(
                                    viewAllCallHistoryActivity, viewAllCallHistoryActivity.callLogs));
        }

        // Both loading indicators are hidden with 8 (View.GONE) whether or not data arrived.
        viewAllCallHistoryActivity.getBinding().progressBarPhoneLoading.setVisibility(8);
        viewAllCallHistoryActivity.getBinding().rlLoad.setVisibility(8);
        return Unit.INSTANCE;
    }
}
