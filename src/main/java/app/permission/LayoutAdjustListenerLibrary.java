/*
 * Left out of the build (README): the kind that R8 merged into app.permission.LayoutAdjustListener from Material's
 * SnackbarContentLayout under renamed names; no app file builds it.
 */
package app.permission;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.snackbar.SnackbarContentLayout;

import snackbarsupport.LayoutListenerRunnable;

final class LayoutAdjustListenerLibrary {
	static void onGlobalLayout(ViewTreeObserver.OnGlobalLayoutListener listener, Object $emptySpaceAbove) {
				SnackbarContentLayout layout = (SnackbarContentLayout) $emptySpaceAbove;
				// Unregistered before anything else, so the post below runs at most once per
				// registration.
				layout.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
				if (layout.f != null) {
					View actionView = layout.c_3;
					if (actionView != null && actionView.getVisibility() == View.VISIBLE) {
						layout.f.post(new LayoutListenerRunnable(listener));
					}
				}
				return;
	}
}
