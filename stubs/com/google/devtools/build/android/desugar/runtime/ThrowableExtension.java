// Stand-in for the desugaring runtime's ThrowableExtension (short names as the code calls them): prints the stack trace, written from the callers in this project.
package com.google.devtools.build.android.desugar.runtime;

/**
 * printStackTrace and its short alias a both print the throwable's stack trace.
 */
public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }

    public static void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
