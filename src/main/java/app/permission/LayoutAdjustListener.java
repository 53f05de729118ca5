/*
 * Global-layout listener whose kind selects the work. Only kind 0 does anything; any other kind
 * returns at once and stays registered.
 */
package app.permission;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.samsung.sree.settings.AboutActivity;

/**
 * Kind 0 sizes AboutActivity's spacer views and removes itself, so each registration acts on one
 * layout pass.
 */
public final class LayoutAdjustListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final int kind;
	public final KeyEvent.Callback $emptySpaceAbove;

	public LayoutAdjustListener(KeyEvent.Callback callback, int kind) {
		this.kind = kind;
		this.$emptySpaceAbove = callback;
	}

	@Override
	public final void onGlobalLayout() {
		switch (this.kind) {
			case 0: {
				// The callback must be an AboutActivity, or this cast throws ClassCastException.
				AboutActivity this$0 = (AboutActivity) this.$emptySpaceAbove;
				int parentHeight = this$0.rootView.getMeasuredHeight();
				float height = parentHeight;
				// Worked example: a root 1000 px tall gives a top spacer of 70 and a bottom spacer
				// of 50, because the int cast drops any fraction.
				int minSpaceAbove = (int) (0.07F * height);
				int minSpaceBottom = (int) (height * 0.05F);
				int toolbarBottom = this$0.toolbar.getMeasuredHeight() + minSpaceAbove;
				int topSectionBottom = this$0.contentSectionTop.getMeasuredHeight() + toolbarBottom;
				// Counts the toolbar, both content sections and the top and bottom spacers, but
				// not the middle spacer. With a 100 px toolbar and sections of 300 and 200, the
				// total is 720.
				int allocatedHeight = this$0.contentSectionBottom.getMeasuredHeight() + topSectionBottom + minSpaceBottom;
				ViewGroup.LayoutParams params1 = this$0.emptySpaceTop.getLayoutParams();
				params1.height = minSpaceAbove;
				this$0.emptySpaceTop.setLayoutParams(params1);
				ViewGroup.LayoutParams params2 = this$0.emptySpaceBottom.getLayoutParams();
				params2.height = minSpaceBottom;
				this$0.emptySpaceBottom.setLayoutParams(params2);
				// The middle gap takes whatever height is left over, or the top gap's size if none is.
				ViewGroup.LayoutParams params3 = this$0.emptySpaceMiddle.getLayoutParams();
				// In the example, the middle gap is 1000 − 720 = 280. If the total reached 1000,
				// the middle gap would fall back to 70.
				params3.height = parentHeight > allocatedHeight ? parentHeight - allocatedHeight : minSpaceAbove;
				this$0.emptySpaceMiddle.setLayoutParams(params3);
				this$0.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				return;
			}
		}
	}
}
