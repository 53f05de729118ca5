/*
 * A zero-argument callback that passes its stored string to onAction and returns Unit. Kind 0,
 * kind 1 and every other kind make the same call, so kind changes nothing about what happens.
 */
package app.ui.compose2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ClickAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Function1 onAction;
    public final String argument;

    public ClickAction(int kind, String argument, Function1 onAction) {
        this.kind = kind;
        this.onAction = onAction;
        this.argument = argument;
    }

    @Override
	public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onAction.invoke(this.argument);
                return Unit.INSTANCE;
            case 1:
                this.onAction.invoke(this.argument);
                return Unit.INSTANCE;
            default:
                this.onAction.invoke(this.argument);
                return Unit.INSTANCE;
        }
    }
}
