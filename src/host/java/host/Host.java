package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.welmevan.mytvshow.di.module.ApplicationModule;
import com.welmevan.mytvshow.service.fcm.MyFirebaseMessagingService;
import com.welmevan.mytvshow.ui.festivalquiz.FestivalQuizActivity;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraAdapter;
import com.welmevan.mytvshow.ui.quiz.QuizBarandeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.backend.BackendServer;
import standin.soap.BillingSoapServer;

/**
 * The host's part, under Robolectric: starts the app's launcher activity, starts each activity the
 * app asks for (handing results back to the one that asked), and carries out a user's actions.
 * The device values are the host's to set, as a real phone has them.
 */
public class Host {

    /**
     * One running activity, with the request code it was started for (-1: no result wanted) and
     * whether another app started it (its result goes back to that app).
     */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        final boolean fromOutside;

        Entry(ActivityController<? extends Activity> controller, int requestCode, boolean fromOutside) {
            this.controller = controller;
            this.requestCode = requestCode;
            this.fromOutside = fromOutside;
        }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();
    private final List<Intent> outside = new ArrayList<>();
    /** How many of the intents for other apps show has listed; results it has not listed yet. */
    private int outsideShown;
    private final List<String> outsideResults = new ArrayList<>();
    private final Bitmap frame = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    public Host() {
        setDeviceValues();
    }

    /** Starts the stand-ins on this machine and points the addresses the app names at them. */
    public static void useStandIns(BackendServer backend, BillingSoapServer billing) throws IOException {
        String url = backend.start(0);
        System.setProperty(ApplicationModule.API_URL_SETTING, url);
        System.setProperty(ApplicationModule.MEDIA_URL_SETTING, url.substring(0, url.length() - 1));
        System.setProperty(ExtraAdapter.FESTIVAL_ANIMATION_URL_SETTING, url + "static/festivals.json");
        System.setProperty("ikpay.service.url", billing.start(0));
    }

