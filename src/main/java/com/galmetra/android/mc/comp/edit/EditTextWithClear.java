package com.galmetra.android.mc.comp.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The keyword field of the search bars.
 */
public class EditTextWithClear extends EditText {

	public EditTextWithClear(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
