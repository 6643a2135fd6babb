/*
 * Runs the StartAppRun test class through JUnitCore and prints the trace of every failure. It then
 * ends the process with exit code 0 on success and 1 otherwise.
 */
package com.zaltevio.books;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (see README): runs StartAppRun, which brings the app up under Robolectric.
 * Robolectric leaves threads behind, so the program ends itself.
 */
public class StartApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartAppRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
