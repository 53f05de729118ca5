/*
 * A no-argument callback that turns off one screen feature for the fragment's activity: kind 0
 * disables the charge screen and any other kind the lock screen. Both return Unit.
 */
package app.permission;

import app.core4.AppUtils;

import kotlin.jvm.functions.Function0;

import com.samsung.sree.ui.SettingsDetailedFragment;

import kotlin.Unit;

public final class SettingsDetailedFragmentAction implements Function0 {
	public final int kind;
	public final SettingsDetailedFragment fragment;

	public SettingsDetailedFragmentAction(SettingsDetailedFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				AppUtils.setChargescreenEnabled(this.fragment.getActivity(), false);
				return Unit.INSTANCE;
			default:
				AppUtils.setLockscreenEnabled(this.fragment.getActivity(), false);
				return Unit.INSTANCE;
		}
	}
}
