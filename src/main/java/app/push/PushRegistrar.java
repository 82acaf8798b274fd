package app.push;

import kotlin.coroutines.Continuation;

/**
 * Registers the device for push notifications.
 */
public interface PushRegistrar {
    /**
     * Kotlin suspend shape: may return COROUTINE_SUSPENDED and deliver the result through
     * continuation.
     */
    Object registerForPush(Continuation continuation);
}
