package app.ui.compose2;

import kotlin.jvm.functions.Function1;

import wr.c0_2;

/**
 * Zero-argument action that hands argument to onAction.
 */
public final class ClickAction implements ms.a_2 {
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
        // Every kind takes the same path, so kind changes nothing here. A null onAction throws
        // whatever the kind.
        switch (this.kind) {
            case 0:
                this.onAction.invoke(this.argument);
                return c0_2.a;
            case 1:
                this.onAction.invoke(this.argument);
                return c0_2.a;
            default:
                this.onAction.invoke(this.argument);
                return c0_2.a;
        }
    }
}
