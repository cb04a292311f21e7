package host;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.HashMap;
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
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    System.out.println("> " + line);
                    try {
                        perform(host, withCodes(line, backend));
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
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{code:(\\d+)}").matcher(line);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, String.valueOf(backend.codeFor(m.group(1))));
        }
        return m.appendTail(out).toString();
    }

    private static void perform(Host host, String line) throws Exception {
        String[] parts = line.split(" ", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "type": {
                String[] field = arg.split(" ", 2);
                host.type(field[0], field.length > 1 ? field[1] : "");
                host.run(300);
                break;
            }
            case "click":
                host.click(arg);
                host.run(1000);
                break;
            case "back":
                host.back();
                host.run(500);
                break;
            case "wait":
                host.run(Long.parseLong(arg));
                break;
            case "show":
                System.out.print(host.show());
                break;
            case "shot":
                host.shot(arg);
                System.out.println("saved " + arg);
                break;
            case "push": {
                Map<String, String> data = new HashMap<>();
                for (String pair : arg.split(" ")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) data.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
                host.push(data);
                host.run(1000);
                break;
            }
            default:
                System.out.println("! unknown action: " + parts[0]);
        }
    }
}
