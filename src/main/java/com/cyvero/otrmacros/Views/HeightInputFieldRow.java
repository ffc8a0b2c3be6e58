/*
 * Lets the user enter a height through a row button that opens a dialog of number pickers. The
 * field stores the value as text: feet and inches as "feet,inches" (for example "5,11"), or
 * centimetres as one number (for example "180"). The dialog reaches the row through
 * HeightInputListener and reads the stored value to preset its pickers. When it is dismissed, it
 * writes the chosen value back and calls updateViews so the button shows it. The containing
 * activity must be set before the button is pressed, because its fragment manager shows the
 * dialog.
 */
package com.cyvero.otrmacros.Views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.cyvero.otrmacros.Models.InputField;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.databinding.RowHeightInputFieldBinding;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class HeightInputFieldRow extends InputFieldRow implements HeightInputListener {
    RowHeightInputFieldBinding binding;

    public HeightInputFieldRow(Context context) {
        super(context);
        binding = RowHeightInputFieldBinding.inflate(LayoutInflater.from(getContext()), this, false);
        addView(binding.getRoot());
        binding.heightButton.setOnClickListener(this::heightButtonPressed);
    }

    void heightButtonPressed(View v) {
        PickerDialog pickerDialog = new PickerDialog();
        pickerDialog.setListener(this);
        // The row passes itself as the listener. Nothing else links the dialog to the field, so a
        // dialog that the system recreates has no listener.
        pickerDialog.show(getContainingActivity().getSupportFragmentManager(), "height");
    }

    @Override
    public void setInputField(InputField inputField) {
        super.setInputField(inputField);
        // Refreshes the label and button right away, so a field assigned after construction is
        // shown.
        updateViews();
    }

    @Override
    public InputField getInputField() {
        return this.inputField;
    }

    @Override
    public void updateViews() {
        if (getInputField() != null) {
            binding.labelTextView.setText(getInputField().getLabel());
            final String val = getInputField().getValue();

            if (val != null) {
                // The comma decides the unit: exactly two parts mean feet and inches, and any
                // other value is shown as centimetres.
                final String[] parts = val.split(",");
                if (parts.length == 2) {
                    final NumberFormat nf = new DecimalFormat();
                    try {
                        Number feet = nf.parse(parts[0]);
                        Number inches = nf.parse(parts[1]);
                        // For example "5,11" becomes 5' 11"; intValue drops any fraction.
                        final String heightString = String.format("%d' %d\"", feet.intValue(), inches.intValue());
                        binding.heightButton.setText(heightString);
                    } catch (ParseException e) {
                        // Imperial text that cannot be parsed falls back to the field's hint.
                        binding.heightButton.setText(getInputField().getHint());
                    }
                }
                else {
                    // A single value such as "180" is shown as "180 cm"; the text is not checked
                    // to be numeric.
                    final String heightString = String.format("%s cm", val);
                    binding.heightButton.setText(heightString);
                }
            }
        }
    }

    /**
     * Builds the picker dialog. The left picker holds feet or centimetres and the right picker
     * holds inches, and two buttons switch between the systems. The system chosen last decides how
     * onDismiss encodes the picked value.
     */
    public static class PickerDialog extends DialogFragment {
        NumberPicker leftPicker;
        NumberPicker rightPicker;
        HeightInputListener listener;
        boolean imperial = true;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A dialog that the system restores, e.g. after a rotation, has lost its row, so it
            // closes without showing.
            if (listener == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The pickers must exist and be preset before the layout below adds them.
            initializePickers();

            // When the listener is missing, onCreate turns off dialog showing, which keeps this
            // method from running without one.
            final InputField field = listener.getInputField();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(field.getLabel());

            final LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);

            layout.addView(leftPicker);
            layout.addView(rightPicker);

            final LinearLayout topLevel = new LinearLayout(getContext());
            topLevel.setOrientation(LinearLayout.VERTICAL);
            topLevel.setGravity(Gravity.CENTER_HORIZONTAL);
            topLevel.addView(layout);

            final LinearLayout switches = new LinearLayout(getContext());
            switches.setOrientation(LinearLayout.HORIZONTAL);
            switches.setGravity(Gravity.CENTER_HORIZONTAL);
            {
                Button imperialButton = new Button(getContext());
                imperialButton.setText("Imperial");
                imperialButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switching systems resets the pickers to their defaults, 5' 0" for
                        // imperial or 170 cm for metric, and drops any earlier choice.
                        setImperial(true);
                    }
                });

                Button metricButton = new Button(getContext());
                metricButton.setText("Metric");
                metricButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setImperial(false);
                    }
                });

                switches.addView(imperialButton);
                switches.addView(metricButton);
            }
            topLevel.addView(switches);

            builder.setView(topLevel);
            builder.setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // The value is saved in onDismiss, so closing the dialog in any way stores the
                    // current picker positions.
                    dialog.dismiss();
                }
            });

            return builder.create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (imperial) {
                // Picker indexes are offsets. Left index 0 is 2 feet, so left index 3 with right
                // index 11 saves "5,11".
                final String heightString = String.format("%d,%d", leftPicker.getValue() + 2, rightPicker.getValue());
                listener.getInputField().setValue(heightString);
            }
            else {
                // Left index 0 is 100 cm, so index 80 saves "180".
                final String heightString = String.format("%d", leftPicker.getValue() + 100);
                listener.getInputField().setValue(heightString);
            }

            // Redraws the row's button from the value just stored.
            this.listener.updateViews();
        }

        public HeightInputListener getListener() {
            return listener;
        }

        public void setListener(HeightInputListener listener) {
            this.listener = listener;
        }

        public void setImperial(boolean imperial) {
            changeSystem(imperial);
        }

        private void initializePickers() {
            leftPicker = new NumberPicker(getContext());
            leftPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // Don't allow text entry
            rightPicker = new NumberPicker(getContext());
            rightPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // Don't allow text entry

            final String value = listener.getInputField().getValue();

            if (value != null) {
                final String[] parts = value.split(",");
                if (parts.length == 2) {
                    // changeSystem runs first because it replaces the ranges and resets the
                    // values; the stored value is applied after it.
                    changeSystem(true);

                    final NumberFormat nf = new DecimalFormat();
                    try {
                        Number feet = nf.parse(parts[0]);
                        Number inches = nf.parse(parts[1]);
                        // Reverses the +2 offset from onDismiss: "6,2" selects left index 4 and
                        // right index 2. If parsing fails, the pickers stay at 5' 0".
                        final int feetIndex = feet.intValue() - 2;
                        final int inchIndex = inches.intValue();

                        leftPicker.setValue(feetIndex);
                        rightPicker.setValue(inchIndex);

                    } catch (ParseException e) { }
                }
                else {
                    changeSystem(false);
                    final NumberFormat nf = new DecimalFormat();
                    try {
                        Number cm = nf.parse(value);
                        // "180" selects index 80. If parsing fails, the picker keeps the 170 cm
                        // default.
                        final int index = cm.intValue() - 100;
                        leftPicker.setValue(index);
                    } catch (ParseException e) { }
                }
            }
            else {
                // With no stored value, the dialog opens in imperial at 5' 0".
                changeSystem(true);
            }
        }

        void changeSystem(boolean imperial) {
            this.imperial = imperial;
            if (imperial) {
                // Seven feet entries, 2' to 8', at indexes 0 to 6; the default index 3 shows 5'.
                final String[] feetValues = new String[] { "2'", "3'", "4'", "5'", "6'", "7'", "8'" };
                final String[] inchValues = new String[] { "0\"", "1\"", "2\"", "3\"", "4\"", "5\"", "6\"", "7\"", "8\"", "9\"", "10\"", "11\"" };

                leftPicker.setMinValue(0);
                leftPicker.setMaxValue(feetValues.length - 1);
                leftPicker.setDisplayedValues(feetValues);
                leftPicker.setValue(3);

                rightPicker.setValue(0);
                rightPicker.setDisplayedValues(inchValues);
                rightPicker.setMinValue(0);
                rightPicker.setMaxValue(inchValues.length - 1);
                rightPicker.setVisibility(View.VISIBLE);
            }
            else {
                // 400 entries from 100 cm to 499 cm, so index i stands for i + 100 cm.
                List<String> values = new ArrayList<>();
                for (int i = 100; i < 500; i++) {
                    values.add(String.format("%d cm", i));
                }
                String[] cmValues = values.toArray(new String[values.size()]);
                leftPicker.setDisplayedValues(cmValues);
                leftPicker.setMinValue(0);
                leftPicker.setMaxValue(cmValues.length - 1);
                // Index of 170 cm, since the list starts at 100 cm
                leftPicker.setValue(170 - 100);
                // Clears the inch labels and hides that picker, since metric uses only the left
                // picker.
                rightPicker.setDisplayedValues(null);
                rightPicker.setVisibility(View.GONE);
            }
        }
    }
}
