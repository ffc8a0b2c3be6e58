/*
 * Shows one food item as a tappable row with a title and an optional brand line, inflated from a
 * generated binding. The row keeps a typed item and a listener. The listener supplies the display
 * strings when setItem runs, and it receives the row and its item when the row is tapped. Set the
 * listener before setItem, or the texts stay as they were.
 */
package com.cyvero.otrmacros.Views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvero.otrmacros.databinding.RowFoodRowBinding;

public class FoodRowView<T> extends LinearLayout {
    RowFoodRowBinding binding;

    public FoodRowView(Context context) {
        super(context);
        // The binding is inflated with attachToRoot false and then added by hand, so its root
        // becomes this layout's only child.
        binding = RowFoodRowBinding.inflate(LayoutInflater.from(getContext()), this, false);
        addView(binding.getRoot());
        final FoodRowView<T> finalThis = this;
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    // The item is read when the tap happens, so a later setItem takes effect
                    // without registering the click listener again.
                    getListener().didSelectRow(finalThis, getItem());
                }
            }
        });
    }

    private T item;
    public T getItem() {
        return item;
    }
    public void setItem(T item) {
        this.item = item;
        if (listener != null) {
            final String displayBrand = listener.getDisplayBrandForItem(item);
            if (displayBrand != null && displayBrand.length() > 0) {
                binding.brandTextView.setText(displayBrand);
                binding.brandTextView.setVisibility(VISIBLE);
            }
            else {
                binding.brandTextView.setVisibility(View.GONE);
            }

            binding.titleTextView.setText(listener.getDisplayTitleForItem(item));
        }
    }

    private FoodRowViewListener<T> listener;
    public FoodRowViewListener<T> getListener() {
        return listener;
    }
    public void setListener(FoodRowViewListener<T> listener) {
        this.listener = listener;
    }


    public interface FoodRowViewListener<T> {
        void didSelectRow(FoodRowView<T> rowView, T item);
        String getDisplayTitleForItem(T item);
        String getDisplayBrandForItem(T item);
    }
}
