// Stands in for Simple-Commons' MyEditText (com.github.SimpleMobileTools:Simple-Commons, not served):
// the in-call keypad's input field; a plain EditText.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {
    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
