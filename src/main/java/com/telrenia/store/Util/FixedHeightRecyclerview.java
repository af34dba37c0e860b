/*
 * RecyclerView that limits its measured height to a maximum height read from its layout
 * attributes, and measures normally when no positive maximum is set.
 */
package com.telrenia.store.Util;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.telrenia.store.R;

public class FixedHeightRecyclerview extends RecyclerView {

	Context mContext = null;
	/**
	 * Stays 0 when the view is built in code, which leaves the height unlimited.
	 */
	int maxHeight;

	public FixedHeightRecyclerview(Context context) {
		super(context);
		mContext = context;

	}

	public FixedHeightRecyclerview(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initialize(context, attrs);
	
	}

	public FixedHeightRecyclerview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initialize(context, attrs);
	}

	private void initialize(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedHeightRecyclerview);

		// Index 0 is the first attribute of the styleable. match_parent (-1) and wrap_content (-2)
		// give negative values, which fail the check in onMeasure and so leave the height
		// unlimited.
		maxHeight = a.getLayoutDimension(0,maxHeight);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's spec is used unchanged unless a positive maximum was read.
		int expandSpec = heightMeasureSpec;
		if (maxHeight > 0) {
			// a maximum height was set in the layout, so cap the measured height at it

			expandSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
