/*
 * Coroutine step that starts avatar loading for one call-log item. It captures the item, a Jj and
 * the CallLogAdapter; when run, it wraps them in a ContactAvatarLoader and launches a separate
 * coroutine on the adapter's background scope to call load. It then returns Unit at once without
 * waiting for that work.
 */
package app.calllog2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.calllog.CallLogItem;

import com.google.android.gms.internal.ads.Jj;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class NativeAdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Jj item;
    public final CallLogAdapter loader;
    public final CallLogItem callLogItem;

    public NativeAdLoader(
            CallLogItem callLogItem,
            Jj loadButton,
            Continuation continuation,
            CallLogAdapter callLogAdapter) {
        super(2, continuation);
        item = loadButton;
        this.callLogItem = callLogItem;
        loader = callLogAdapter;
    }

    @NonNull
    public final Continuation create(Object obj, @NonNull Continuation continuation) {
        Jj dialLog = item;
        return new NativeAdLoader(this.callLogItem, dialLog, continuation, loader);
    }

    /**
     * Casts the scope and continuation, creates a fresh instance and runs its body with Unit, so
     * each call starts from a clean state.
     */
    public final Object invoke(Object obj, Object obj2) {
        return ((NativeAdLoader) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    public final Object invokeSuspend(@NonNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a Result failure, before any work starts.
        ResultKt.throwOnFailure(obj);
        CallLogAdapter adapter = loader;
        ContactAvatarLoader avatarLoader = new ContactAvatarLoader(callLogItem, item, adapter);
        // The child runs under the adapter's background scope with no extra context and default
        // start, so its lifetime follows that scope rather than this coroutine.
        BuildersKt.launch(
                adapter.getBackgroundScope(),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    avatarLoader.load();
                    return Unit.INSTANCE;
                });
        return Unit.INSTANCE;
    }
}
