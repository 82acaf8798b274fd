/*
 * Static holder of shared call state: the tracked calls, the current call, the listener set and
 * the bound in-call service; only the copy-on-write listener set tolerates concurrent change while
 * being iterated.
 */
package app.telecom;

import android.telecom.Call;
import android.telecom.InCallService;

import app.calls2.CallStateListener;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class CallState {
    public static final CallManager Companion = CallManager.INSTANCE;
    public static final Object NULL = DefaultSettings.INSTANCE;
    public static final ArrayList<Call> calls = new ArrayList<>();
    public static Call currentCall;
    public static final CopyOnWriteArraySet<CallStateListener> listeners = new CopyOnWriteArraySet<>();
    public static InCallService inCallService;

}
