/*
 * Makes a TextView that scrolls its single line as a marquee whether or not it actually holds
 * focus.
 */
package com.briverex.hrbzwt.MayorHotLine.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.TextView;

public class MarqueetextView extends TextView {
	public MarqueetextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public MarqueetextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MarqueetextView(Context context) {
		super(context);
		init();
	}

	/**
	 * All three constructors call this, so inflated and code-created views behave alike; a repeat
	 * limit of -1 repeats the scroll forever.
	 */
	private void init() {
		setSingleLine(true);
		setFocusable(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
	}

	/**
	 * TextView runs MARQUEE text only while focused or selected, so always reporting focus keeps
	 * it scrolling.
	 */
	@Override
	@ViewDebug.ExportedProperty(category = "focus")
	public boolean isFocused() {
		return true;
	}
}
