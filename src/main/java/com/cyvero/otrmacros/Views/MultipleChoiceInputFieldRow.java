/*
 * Shows a labelled button for a multiple-choice field and lets the user change the selected option
 * through a single-choice dialog. When the row is tapped, a SelectionDialog is given the same
 * field object and this row as its listener. The dialog writes the chosen index straight into the
 * field and then calls back updateViews, which redraws the label and button text from the field.
 * Fields of any other type are ignored.
 */
package com.cyvero.otrmacros.Views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.cyvero.otrmacros.Models.InputField;
import com.cyvero.otrmacros.Models.MultipleChoiceInputField;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.databinding.RowMultipleChoiceInputFieldBinding;

public class MultipleChoiceInputFieldRow extends InputFieldRow implements MultipleChoiceListener {
    RowMultipleChoiceInputFieldBinding binding;
    private MultipleChoiceInputField field;

    public MultipleChoiceInputFieldRow(Context context) {
        super(context);

        // Inflated without attaching and then added by hand, so the binding's root becomes this
        // row's only added child.
        binding = RowMultipleChoiceInputFieldBinding.inflate(LayoutInflater.from(getContext()), this, false);
        this.addView(binding.getRoot());
        binding.selectedOptionButton.setOnClickListener(this::selectedOptionButtonPressed);
    }

    @Override
    public void setInputField(InputField field) {
        // A field of another type is dropped before super is called, so the row keeps showing
        // whatever field it had before.
        if (!(field instanceof MultipleChoiceInputField)) {
            return;
        }

        super.setInputField(field);
        this.field = (MultipleChoiceInputField) field;
        this.updateViews();
    }

    @Override
    public void updateViews() {
        // Until a multiple-choice field is set, the label and button keep their inflated text.
        if (field != null) {
            binding.labelTextView.setText(this.field.getLabel());
            binding.selectedOptionButton.setText(this.field.getValue());
        }
    }

    /**
     * The dialog is handed this field object, so a choice changes the field itself and not a copy
     * held by the row.
     */
    private void selectedOptionButtonPressed(View view) {
        SelectionDialog optionPicker = new SelectionDialog();
        optionPicker.setField(field);
        optionPicker.setListener(this);
        optionPicker.show(getContainingActivity().getSupportFragmentManager(), "options");
    }

    /**
     * Creates a radio dialog with a number of options and listens for a selection.
     * When a selection is made, the listener is notified so that the row can be updated.
     */
    public static class SelectionDialog extends DialogFragment {
        /**
         * Neither field is saved into the fragment's state, which is why onCreate checks for a
         * missing listener.
         */
        private MultipleChoiceInputField field;
        private MultipleChoiceListener listener;

        public MultipleChoiceListener getListener() {
            return listener;
        }

        public void setListener(MultipleChoiceListener listener) {
            this.listener = listener;
        }

        public MultipleChoiceInputField getField() {
            return field;
        }

        public void setField(MultipleChoiceInputField field) {
            this.field = field;
        }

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
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
            builder.setTitle(this.field.getLabel());

            int size = this.field.getOptions().size();
            // The options are shown in list order, and the item at the field's current selected
            // index is marked as checked.
            builder.setSingleChoiceItems(this.field.getOptions().toArray(new CharSequence[size]), this.field.getSelectedOptionIndex(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The index is stored before the row is refreshed, so updateViews already
                    // reads the new value; only then does the dialog close.
                    field.setSelectedOptionIndex(which);
                    listener.updateViews();
                    dialog.dismiss();
                }
            });

            // Closes without touching the field, so the earlier selection stays.
            builder.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            return builder.create();
        }
    }
}
