/*
 * Shows a labelled text box bound to an InputField and copies every edit back into the field's
 * value. Each call to setInputField redraws the label, hint, text and input type, then swaps the
 * text watcher. A decimal input type gets a SingleDecimalTextWatcher subclass, and any other type
 * gets a plain watcher. Both watchers look up the current field when an edit happens, not when
 * they are created.
 */
package com.cyvero.otrmacros.Views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import com.cyvero.otrmacros.Models.InputField;
import com.cyvero.otrmacros.Utilities.SingleDecimalTextWatcher;
import com.cyvero.otrmacros.databinding.RowTextInputFieldBinding;

public class TextInputFieldRow extends InputFieldRow {
    private RowTextInputFieldBinding binding;
    /**
     * Kept so the old watcher can be removed before a new one is added; without this, repeated
     * setInputField calls would stack watchers on the same box.
     */
    private TextWatcher textWatcher;

    public TextInputFieldRow(Context context) {
        super(context);

        binding = RowTextInputFieldBinding.inflate(LayoutInflater.from(getContext()), this, false);
        this.addView(binding.getRoot());
    }

    @Override
    public void setInputField(InputField field) {
        // Unlike the multiple-choice row, any field type is accepted.
        super.setInputField(field);
        this.updateViews();
    }

    /**
     * Updates the values displayed by the row.
     */
    private void updateViews() {
        if (this.getInputField() != null) {
            binding.labelTextView.setText(this.getInputField().getLabel());
            binding.inputEditText.setHint(this.getInputField().getHint());
            binding.inputEditText.setText(this.getInputField().getValue());
            binding.inputEditText.setInputType(this.getInputField().getInputType());

            if (textWatcher != null) {
                binding.inputEditText.removeTextChangedListener(textWatcher);
            }

            // A bit test on the input type: for example, TYPE_CLASS_NUMBER |
            // TYPE_NUMBER_FLAG_DECIMAL gives true, and TYPE_CLASS_TEXT gives false.
            boolean isDecimal = (getInputField().getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL) != 0;
            if (isDecimal) {
                textWatcher = new DecimalTextWatcher();
                // A "0" is cleared so the hint shows instead. No watcher is attached at this
                // point, so the field's value is cleared here too, and the row reads as empty.
                if (binding.inputEditText.getText().toString().equals("0")) {
                    binding.inputEditText.setText(null);
                    getInputField().setValue("");
                }
            } else {
                textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Unused
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Unused
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The field is looked up on each edit, and edits made while no field is
                        // set are not stored anywhere.
                        if (TextInputFieldRow.this.getInputField() != null) {
                            TextInputFieldRow.this.getInputField().setValue(editable.toString());
                        }
                    }
                };
            }

            // The watcher is attached only after the text has been set, so the setup above does
            // not pass through the new watcher.
            binding.inputEditText.addTextChangedListener(textWatcher);
        }
    }

    private class DecimalTextWatcher extends SingleDecimalTextWatcher {
        public DecimalTextWatcher() {
            // Built only from updateViews, after the constructor has inflated the binding, so the
            // edit text exists at this point.
            super(TextInputFieldRow.this.binding.inputEditText, 0, 500);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (TextInputFieldRow.this.getInputField() != null) {
                TextInputFieldRow.this.getInputField().setValue(editable.toString());
            }
        }
    }
}
