/*
 * Defers one of four navigation-adapter calls on a page object until call() runs: kind 0 uses g, 1
 * uses f, 2 uses c, and any other value uses b.
 */
package androidx.webkit.internal;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.WebViewPageBoundaryInterface;

public final class b_2 implements Callable {
    public final int a;
    public final WebViewPageBoundaryInterface b;

    public b_2(WebViewPageBoundaryInterface page, int kind) {
        this.b = page;
        this.a = kind;
    }

    @Override
    public final Object call() {
        switch (this.a) {
            default: {
                return WebNavigationClientAdapter.b(this.b);
            }
            case 1: {
                return WebNavigationClientAdapter.f(this.b);
            }
            case 2: {
                return WebNavigationClientAdapter.c(this.b);
            }
            // Kind 0 has no body of its own and leaves the switch to reach the call below.
            case 0: 
        }
        return WebNavigationClientAdapter.g(this.b);
    }
}
