/*
 * Turns any throwable into an IntegrityFailure, passing the original throwable along in both
 * branches: an IntegrityApiError is mapped through the IntegrityFailure.byCode table by its status
 * code, and everything else becomes UNKNOWN with a fixed message.
 */
package errors;

import integrity.IntegrityApiError;

import java.util.Map;

public abstract class ErrorMapper {
    public static IntegrityFailure fromThrowable(Throwable error) {
        if (error instanceof IntegrityApiError) {
            IntegrityApiError integrityError = (IntegrityApiError) error;
            ErrorCode code = (ErrorCode) ((Map) IntegrityFailure.byCode).get(Integer.valueOf(integrityError.status.code));
            // A status code missing from the table gives null here, so it falls back to UNKNOWN.
            if (code == null) {
                code = ErrorCode.UNKNOWN;
            }
            String message = error.getMessage();
            // A null message is replaced so the failure always carries text.
            if (message == null) {
                message = "Integrity error occurred";
            }
            return new IntegrityFailure(code, message, error);
        }

        return new IntegrityFailure(ErrorCode.UNKNOWN, "An unknown error occurred", error);
    }
}
