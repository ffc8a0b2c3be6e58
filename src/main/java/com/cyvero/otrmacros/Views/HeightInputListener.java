/*
 * Lets the height dialog read and refresh the field of the row that opened it.
 */
package com.cyvero.otrmacros.Views;

import com.cyvero.otrmacros.Models.InputField;

interface HeightInputListener {
    InputField getInputField();
    void updateViews();
}
