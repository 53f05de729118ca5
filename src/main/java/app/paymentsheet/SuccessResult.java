/*
 * Stateless success result named "success". One shared instance is offered, and every instance is
 * equal to it and has the same constant hash code.
 */
package app.paymentsheet;

public final class SuccessResult implements ResultStatus {
    public static final SuccessResult instance = new SuccessResult();

    @Override
    public final String getStatusName() {
        return "success";
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof SuccessResult;
        }
        return true;
    }

    public final int hashCode() {
        return 1616357393;
    }

    public final String toString() {
        return "Success";
    }
}
