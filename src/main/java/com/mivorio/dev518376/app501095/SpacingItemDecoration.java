/*
 * Adds equal padding on all four sides of each RecyclerView cell and converts the dp spacing to
 * pixels once, in the constructor.
 */
package com.mivorio.dev518376.app501095;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Puts the same space, given in dp, around every cell of a grid: half of it on each side of a
 * cell, so two neighbours are one space apart.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	private final int halfSpace;

	public SpacingItemDecoration(Context context, float spacingDp) {
		// Rounds after halving: 8dp at density 1.5 is 12px, so each side gets 6px; 3dp at density
		// 1 is 1.5, rounded to 2.
		halfSpace = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
				context.getResources().getDisplayMetrics()) / 2);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
	}
}
