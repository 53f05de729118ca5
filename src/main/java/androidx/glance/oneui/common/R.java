package androidx.glance.oneui.common;

public final class R {

    public static final class bool {
        public static int is_sw_over_360_dp = 2131034118;

        private bool() {
        }
    }

    private R() {
    }
}
