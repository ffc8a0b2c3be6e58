/*
 * Draws one macro nutrient row: a circular progress view on the left with a letter centred over
 * it, styled gram text to its right, and a one-pixel divider along the bottom. Setting the total,
 * the value or the show-remaining flag rebuilds the text. When a total is set, it also updates the
 * progress fraction. The circle starts at zero size, and onLayout sizes it to a square as tall as
 * the row.
 */
package com.cyvero.otrmacros.Views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvero.otrmacros.R;

public class MacroView extends LinearLayout {
    CircleProgressView mCircleProgressView;
    /**
     * Height the circle was last sized to; it keeps onLayout from resetting the layout params on
     * every pass.
     */
    int mLastHeight = 0;
    TextView mValueTextView;
    TextView mLetterTextView;
    /**
     * Target grams. At zero or below, only the value is shown and the percentage is left as it is.
     */
    double mTotal;
    double mValue;
    boolean mShowRemaining;

    public MacroView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.FILL);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 15 dp in pixels, for example 45 px at density 3.
        int padding = (int)(15 * getResources().getDisplayMetrics().density);

        // Add the progress view on the left side.
        {
            mCircleProgressView = new CircleProgressView(getContext());
            mCircleProgressView.setId(R.id.circleProgressView);
            relativeLayout.addView(mCircleProgressView);

            // Zero size until onLayout sets the width and height to the row's height.
            RelativeLayout.LayoutParams smallWidgetLayoutParams = new RelativeLayout.LayoutParams(0, 0);
            smallWidgetLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            smallWidgetLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            smallWidgetLayoutParams.leftMargin = padding / 2;
            mCircleProgressView.setLayoutParams(smallWidgetLayoutParams);
        }

        // Add the textview on the right side, ahead of the circleprogressview
        {
            mValueTextView = new TextView(getContext());
            mValueTextView.setId(R.id.macroContentLabel);
            mValueTextView.setTextColor(Color.BLACK);
            mValueTextView.setTextSize(25);
            mValueTextView.setPadding(padding, padding, padding, padding);
            relativeLayout.addView(mValueTextView);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.circleProgressView);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            // A negative 30 dp margin pulls the text left over the circle's right edge.
            layoutParams.leftMargin = (int)(-30 * getResources().getDisplayMetrics().density);
            mValueTextView.setLayoutParams(layoutParams);
        }

        // Add the text for the letter overlapping with the CircleProgressView
        {
            mLetterTextView = new TextView(getContext());
            mLetterTextView.setTextColor(Color.BLACK);
            mLetterTextView.setTextSize(30);
            mLetterTextView.setGravity(Gravity.CENTER);
            relativeLayout.addView(mLetterTextView);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Aligned to all four edges of the circle and centred, so the letter sits in the
            // middle of the ring.
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.circleProgressView);
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.circleProgressView);
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.circleProgressView);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.circleProgressView);
            mLetterTextView.setLayoutParams(layoutParams);
        }

        {
            View dividerView = new View(getContext());
            dividerView.setBackgroundColor(Color.DKGRAY);

            // One pixel high and stretched across the bottom edge.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            dividerView.setLayoutParams(layoutParams);
            relativeLayout.addView(dividerView);
        }

        this.addView(relativeLayout);
    }

    public String getMacroLetter() {
        return mLetterTextView.getText().toString();
    }

    public void setMacroLetter(String letter) {
        mLetterTextView.setText(letter);
    }

    public float getPercentage() {
        return mCircleProgressView.getPercentage();
    }

    /**
     * Passed straight to the circle; updateViews overwrites it whenever the total is positive.
     */
    public void setPercentage(float percent) {
        mCircleProgressView.setPercentage(percent);
    }

    public double getTotal() {
        return mTotal;
    }

    public void setTotal(double total) {
        mTotal = total;
        updateViews();
    }

    public double getValue() {
        return mValue;
    }

    public void setValue(double value) {
        mValue = value;
        updateViews();
    }

    public boolean isShowRemaining() {
        return mShowRemaining;
    }

    public void setShowRemaining(boolean showRemaining) {
        mShowRemaining = showRemaining;
        updateViews();
    }

    private void updateViews() {
        String displayString;
        if (mShowRemaining) {
            // Remaining is total minus value, which comes out negative when the value exceeds the
            // total.
            displayString = String.format("%sg %s", this.formattedValue(mTotal - mValue), getContext().getString(R.string.macros_left));
        }
        else {
            if (mTotal > 0) {
                // For example, value 40 with total 150 gives "40g/150g".
                displayString = String.format("%sg/%sg", formattedValue(mValue), formattedValue(mTotal));
            }
            else {
                displayString = String.format("%sg", formattedValue(mValue));
            }
        }

        // These indexes place the spans. For "40g/150g", firstG is 2, slash is 3 and secondG is 7,
        // so characters 0–2 and 4–7 are bold and the two g characters are dark grey.
        int firstG = displayString.indexOf("g");
        int secondG = displayString.lastIndexOf("g");
        int left = displayString.indexOf("left");
        int slash = displayString.indexOf("/");

        SpannableString styledString = new SpannableString(displayString);
        styledString.setSpan(new StyleSpan(Typeface.BOLD), 0, firstG, 0);
        if (slash > 0) {
            styledString.setSpan(new StyleSpan(Typeface.BOLD), slash + 1, secondG, 0);
        }
        styledString.setSpan(new ForegroundColorSpan(Color.DKGRAY), firstG, firstG + 1, 0);
        styledString.setSpan(new ForegroundColorSpan(Color.DKGRAY), secondG, secondG + 1, 0);

        // The word "left", when found after the first character, is drawn at 10 sp in a thin
        // typeface.
        if (left > 0) {
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
            styledString.setSpan(new TextAppearanceSpan("Roboto-Thin", Typeface.NORMAL, size, null, null), left, left + 4, 0);
        }

        mValueTextView.setText(styledString, TextView.BufferType.SPANNABLE);

        if (mTotal > 0) {
            // Both values are floored before dividing, so 40.9 of 150.2 gives 40/150, about 0.267.
            float fvalue = (float)Math.floor(mValue);
            float ftotal = (float)Math.floor(mTotal);
            setPercentage(fvalue / ftotal);
        }
    }

    private String formattedValue(double value) {
        return formattedValue(value, "");
    }

    private String formattedValue(double value, String units)
    {
        // Rounds to a whole number, for example 40.6 becomes "41".
        String str = String.format("%.0f", value);
        int idx = str.indexOf(".0");
        if (idx >= 0) {
            str = str.substring(0, idx);
        }

        return str + units;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only when the height has changed and is positive, so setting layout params here
        // does not repeat on every layout pass.
        if (mLastHeight != getHeight() && getHeight() > 0) {
            // Change the size of the circle view to match the height.
            ViewGroup.LayoutParams layoutParams = mCircleProgressView.getLayoutParams();
            layoutParams.width = getHeight();
            layoutParams.height = getHeight();
            mCircleProgressView.setLayoutParams(layoutParams);
            mLastHeight = layoutParams.height;
            // Redraws the circle at its new size.
            mCircleProgressView.invalidate();
        }
    }
}
