package com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Call;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.calls2.CallScreenProvider;
import app.calls2.CallStateListener;
import app.calls2.DialpadClickListener;
import app.calls2.CallerDetails;
import app.calls2.UiUpdateTask;
import app.telecom.CallManager;
import app.telecom.CallState;
import app.ui.binding2.DialerCallBinding;

/** The in-call screen, started by CallIntentFactory from the in-call service and the call notification. */
public class CallActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    private DialerCallBinding binding;
    private int primaryCallState;
    private boolean isInitalizing = true;
    private boolean ignoreNextPrimaryChange;
    private boolean onHold;
    private boolean transferring;
    private boolean isActionRowExpanded;
    private final List<CallerDetails> callerList = new ArrayList<>();
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private Runnable timerTask;
    private CallStateListener callStateListener;
    private final ListAdapter<CallerDetails, RecyclerView.ViewHolder> callerAdapter =
            new ListAdapter<CallerDetails, RecyclerView.ViewHolder>(new DiffUtil.ItemCallback<CallerDetails>() {
                @Override
                public boolean areItemsTheSame(@NonNull CallerDetails a, @NonNull CallerDetails b) {
                    return a.equals(b);
                }

                @Override
                public boolean areContentsTheSame(@NonNull CallerDetails a, @NonNull CallerDetails b) {
                    return a.equals(b);
                }
            }) {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                }
            };

    public DialerCallBinding getBinding() {
        return binding;
    }

    public int getPrimaryCallState() {
        return primaryCallState;
    }

    public void setPrimaryCallState(int state) {
        primaryCallState = state;
    }

    public boolean isInitalizing() {
        return isInitalizing;
    }

    public boolean getIgnoreNextPrimaryChange() {
        return ignoreNextPrimaryChange;
    }

    public void setIgnoreNextPrimaryChange(boolean ignore) {
        ignoreNextPrimaryChange = ignore;
    }

    public boolean isOnHold() {
        return onHold;
    }

    public void setOnHold(boolean hold) {
        onHold = hold;
    }

    public void setTransferring(boolean value) {
        transferring = value;
    }

    public void highlightView(View view) {
        view.setAlpha(1f);
    }

    public List<CallerDetails> getCallerList() {
        return callerList;
    }

    public ListAdapter<CallerDetails, RecyclerView.ViewHolder> getCallerAdapter() {
        return callerAdapter;
    }

    public Handler getTimerHandler() {
        return timerHandler;
    }

    public Runnable getTimerTask() {
        return timerTask;
    }

    public String getActiveCallStatus() {
        return binding.durationText.getText().toString();
    }

    public boolean isActionRowExpanded() {
        return isActionRowExpanded;
    }

    public void setActionRowExpanded(boolean expanded) {
        isActionRowExpanded = expanded;
    }

    /** Sends the keypad digit to the call as a DTMF tone and shows it in the keypad's field. */
    public void dialDigit(char digit) {
        Call call = CallState.currentCall;
        if (call != null) {
            call.playDtmfTone(digit);
            call.stopDtmfTone();
        }
        binding.searchField.append(String.valueOf(digit));
    }

    public void deleteLastDigit() {
        CharSequence text = binding.searchField.getText();
        if (text != null && text.length() > 0) {
            binding.searchField.setText(text.subSequence(0, text.length() - 1));
        }
    }

    public void toggleDialpad() {
        View dialpad = binding.dialpadWrapper;
        dialpad.setVisibility(dialpad.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Declines the ringing call with a text reply, which Telecom sends to the caller's number. */
    public void sendQuickResponse(String message, String number) {
        Call call = CallState.currentCall;
        if (call != null) {
            call.reject(true, message);
        }
    }

    public void updateForAutomaticRecording() {
    }

    public void refreshCallUi() {
        binding.rootLayout.post(new UiUpdateTask(this, binding, 1));
    }

    /** Shows the call's number and the state of the screen's buttons for it. */
    public static void updateForCall(CallActivity activity, Call call) {
        if (call.getDetails().getHandle() != null) {
            activity.binding.callerNumber.setText(call.getDetails().getHandle().getSchemeSpecificPart());
        }
        activity.binding.callToggleHold.setSelected(activity.onHold);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (DialerCallBinding) new CallScreenProvider(this, 0).invoke();
        setContentView(binding.rootLayout);
        timerTask = new UiUpdateTask(binding, this);
        binding.rvCallerList.setAdapter(callerAdapter);
        // Keys 0 to 9 send codes 4 to 13, * and # codes 15 and 16.
        for (int i = 0; i < binding.dialPadBinding.keyHolders.length; i++) {
            binding.dialPadBinding.keyHolders[i].setOnClickListener(new DialpadClickListener(i < 10 ? 4 + i : 5 + i, this));
        }
        callStateListener = new CallStateListener(this);
        CallState.listeners.add(callStateListener);
        if (CallState.currentCall != null) {
            callStateListener.handleCallChanged(CallState.currentCall);
        }
        isInitalizing = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallState.listeners.remove(callStateListener);
    }
}
