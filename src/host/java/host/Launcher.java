package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Starts the app under Robolectric, its host here: README's start command runs this. The user's
 * actions come from the file named as the first argument, else from standard input, one a line:
 * type ID TEXT, click ID-OR-TEXT, back, wait MS, show, shot FILE.PNG, push KEY=VALUE ..., scroll
 * ID-OR-TEXT, page ID N, pick ID ITEM, tap ID N, token TOKEN, start CLASS KEY=VALUE ..., launch,
 * update [required] (README's table).
 */
public final class Launcher {

    private Launcher() {
    }

    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("host.actions", args[0]);
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
