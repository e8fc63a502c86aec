/*
 * An EditText with only a context constructor, giving the game layout a type of its own.
 */
package com.miterix.android;

import android.content.Context;
import android.widget.EditText;

public class PhoenixEditText extends EditText {
	public PhoenixEditText(Context context) {
		super(context);
	}
}
