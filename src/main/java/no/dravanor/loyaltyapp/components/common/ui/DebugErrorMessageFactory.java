/*
 * Builds a multi-line debug text: the exception's class name, its message, then at most
 * stackTraceLimit stack frames, each on its own line.
 */
package no.dravanor.loyaltyapp.components.common.ui;

public class DebugErrorMessageFactory implements ErrorMessageFactory {

    private final int stackTraceLimit;

    public DebugErrorMessageFactory(int stackTraceLimit) {
        this.stackTraceLimit = stackTraceLimit;
    }

    @Override
    public String getMessage(Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        sb.append(throwable.getClass().getCanonicalName()).append("\n");
        // A null message is appended as the text null. Example: a limit of 3 on a ten-frame trace
        // gives two header lines plus three frame lines.
        sb.append(throwable.getMessage()).append("\n");
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // The limit is an upper bound; shorter stack traces are printed whole
        for (int i = 0; i < stackTraceLimit && i < stackTrace.length; i++) {
            sb.append(stackTrace[i].toString()).append("\n");
        }
        return sb.toString();
    }
}
