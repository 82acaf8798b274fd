/*
 * Coroutine step that merges a newly loaded batch of recent calls into a RecentCallDetailActivity
 * and refreshes its views. It appends the batch to recentCalls and shows or hides the "more" link
 * based on lastIndex. It then either attaches the list adapter and stores a call count, or shows
 * the empty message. The progress bar is hidden in both branches.
 */
package app.calllog2;

import app.contacts.ui.ContactListAdapter;

import com.priroro.contact.phonedialer.presentation.features.recentcalls.RecentCallDetailActivity;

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

public final class RecentCallDetailUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List list;
    public final RecentCallDetailActivity activity;
    public final List otherList;

    public RecentCallDetailUpdater(
            RecentCallDetailActivity recentcalldetailactivity,
            ArrayList list,
            ArrayList otherList,
            Continuation continuation) {
        super(2, continuation);
        activity = recentcalldetailactivity;
        this.list = list;
        this.otherList = otherList;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        ArrayList arrayList = (ArrayList) list;
        ArrayList otherArrayList = (ArrayList) otherList;
        return new RecentCallDetailUpdater(activity, arrayList, otherArrayList, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((RecentCallDetailUpdater) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        RecentCallDetailActivity detailActivity = activity;
        // Read before the append; it counts items, not recentCalls, so the batch just added is not
        // included.
        int size = detailActivity.items.size();
        detailActivity.recentCalls.addAll((Collection) list);
        // tvMore shows (0, VISIBLE) only when lastIndex is above 11: 12 shows it, 11 hides it (8,
        // GONE).
        if (detailActivity.lastIndex > 11) {
            detailActivity.getBinding().tvMore.setVisibility(0);
        } else {
            detailActivity.getBinding().tvMore.setVisibility(8);
        }
        if (detailActivity.recentCalls.size() > 0) {
            detailActivity.getBinding().txtNoDataFound.setVisibility(8);
            // The adapter is created once, on the first run with recent calls, over recentCalls;
            // later runs leave the existing adapter in place.
            if (detailActivity.getBinding().rvCallHistoryList.getAdapter() == null) {
                detailActivity.getBinding()
                        .rvCallHistoryList.setAdapter(new ContactListAdapter(detailActivity, detailActivity.recentCalls));
            }
            // For example, 3 items and 5 entries in otherList give callCount 8; isLoading is
            // cleared only in this branch.
            detailActivity.callCount = otherList.size() + size;
            detailActivity.getBinding().progressBarPhoneLoading.setVisibility(8);
            detailActivity.isLoading = false;
        } else {
            // With no recent calls the no-data text shows and no adapter is created.
            detailActivity.getBinding().txtNoDataFound.setVisibility(0);
            detailActivity.getBinding().progressBarPhoneLoading.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
