/*
 * Describes one form field: its label and hint are resolved from string resources when it is
 * built, it holds the entered text as its value, and its type decides both the keyboard input type
 * and which row view is created for it. isValid checks the current value against the type's rule.
 */
package com.cyvero.otrmacros.Models;

import android.content.Context;
import android.text.InputType;

import com.cyvero.otrmacros.Views.HeightInputFieldRow;
import com.cyvero.otrmacros.Views.InputFieldRow;
import com.cyvero.otrmacros.Views.MultipleChoiceInputFieldRow;
import com.cyvero.otrmacros.Views.TextInputFieldRow;

public class InputField {
    private String label;
    private String hint;
    private String value;
    private InputFieldType type;

    public enum InputFieldType {
        Name,
        Email,
        DecimalNumber,
        Height,
        MultipleChoice
    }

    public InputField(Context c, InputFieldType type, int labelId, int hintId) {
        this.type = type;
        this.label = c.getResources().getString(labelId);
        this.hint = c.getResources().getString(hintId);
        // Starts with an empty value, so a fresh field is invalid until text is entered.
        this.value = "";
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public Boolean isValid() {
        if (this.type == InputFieldType.Email) {
            String value = this.getValue();
            if (value != null && (!value.contains("@") || !value.contains("."))) {
                return false;
            }
        }

        if (this.getValue() != null) return this.getValue().length() > 0;
        else return false;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Only the three text-style types get a keyboard configuration; decimal input also allows a
     * sign. Height and MultipleChoice fall through to TYPE_NULL because their rows do not take
     * typed text.
     */
    public int getInputType() {
        switch(this.type) {
            case Name:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
            case Email:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case DecimalNumber:
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
        }

        return InputType.TYPE_NULL;
    }

    /**
     * Name, Email and DecimalNumber share the text row view; each enum value is covered by a case.
     */
    public InputFieldRow instantiateInputFieldRow(Context c) {
        switch(this.type) {
            case Name:
            case Email:
            case DecimalNumber:
                return new TextInputFieldRow(c);
            case MultipleChoice:
                return new MultipleChoiceInputFieldRow(c);
            case Height:
                return new HeightInputFieldRow(c);
        }

        return null;
    }
}