    /** A phone's identity, as a real device reports it. */
    private static void setDeviceValues() {
        // The phone's screen, in dp (its density stays Robolectric's default).
        RuntimeEnvironment.setQualifiers("+w411dp-h891dp");
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setModel("SM-A505F");
        ShadowBuild.setDevice("a50");
        ShadowBuild.setProduct("a50dd");
        ShadowBuild.setHardware("exynos9610");
        ShadowBuild.setFingerprint("samsung/a50dd/a50:11/RP1A.200720.012/A505FDDU9CUI2:user/release-keys");
        ShadowBuild.setTags("release-keys");
        ShadowBuild.setSerial("R58M61ABCDE");
        ShadowSystemProperties.override("ro.serialno", "R58M61ABCDE");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "8c1f4a2be93d7c05");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        // As on a phone, the external storage root holds the apps' external files folders.
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getTempDirectory().createIfNotExists("external-files"));
        // Every video the app opens plays as a minute-long clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Starts the app the way the launcher does. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            intent.setClassName(app, "com.welmevan.mytvshow.ui.splash.SplashActivity");
        }
        return start(intent, -1);
    }

    /** Starts an activity by intent, as another app or the system would. */
    public Activity start(Intent intent, int requestCode) {
        return start(intent, requestCode, false);
    }

    /**
     * Starts an activity of this app for another app, which waits for its result: the result is
     * listed by show once the activity finishes.
     */
    public Activity startForOutside(Intent intent) {
        return start(intent, -1, true);
    }

    private Activity start(Intent intent, int requestCode, boolean fromOutside) {
        Activity top = top();
        if (top != null && !top.isFinishing()) {
            stack.peek().controller.pause();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.push(new Entry(controller, requestCode, fromOutside));
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** Intents for other apps (a browser, a share chooser, an installer), in order. */
    public List<Intent> outsideIntents() {
        return outside;
    }

    /** Runs the app for about this long: the main thread's messages, background work, navigation. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        do {
            sleep(10);
            long now = System.currentTimeMillis();
            // The app's clock follows real time, but no faster than 100 ms a step: a slow step (a
            // screen being built) must not make timers fire before the work they wait for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, Math.min(100, now - last))));
            last = now;
            navigate();
            // On the quiz screens frames come with the clock, as on a phone: Robolectric's default
            // draws the next frame at once and moves the clock on for it, so the countdown's pulse
            // would run the 30 seconds out at once.
            ShadowChoreographer.setPaused(top() instanceof QuizBarandeActivity || top() instanceof FestivalQuizActivity);
            drawFrame();
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Draws the top screen as the display would: views that move on draw (a drawer sliding open,
     * a scroller settling) advance only then.
     */
    private void drawFrame() {
        Activity top = top();
        if (top != null && !top.isFinishing()) {
            top.getWindow().getDecorView().draw(new Canvas(frame));
        }
    }

    /** Moves the app's clock on at once, running what falls due (animations, timers). */
    public void advance(long millis) {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - done)));
            navigate();
        }
    }

    /** Runs the app until the condition holds; fails after the timeout. */
    public void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; screen: " + show());
            }
            run(50);
        }
    }

    /** Runs until the given screen is on top. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T waitFor(Class<T> type, long timeoutMillis) {
        waitUntil(() -> type.isInstance(top()), timeoutMillis);
        return (T) top();
    }

    /** Starts what the app asked for and closes what it finished, handing results back. */
    private void navigate() {
        boolean moved = true;
        while (moved) {
            moved = false;
            Activity top = top();
            if (top == null) return;
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            Intent plain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Intent intent = next != null ? next.intent : plain;
            if (intent != null) {
                int requestCode = next != null ? next.requestCode : -1;
                if (intent.getComponent() == null) {
                    Intent resolved = resolve(intent);
                    if (resolved == null) {
                        outside.add(intent);
                        moved = true;
                        continue;
                    }
                    intent = resolved;
                }
                start(intent, requestCode);
                moved = true;
                continue;
            }
            if (top.isFinishing()) {
                finishTop();
                moved = true;
            }
        }
    }

    private Intent resolve(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        if (intent.getPackage() != null && !app.getPackageName().equals(intent.getPackage())) return null;
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null
                || !app.getPackageName().equals(info.activityInfo.packageName)) {
            return null;
        }
        return new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    private void finishTop() {
        Entry done = stack.pop();
        Activity finished = done.controller.get();
        int resultCode = shadowOf(finished).getResultCode();
        Intent resultData = shadowOf(finished).getResultIntent();
        done.controller.pause();
        Activity parent = top();
        if (done.fromOutside) {
            outsideResults.add(finished.getClass().getSimpleName() + " returned " + resultCode
                    + (resultData == null ? "" : " " + resultData.getExtras()));
        }
        if (parent != null) {
            if (done.requestCode >= 0) {
                ReflectionHelpers.callInstanceMethod(Activity.class, parent, "onActivityResult",
                        ClassParameter.from(int.class, done.requestCode),
                        ClassParameter.from(int.class, resultCode),
                        ClassParameter.from(Intent.class, resultData));
            }
            if (!parent.isFinishing()) {
                stack.peek().controller.resume();
            }
        }
        done.controller.stop().destroy();
    }

    // ----- a user's actions -----

    /** Types text into the field with this id. */
    public void type(String id, String text) {
        if ("dialog".equals(id)) {
            typeInDialog(text);
            return;
        }
        View view = find(id);
        if (!(view instanceof EditText)) throw new IllegalArgumentException("no field " + id);
        ((EditText) view).setText(text);
        run(50);
    }

    /**
     * Clicks the view with this id name or this visible text (dialogs first): a row of a plain
     * list through the list's item click; else a menu item, else a posted notification.
     */
    public void click(String target) {
        View view = find(target);
        if (view == null) {
            Activity top = top();
            int id = idOf(target);
            if (top != null && id != 0 && shadowOf(top).clickMenuItem(id) || clickNotification(target)) {
                run(50);
                return;
            }
            throw new IllegalArgumentException("nothing to click: " + target + "\n" + show());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                run(50);
                return;
            }
            view = parent;
        }
        view.performClick();
        run(50);
    }

    /** Taps the notification with this title or text, as a user does in the notification shade. */
    private boolean clickNotification(String target) {
        NotificationManager manager = notificationManager();
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification notification = posted.getNotification();
            if (!target.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    && !target.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                continue;
            }
            try {
                notification.contentIntent.send();
            } catch (PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
            if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                manager.cancel(posted.getTag(), posted.getId());
            }
            return true;
        }
        return false;
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Taps the n-th button (from 1) of the row with this id, for buttons that show only an icon. */
    public void tap(String row, int n) {
        View view = find(row);
        List<View> buttons = new ArrayList<>();
        if (view instanceof ViewGroup) buttons((ViewGroup) view, buttons);
        if (n < 1 || n > buttons.size()) {
            throw new IllegalArgumentException(row + " has " + buttons.size() + " buttons on screen");
        }
        buttons.get(n - 1).performClick();
        run(50);
    }

    private void buttons(ViewGroup group, List<View> into) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.isClickable() && visibleArea(child) > 0) {
                into.add(child);
            } else if (child instanceof ViewGroup) {
                buttons((ViewGroup) child, into);
            }
        }
    }

    /** Swipes the pager with this id to its n-th page (from 1). */
    public void page(String id, int n) {
        View view = find(id);
        if (!(view instanceof ViewPager)) throw new IllegalArgumentException("no pager " + id);
        ((ViewPager) view).setCurrentItem(n - 1, false);
        run(50);
    }

    /** Picks the item with this text in the spinner with this id. */
    public void pick(String id, String item) {
        View view = find(id);
        if (!(view instanceof Spinner)) throw new IllegalArgumentException("no spinner " + id);
        Spinner spinner = (Spinner) view;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                run(50);
                return;
            }
        }
        throw new IllegalArgumentException("no item " + item + " in " + id);
    }

    /**
     * Scrolls until the view with this id or text is on screen, as a finger does: the scroll view
     * that holds it, else the lists on screen, half a list at a time, down and then up.
     */
    public void scroll(String target) {
        for (int direction : new int[] {1, -1}) {
            for (int step = 0; step < 200 && find(target) == null; step++) {
                View root = screen();
                View held = find(root, target, false);
                if (held != null) {
                    held.requestRectangleOnScreen(new Rect(0, 0, held.getWidth(), held.getHeight()), true);
                    run(50);
                    if (find(target) != null) return;
                }
                View list = scrollable(root, direction);
                if (list == null) break;
                if (list instanceof AbsListView) {
                    ((AbsListView) list).scrollListBy(direction * list.getHeight() / 2);
                } else {
                    list.scrollBy(0, direction * list.getHeight() / 2);
                }
                run(50);
            }
            if (find(target) != null) return;
        }
        throw new IllegalArgumentException("nothing scrolls to " + target + "\n" + show());
    }

    /** The topmost view on screen that can scroll in this direction. */
    private View scrollable(View view, int direction) {
        if (!view.isShown()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = scrollable(group.getChildAt(i), direction);
                if (found != null) return found;
            }
        }
        return visibleArea(view) > 0 && view.canScrollVertically(direction) ? view : null;
    }

    /** Types into the only field of the top dialog (fields made in code have no id). */
    public void typeInDialog(String text) {
        Dialog dialog = topDialog();
        List<View> fields = new ArrayList<>();
        if (dialog != null) collect(dialog.getWindow().getDecorView(), view -> view instanceof EditText, fields);
        if (fields.isEmpty()) throw new IllegalArgumentException("no field in a dialog\n" + show());
        ((EditText) fields.get(0)).setText(text);
        run(50);
    }

    /** Hands a data message to the app's messaging service, as the push service would. */
    public void push(Map<String, String> data) {
        MyFirebaseMessagingService service =
                Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        run(50);
    }

    /** Hands the app a new push token, as the push service does on a new install. */
    public void newToken(String token) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().a(token);
        run(50);
    }

    /** The back key: closes the top dialog, else goes back from the top screen. */
    public void back() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        run(50);
    }

    /**
     * The top screen's name and the texts on screen, dialogs too, the latest toast, the posted
     * notifications, and what went to other apps since the last time.
     */
    public String show() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("screen: ").append(top == null ? "none" : top.getClass().getSimpleName()).append('\n');
        if (top != null) texts(top.getWindow().getDecorView(), out, "  ");
        for (Dialog dialog : shownDialogs()) {
            out.append("dialog:\n");
            texts(dialog.getWindow().getDecorView(), out, "  ");
        }
        if (ShadowToast.getLatestToast() != null) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        for (StatusBarNotification posted : notificationManager().getActiveNotifications()) {
            Bundle extras = posted.getNotification().extras;
            out.append("notification: ").append(extras.getCharSequence(Notification.EXTRA_TITLE)).append(": ")
                    .append(extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        for (; outsideShown < outside.size(); outsideShown++) {
            out.append("to another app: ").append(describe(outside.get(outsideShown))).append('\n');
        }
        for (String result : outsideResults) {
            out.append("to the app that started it: ").append(result).append('\n');
        }
        outsideResults.clear();
        return out.toString();
    }

    /** What an intent for another app asks for: its action, data, type and text. */
    private static String describe(Intent intent) {
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            return "chooser \"" + intent.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\" for "
                    + (inner == null ? "nothing" : describe(inner));
        }
        StringBuilder out = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) out.append(' ').append(intent.getData());
        if (intent.getType() != null) out.append(' ').append(intent.getType());
        if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
            out.append(" text: ").append(intent.getStringExtra(Intent.EXTRA_TEXT));
        }
        return out.toString();
    }

    /** Every visible text on screen and in dialogs, in order. */
    public List<String> texts() {
        List<String> all = new ArrayList<>();
        int shown = outsideShown;
        List<String> results = new ArrayList<>(outsideResults);
        for (String line : show().split("\n")) {
            int at = line.indexOf(": ");
            if (line.startsWith("  ") && at >= 0) all.add(line.substring(at + 2));
        }
        outsideShown = shown;
        outsideResults.addAll(results);
        return all;
    }

    /** Draws the top screen (and a dialog over it) into a PNG file. */
    public void shot(String file) throws IOException {
        View decor = screen();
        int width = Math.max(1, decor.getWidth());
        int height = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** What the user looks at: the top dialog, else the top screen. */
    private View screen() {
        Dialog dialog = topDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The view on screen with this id name or this visible text (the top dialog first). */
    public View find(String target) {
        Dialog dialog = topDialog();
        View found = dialog != null ? find(dialog.getWindow().getDecorView(), target, true) : null;
        if (found == null && top() != null) found = find(top().getWindow().getDecorView(), target, true);
        return found;
    }

    /**
     * The shown view with this id name, else with this text; of several, the one most on screen
     * (a pager's neighbouring pages show only an edge). With onScreen, only views on screen count.
     */
    private View find(View root, String target, boolean onScreen) {
        int id = idOf(target);
        List<View> found = new ArrayList<>();
        if (id != 0) collect(root, view -> view.getId() == id, found);
        if (found.isEmpty()) {
            collect(root, view -> view instanceof TextView
                    && target.equals(String.valueOf(((TextView) view).getText()).trim()), found);
        }
        View best = null;
        int bestArea = onScreen ? 0 : -1;
        for (View view : found) {
            int area = visibleArea(view);
            if (area > bestArea) {
                best = view;
                bestArea = area;
            }
        }
        return best;
    }

    private void collect(View view, Predicate<View> matches, List<View> into) {
        if (!view.isShown()) return;
        if (matches.test(view)) into.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), matches, into);
        }
    }

    /** Whether at least half of the view is on screen (a neighbouring page's edge is not). */
    private static boolean mostlyOnScreen(View view) {
        int area = visibleArea(view);
        return area > 0 && area * 2 >= view.getWidth() * view.getHeight();
    }

    /** How much of the view is on screen, in pixels. */
    private static int visibleArea(View view) {
        Rect rect = new Rect();
        return view.getGlobalVisibleRect(rect) ? rect.width() * rect.height() : 0;
    }

    private int idOf(String name) {
        Application app = RuntimeEnvironment.getApplication();
        if (!name.matches("[A-Za-z_][A-Za-z0-9_]*")) return 0;
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private void texts(View view, StringBuilder out, String indent) {
        if (!view.isShown()) return;
        if (view instanceof TextView && mostlyOnScreen(view)) {
            CharSequence text = ((TextView) view).getText();
            if (view instanceof EditText && text.length() == 0 && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text != null && text.length() > 0) {
                out.append(indent).append(name(view)).append(": ").append(text).append('\n');
            }
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null && mostlyOnScreen(view)) {
            out.append(indent).append(name(view)).append(": page ").append(((ViewPager) view).getCurrentItem() + 1)
                    .append(" of ").append(((ViewPager) view).getAdapter().getCount()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out, indent);
        }
    }

    private static String name(View view) {
        if (view.getId() <= 0) return view.getClass().getSimpleName();
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }

    /**
     * Dialogs showing over the top screen (a covered screen's dialogs are hidden with its window,
     * a closed screen's go with it).
     */
    public List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            boolean hidden = context instanceof Activity && (context != top()
                    || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
            if (dialog.isShowing() && !hidden) shown.add(dialog);
        }
        return shown;
    }

    public Dialog topDialog() {
        List<Dialog> shown = shownDialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
