package host;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.backend.BackendServer;
import standin.soap.BillingSoapServer;

/**
 * One run of the app for a user: starts the backend stand-in on this machine, points the app at
 * it, starts the app and carries out the user's actions, printing what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {

    @Test
    public void run() throws Exception {
        BackendServer backend = new BackendServer();
        BillingSoapServer billing = new BillingSoapServer();
        // The addresses go into system properties before the Host is built and the app launched,
        // so they are set by the time the app starts.
        Host.useStandIns(backend, billing);
        System.out.println("backend stand-in at " + backend.getBaseUrl());
        Host host = new Host();
        try {
            host.launch();
            host.run(1500);
            System.out.print(host.show());
            String actions = System.getProperty("host.actions");
            try (BufferedReader in = new BufferedReader(actions != null
                    ? new FileReader(actions) : new InputStreamReader(System.in))) {
                String line;
                while ((line = in.readLine()) != null) {
                    line = line.trim();
                    // Blank lines and lines starting with # are skipped without being echoed.
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    System.out.println("> " + line);
                    try {
                        // A RuntimeException from one action, such as a missing view or a bad
                        // number, prints "! " with its message and the next line still runs;
                        // checked exceptions, such as an IOException from shot, end the session
                        // and fail the test.
                        perform(host, backend, withCodes(line, backend));
                    } catch (RuntimeException e) {
                        System.out.println("! " + e.getMessage());
                    }
                }
            }
        } finally {
            backend.stop();
            billing.stop();
        }
    }

    /** "{code:PHONE}" stands for the login code the stand-in issued to that phone. */
    private static String withCodes(String line, BackendServer backend) {
        // For example, "type code {code:123}" becomes "type code " followed by whatever
        // backend.codeFor("123") returns; every placeholder on the line is replaced.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{code:(\\d+)}").matcher(line);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, String.valueOf(backend.codeFor(m.group(1))));
        }
        return m.appendTail(out).toString();
    }

    private static void perform(Host host, BackendServer backend, String line) throws Exception {
        // For "type phone 0912 345", parts[0] is "type", arg is "phone 0912 345", target[0] is
        // "phone" and rest is "0912 345"; click and scroll use the whole of arg, so targets may
        // contain spaces.
        String[] parts = line.split(" ", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        // The view or class the action names, and what follows it.
        String[] target = arg.split(" ", 2);
        String rest = target.length > 1 ? target[1].trim() : "";
        switch (parts[0]) {
            case "type":
                host.type(target[0], rest);
                host.run(300);
                break;
            case "click":
                host.click(arg);
                host.run(1000);
                break;
            case "back":
                host.back();
                host.run(500);
                break;
            case "wait":
                // A missing or non-numeric duration throws NumberFormatException, which is
                // reported with "! ".
                host.run(Long.parseLong(arg));
                break;
            case "show":
                System.out.print(host.show());
                break;
            case "shot":
                host.shot(arg);
                System.out.println("saved " + arg);
                break;
            case "scroll":
                host.scroll(arg);
                host.run(300);
                break;
            case "page":
                host.page(target[0], Integer.parseInt(rest));
                host.run(1000);
                break;
            case "pick":
                host.pick(target[0], rest);
                host.run(500);
                break;
            case "tap":
                host.tap(target[0], Integer.parseInt(rest));
                host.run(1000);
                break;
            case "launch":
                host.launch();
                host.run(1500);
                break;
            case "update":
                // The stand-in offers a newer version than the app's from now on.
                backend.appVersionCode = 40;
                // "update required" makes the update required; "update" alone or any other word
                // makes it optional.
                backend.updateRequired = "required".equals(arg);
                break;
            case "token":
                host.newToken(arg);
                host.run(1000);
                break;
            case "start": {
                // target[0] is used as the full class name inside the app's package, and every
                // extra is put as a String.
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), target[0]);
                for (Map.Entry<String, String> extra : pairs(rest.split(" ")).entrySet()) {
                    intent.putExtra(extra.getKey(), extra.getValue());
                }
                host.startForOutside(intent);
                host.run(1500);
                break;
            }
            case "push":
                host.push(pairs(arg.split(" ")));
                host.run(1000);
                break;
            default:
                System.out.println("! unknown action: " + parts[0]);
        }
    }

    /** The key=value words, in order; a word without "=" goes on the value before it. */
    private static Map<String, String> pairs(String[] words) {
        Map<String, String> pairs = new LinkedHashMap<>();
        String key = null;
        for (String word : words) {
            int eq = word.indexOf('=');
            if (eq > 0) {
                key = word.substring(0, eq);
                pairs.put(key, word.substring(eq + 1));
            } else if (key != null) {
                // For example, "title=Hello there id=7" gives {title="Hello there", id="7"}; words
                // before the first key are dropped, a word starting with "=" counts as a
                // continuation, and a repeated key replaces its value but keeps its first
                // position.
                pairs.put(key, pairs.get(key) + " " + word);
            }
        }
        return pairs;
    }
}
