package com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.View;
import android.widget.ImageView;

import com.priroro.contact.phonedialer.R;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;

import app.calls2.ArrowLayoutCapture;
import app.calls2.ArrowRevealTask;
import app.calls2.BluetoothServiceListener;
import app.calls2.CallControlClickListener;
import app.calls2.CallTimerTask;
import app.calls2.CallScreenProvider;
import app.calls2.CallViewModel;
import app.calls2.DeclineCallHandler;
import app.calls2.CallStateListener;
import app.calls2.DialpadClickListener;
import app.calls2.PermissionResultCallback;
import app.calls2.SlideAnswerTouchListener;
import app.calls2.CallerAdapter;
import app.calls2.CallerDetails;
import app.calls2.FreshInstanceFactory;
import app.calls2.UiUpdateTask;
import app.telecom.CallManager;
import app.telecom.CallState;
import app.ui.binding2.DialerCallBinding;
import model.AvatarSource;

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
    private List<CallerDetails> callerList = new ArrayList<>();
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private Runnable timerTask;
    private final Handler audioHandler = new Handler(Looper.getMainLooper());
    private int elapsedSeconds;
    private boolean timerStopped;
    private boolean bluetoothOn;
    private boolean dragging;
    private float touchOffsetX;
    private CallStateListener callStateListener;
    public final String logTag = "CallActivity";
    public final CallViewModel viewModel = new CallViewModel();
    public AudioManager audioManager;
    /** True while the microphone is on (not muted). */
    public boolean microphoneOn = true;
    public boolean speakerOn;
    public boolean bluetoothAvailable;
    public boolean bluetoothSelected;
    public BluetoothManager bluetoothManager;
    /** The connected audio device's name, shown while the device is active and not overridden. */
    public String audioDeviceName;
    public boolean isAudioDeviceActive;
    public boolean audioDeviceOverridden;
    public boolean showAudioDevice;
    public int permissionRequestCount;
    public AlertDialog permissionDialog;
    public float dialpadTranslation;
    /** The call controls hidden while the keypad shows, with the visibility each had. */
    public final List<Pair<View, Integer>> dialpadItems = new ArrayList<>();
    public final List<String> requiredPermissions = new ArrayList<>();
    /** The caller shown: name, photo, number and the number's label. */
    public AvatarSource avatarSource;
    public boolean photoNeedsUpdate = true;
    public Uri currentPhotoUri;
    public final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback) new PermissionResultCallback(this, 1));
    public final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), (ActivityResultCallback) new PermissionResultCallback(this, 0));
    private final CallerAdapter callerAdapter = FreshInstanceFactory.INSTANCE.invoke();
    public boolean isCallSwapped;

    public DialerCallBinding getBinding() {
        return binding;
    }

    public DialerCallBinding requireBinding() {
        return binding;
    }

    /** The audio-device row names the connected device while shown, else reads Bluetooth. */
    public void updateAudioDevice(boolean show) {
        binding.audioDeviceText.setText(show ? audioDeviceName : getString(R.string.bluetooth));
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

    public boolean getOnHold() {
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

    public void setCallerList(List<CallerDetails> list) {
        callerList = list;
    }

    public CallerAdapter getCallerAdapter() {
        return callerAdapter;
    }

    public Handler getTimerHandler() {
        return timerHandler;
    }

    public Runnable getTimerTask() {
        return timerTask;
    }

    public Handler getAudioHandler() {
        return audioHandler;
    }

    public int getElapsedSeconds() {
        return elapsedSeconds;
    }

    public void setElapsedSeconds(int seconds) {
        elapsedSeconds = seconds;
    }

    public boolean isTimerStopped() {
        return timerStopped;
    }

    public boolean isBluetoothOn() {
        return bluetoothOn;
    }

    public void setBluetoothOn(boolean on) {
        bluetoothOn = on;
    }

    public boolean isBluetoothAvailable() {
        return bluetoothAvailable;
    }

    /** Marks the Bluetooth control while the call's audio goes to a Bluetooth device. */
    public void updateBluetoothState(boolean on) {
        binding.imgBT.setSelected(on);
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setDragging(boolean value) {
        dragging = value;
    }

    public float getTouchOffsetX() {
        return touchOffsetX;
    }

    public void setTouchOffsetX(float x) {
        touchOffsetX = x;
    }

    /** Slides the arrow from its start by the translation while it fades, then again unless the user is dragging. */
    public void animateArrow(ImageView view, float x, float scaleX, float scaleY, float translation) {
        view.setX(x);
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.setAlpha(1f);
        view.animate().translationXBy(translation).alpha(0f).setDuration(1000).withEndAction(() ->
                timerHandler.postDelayed(new ArrowRevealTask(this, view, x, scaleX, scaleY, translation), 500));
    }

    public void rejectCall() {
        CallManager.INSTANCE.disconnectPrimary();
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

    /** Whether the call screen's permissions (Bluetooth) are all granted. */
    public boolean hasAllPermissions() {
        for (String permission : requiredPermissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Re-reads the permissions: with them granted, Bluetooth counts as available while a Bluetooth headset is connected, and the headsets' names are listed. */
    public void refreshPermissions() {
        bluetoothAvailable = false;
        if (hasAllPermissions()) {
            if (bluetoothManager.getAdapter() != null) {
                bluetoothManager.getAdapter().getProfileProxy(this, new BluetoothServiceListener(this), BluetoothProfile.HEADSET);
            }
            for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                bluetoothAvailable |= device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO;
            }
        }
    }

    /** A control's click flips its selected state, with a short press animation. */
    public void animateClick(View view) {
        view.setSelected(!view.isSelected());
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(100));
    }

    /** Routes the call's audio to the speaker or back to the earpiece. */
    public void setSpeaker(boolean on) {
        speakerOn = on;
        binding.callToggleSpeaker.setSelected(on);
        if (CallState.inCallService != null) {
            CallState.inCallService.setAudioRoute(on ? CallAudioState.ROUTE_SPEAKER : CallAudioState.ROUTE_EARPIECE);
        }
    }

    /** Hides the keypad and brings back the call controls it replaced. */
    public void hideDialpad() {
        binding.dialpadWrapper.setVisibility(View.GONE);
        for (Pair<View, Integer> item : dialpadItems) {
            item.getFirst().setVisibility(item.getSecond());
            item.getFirst().animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(250);
        }
    }

    public void updateForAutomaticRecording() {
    }

    public void refreshCallUi() {
        binding.rootLayout.post(new UiUpdateTask(this, binding, 1));
        timerHandler.removeCallbacks(timerTask);
        timerHandler.post(timerTask);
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
        timerTask = new CallTimerTask(this, 1);
        callerAdapter.setHost(this);
        binding.rvCallerList.setAdapter(callerAdapter);
        // Keys 0 to 9 send codes 4 to 13, * and # codes 15 and 16.
        for (int i = 0; i < binding.dialPadBinding.keyHolders.length; i++) {
            binding.dialPadBinding.keyHolders[i].setOnClickListener(new DialpadClickListener(i < 10 ? 4 + i : 5 + i, this));
        }
        audioManager = getSystemService(AudioManager.class);
        requiredPermissions.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? Manifest.permission.BLUETOOTH_CONNECT : Manifest.permission.BLUETOOTH);
        bluetoothManager = (BluetoothManager) new CallScreenProvider(this, 1).invoke();
        refreshPermissions();
        // The answer handle slides between the decline end (left) and the accept end (right),
        // as measured once the screen is laid out.
        Ref.FloatRef declineX = new Ref.FloatRef(), acceptX = new Ref.FloatRef(), handleX = new Ref.FloatRef();
        Ref.FloatRef leftArrowX = new Ref.FloatRef(), rightArrowX = new Ref.FloatRef();
        Ref.FloatRef leftScaleX = new Ref.FloatRef(), leftScaleY = new Ref.FloatRef();
        Ref.FloatRef rightScaleX = new Ref.FloatRef(), rightScaleY = new Ref.FloatRef();
        Ref.FloatRef leftShift = new Ref.FloatRef(), rightShift = new Ref.FloatRef();
        binding.rootLayout.post(() -> new ArrowLayoutCapture(declineX, binding, acceptX, handleX, leftArrowX, rightArrowX,
                leftScaleX, leftScaleY, rightScaleX, rightScaleY, leftShift, rightShift, this).invoke());
        binding.speakerIcon.setOnTouchListener(new SlideAnswerTouchListener(this, binding, new Ref.BooleanRef(), handleX,
                leftArrowX, leftScaleX, leftScaleY, leftShift, rightArrowX, rightScaleX, rightScaleY, rightShift, acceptX, declineX));
        DeclineCallHandler declineHandler = new DeclineCallHandler(this);
        binding.callIcon.setOnClickListener(v -> declineHandler.onDeclineClicked());
        // Hang-up (callHang while ringing, callHangUp during the call) ends the call the way the slide's decline end does.
        binding.addCallIcon.setOnClickListener(v -> rejectCall());
        binding.contactsIcon.setOnClickListener(v -> rejectCall());
        // callPickUp answers the ringing call (the listener's final accept, 14).
        binding.backIcon.setOnClickListener(new DialpadClickListener(14, this));
        // The quick replies: their row opens them (19); each declines with its text (0, 1, 20, the call-back-later 21, custom 2).
        binding.actionRowOne.setOnClickListener(new DialpadClickListener(19, this));
        View[] replies = {binding.keyRowSeven, binding.keyRowEight, binding.keyRowNine, binding.keyRowStar, binding.keyRowZero};
        int[] replyCodes = {0, 1, 20, 21, 2};
        for (int i = 0; i < replies.length; i++) {
            replies[i].setOnClickListener(new DialpadClickListener(replyCodes[i], this));
        }
        binding.imgBT.setOnClickListener(new CallControlClickListener(this, binding, 0));
        binding.callToggleMicrophone.setOnClickListener(new CallControlClickListener(this, binding, 1));
        binding.callToggleSpeaker.setOnClickListener(new CallControlClickListener(this, binding, 2));
        binding.callDialpad.setOnClickListener(new CallControlClickListener(this, binding, 3));
        binding.callToggleHold.setOnClickListener(new CallControlClickListener(this, binding, 4));
        binding.llCallAdd.setOnClickListener(new CallControlClickListener(this, binding, 5));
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
        timerStopped = true;
        timerHandler.removeCallbacks(timerTask);
        CallState.listeners.remove(callStateListener);
    }
}
