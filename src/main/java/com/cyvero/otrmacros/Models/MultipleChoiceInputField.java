/*
 * Models a form field whose value is the text of the selected option. The option labels are
 * resolved once from resource ids when the field is built.
 */
package com.cyvero.otrmacros.Models;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceInputField extends InputField {
    private List<String> options = new ArrayList<>();
    /**
     * Defaults to 0, so the first option counts as selected until another index is set.
     */
    private int selectedOptionIndex;

    public MultipleChoiceInputField(Context c, int labelId, int hintId, List<Integer> optionNames) {
        super(c, InputFieldType.MultipleChoice, labelId, hintId);

        for (int i = 0; i < optionNames.size(); i++) {
            options.add(c.getString(optionNames.get(i)));
        }
    }

    @Override
    public String getValue() {
        // The inherited value field is ignored. An index outside the list, such as -1 or an index
        // on an empty list, gives null, which makes isValid report false.
        if (selectedOptionIndex >= 0 && selectedOptionIndex < options.size()) {
            return options.get(selectedOptionIndex);
        } else {
            return null;
        }
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public int getSelectedOptionIndex() {
        return selectedOptionIndex;
    }

    public void setSelectedOptionIndex(int selectedOptionIndex) {
        this.selectedOptionIndex = selectedOptionIndex;
    }
}
