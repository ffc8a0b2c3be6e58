package com.cyvero.otrmacros.Views;

/**
 * Specifies a view listener that is notified when the multiple choice selection changes.
 */
interface MultipleChoiceListener {
    /**
     * Called after the selection changes, so the implementer refreshes its views from the field.
     */
    void updateViews();
}
