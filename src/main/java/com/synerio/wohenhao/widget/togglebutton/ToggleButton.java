package com.synerio.wohenhao.widget.togglebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch of the settings screen: a tap flips it; its look comes from the button
 * drawable the layout gives (checked and unchecked states).
 */
public class ToggleButton extends CompoundButton {

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
