/*
 * Base row for input fields. It holds the InputField being edited and the AppCompatActivity that
 * hosts the row, which subclasses use, for example to show dialogs through its fragment manager.
 * Both start null until the caller sets them.
 */
package com.cyvero.otrmacros.Views;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvero.otrmacros.Models.InputField;

public class InputFieldRow extends LinearLayout {
    protected AppCompatActivity containingActivity;
    public AppCompatActivity getContainingActivity() {
        return containingActivity;
    }
    public void setContainingActivity(AppCompatActivity containingActivity) {
        this.containingActivity = containingActivity;
    }

    protected InputField inputField;
    public InputField getInputField() {
        return inputField;
    }

    public void setInputField(InputField inputField) {
        this.inputField = inputField;
    }

    public InputFieldRow(Context context) {
        super(context);
    }
}
