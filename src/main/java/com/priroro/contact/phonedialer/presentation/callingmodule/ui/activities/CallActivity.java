package com.priroro.contact.phonedialer.presentation.callingmodule.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding2.DialerCallBinding;

/** The in-call screen, started by CallIntentFactory from the in-call service and the call notification. */
public class CallActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    private DialerCallBinding binding;
    private int primaryCallState;
    private boolean isInitalizing = true;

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

    public void updateForAutomaticRecording() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isInitalizing = false;
    }
}
