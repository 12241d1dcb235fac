/*
 * A compound view that inflates an icon, a description and a value, fills them from XML attributes
 * at construction, and lets callers update each through setters or by using the child views
 * directly.
 */
package com.beltalia.michael.weather.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beltalia.michael.weather.R;

public class ValueItem extends ConstraintLayout {
    public final TextView descriptionView;
    public final TextView valueView;
    public final ImageView iconView;
    /**
     * Kept so getIcon can return the last resource set, which the ImageView does not expose.
     */
    private int iconResId;

    public ValueItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come first, because the findViewById calls below look up the children it
        // adds.
        inflate(context, R.layout.custom_value_item, this);
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ValueItem, 0, 0);

        try{
            // Attribute indices: 0 = value, 1 = description, 2 = icon
            String value = styledAttributes.getString(0);
            String description = styledAttributes.getString(1);
            // A missing icon attribute yields 0, which setIcon then passes to setImageResource.
            int icon = styledAttributes.getResourceId(2, 0);

            iconView = findViewById(R.id.icon);
            descriptionView = findViewById(R.id.description);
            valueView = findViewById(R.id.value);

            setValue(value);
            setDescription(description);
            setIcon(icon);
        } finally {
            // Done in finally so the TypedArray is released even if a lookup or setter throws.
            styledAttributes.recycle();
        }
    }

    public CharSequence getDescription() {
        // Converted to String, so any styling spans on the text are dropped.
        return descriptionView.getText().toString();
    }

    public TextView getHeaderView() {
        return descriptionView;
    }

    public int getIcon() {
        return iconResId;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public CharSequence getValue() {
        return valueView.getText().toString();
    }

    public TextView getValueView() {
        return valueView;
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void setIcon(int icon) {
        iconResId = icon;
        iconView.setImageResource(icon);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }
}
