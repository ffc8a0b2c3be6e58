/*
 * Holds an EditText to a numeric range while the user types. Each change is parsed with a
 * default-locale DecimalFormat. Once the value is out of range and the text is long enough, it is
 * replaced with the bound and the cursor moves to the end.
 */
package com.cyvero.otrmacros.Utilities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.ParseException;

public class SingleDecimalTextWatcher implements TextWatcher {

    private EditText editText;
    private double minValue;
    private double maxValue;

    public SingleDecimalTextWatcher(EditText editText, double minValue, double maxValue) {
        this.editText = editText;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        try {
            DecimalFormat formatter = new DecimalFormat();
            // Parses only the leading number. Empty or non-numeric text throws ParseException and
            // is left as typed.
            double size = formatter.parse(charSequence.toString()).doubleValue();
            if (size > this.maxValue) {
                // The length guards let short partial entries stand: with a max of 10, typing 12
                // stays, but 12.55 becomes 10. The setText call re-enters this method with an
                // in-range value, so it stops there.
                if (charSequence.length() > 4) {
                    this.editText.setText(formatter.format(this.maxValue));
                    this.editText.setSelection(this.editText.getText().length());
                }
            } else if (size < this.minValue) {
                if (charSequence.length() > 2) {
                    this.editText.setText(formatter.format(this.minValue));
                    this.editText.setSelection(this.editText.getText().length());
                }
            }
        } catch (ParseException ignored) {

        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
