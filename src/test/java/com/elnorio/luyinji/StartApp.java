/*
 * Drives the app from a script of steps. Screens sit on a stack of activity controllers, and each
 * step acts on the topmost window of the top screen. After each step, follow() runs the main
 * looper and pushes screens the app started. It parks camera and picker requests in pending until
 * a file: or back step answers them. It also pops finished screens and hands their results to the
 * screen below. report() then prints the view tree of every window and saves a screenshot. The
 * System.out wrapper installed first catches SMS codes so a later sms: step can type them.
 */
package com.elnorio.luyinji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.record.WavHost;
import com.elnorio.luyinji.ui.audio.AudioTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import backend.Backend;

/**
 * The host that starts the app (not a test; Surefire's patterns skip it). Run as
 * mvn -q test -Dtest=StartApp [-Dactivity=.ui.activity.SplashActivity] [-Dextras=key=value,key=int:1]
 *     [-Dsteps="click:tv_ok;type:et_search=text;item:lv_note=0;back;wait:1500"]
 * (and sms:, touch:, file:, open:, as README tells).
 * After each step it prints the visible views, toasts, dialogs, popups and started screens, and writes
 * target/start/NN.png. The app talks to the replacement backend (stubs/server), which prints the SMS
 * codes it sends (sms:id types the last one); wait:ms also waits that long for its answers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {WavHost.Player.class, WavHost.Extractor.class})
public class StartApp {
    // The top of the stack is the screen that steps act on. open() pauses and stops the old top
    // before pushing, and follow() pops finished screens and resumes the one beneath.
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    // Counter for screenshot file names, advanced once per saved image.
    private int shot;
    // Number of toasts already reported, so each report prints a toast only if one appeared since
    // the previous report.
    private int toasts;
    /** The last SMS code that the backend printed, as the user reads it off the phone. */
    private volatile String sms;
    /** A request to another app (camera, album, file picker) that the screen waits for, and that screen. */
    private Intent pending;
    private Activity requester;

    @Test
    public void run() throws Exception {
        // The wrapper is installed before any request is made, so no code line is missed. The last
        // word of the line is kept: "SMS to user 1234" stores "1234". The field is volatile so a
        // write made on another thread is seen by the test thread.
        System.setOut(new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                if (line.startsWith("SMS to ")) sms = line.substring(line.lastIndexOf(' ') + 1);
                super.println(line);
            }
        });
        // Every server address setting points at the local backend before the first screen is
        // built, so its first requests already go there.
        LYJPreference.Instance().putString("server_url", Backend.get().url("luyinji/"));
        LYJPreference.Instance().putString("trans_api_url", Backend.get().url("fanyi/api/trans/vip/translate"));
        LYJPreference.Instance().putString("baidu_token_url", Backend.get().url("baidu/oauth/2.0/token"));
        LYJPreference.Instance().putString("baidu_asr_url", Backend.get().url("baidu/server_api"));
        // the user allows what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication()
                .getPackageManager().getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                        android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // A screen class that is not in the build ends the run quietly instead of failing it.
        if (!open(intent(System.getProperty("activity", ""), System.getProperty("extras", "")))) return;
        // Following before the first report means a first screen that starts another one or
        // finishes at once is already handled.
        follow();
        report("start");
        // An empty steps property splits into one empty string, which is skipped. Once every
        // screen has finished, the remaining steps are skipped as well.
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty() || stack.isEmpty()) continue;
            act(step);
            report(step);
        }
    }

    /** The intent of the activity of that name (the launcher's when empty) with extras key=value,... */
    private Intent intent(String name, String extras) throws Exception {
        Intent intent = new Intent();
        // With no name, the first activity of this package that answers MAIN with the LAUNCHER
        // category is used.
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            name = found.get(0).activityInfo.name;
            System.out.println("launcher: " + name);
        } else if (name.startsWith(".")) {
            // A leading dot is relative to the app package, so ".ui.activity.SplashActivity"
            // becomes a full class name.
            name = "com.elnorio.luyinji" + name;
        }
        // Each comma-separated entry is split at its first '=', so the value may itself contain
        // '='. Entries without '=' are ignored, as is the single empty entry from an empty string.
        // For example, "n=int:1" puts Integer 1, "f=bool:true" puts boolean true, and any other
        // value is put as a String.
        for (String extra : extras.split(",")) {
            if (extra.contains("=")) {
                String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
                if (value.startsWith("int:")) intent.putExtra(key, Integer.parseInt(value.substring(4)));
                else if (value.startsWith("bool:")) intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
                else if (value.startsWith("audio:")) { // a recording of that many ms, which the player's shadow plays
                    int ms = Integer.parseInt(value.substring(6));
                    // The recording's name is the key plus the current audio map size, so repeated
                    // audio extras get distinct names. From then on, every shadowed player reports
                    // ms as its duration, with no preparation delay.
                    intent.putExtra(key, AudioTest.recording(key + App.audioMap.size(), ms));
                    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(ms, 0));
                }
                else intent.putExtra(key, value);
            }
        }
        return intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
    }

    private boolean open(Intent intent) {
        String cls = intent.getComponent().getClassName();
        try {
            Class<? extends Activity> type = Class.forName(cls).asSubclass(Activity.class);
            // The current top is paused and stopped before the new screen is set up, as when one
            // screen covers another. setup() then takes the new one through create, start and
            // resume.
            if (!stack.isEmpty()) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(type, intent).setup());
            return true;
        } catch (ClassNotFoundException e) {
            System.out.println(cls + " is not in the build yet");
            return false;
        }
    }

    private void act(String step) throws Exception {
        Activity top = stack.peek().get();
        // The step is split at the first colon only, so a file path containing colons stays whole.
        // A bare word such as back gets an empty argument.
        String[] parts = step.split(":", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        // Steps act on the topmost window, so a dialog or popup shown over the screen receives
        // clicks and keys instead of the screen under it.
        View root = root(top);
        switch (parts[0]) {
            case "click":
                find(root, arg).performClick();
                break;
            case "sms": // the code that the backend last sent, typed as the user reads it
                // For example, "sms:et_code" becomes "et_code=1234" and is then handled as a type
                // step.
                arg += "=" + sms;
                // fall through
            case "type": {
                String[] kv = arg.split("=", 2);
                EditText edit = (EditText) find(root, kv[0]);
                edit.setText(kv[1]);
                // The Done editor action is sent after the text is set, so screens that act on the
                // keyboard's done key respond as they would to a user.
                edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
                break;
            }
            case "item": {
                String[] kv = arg.split("=", 2);
                int position = Integer.parseInt(kv[1]);
                // A RecyclerView item is clicked through the holder bound at that adapter
                // position. Otherwise the AdapterView receives an item click with the child at
                // position minus the first visible position, so the given position counts from the
                // start of the list.
                if (find(root, kv[0]) instanceof RecyclerView) {
                    ((RecyclerView) find(root, kv[0])).findViewHolderForAdapterPosition(position).itemView.performClick();
                    break;
                }
                AdapterView<?> list = (AdapterView<?>) find(root, kv[0]);
                list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                        list.getItemIdAtPosition(position));
                break;
            }
            case "touch": { // a press and a release on the view, or on its text where the words stand
                String[] kv = arg.split("=", 2);
                View view = find(root, kv[0]);
                // Without a text argument, the touch lands at the view's center.
                float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
                if (kv.length > 1) {
                    TextView text = (TextView) view;
                    Layout layout = text.getLayout();
                    // This is the offset of the middle character of the first occurrence of the
                    // text. For example, "see terms" with "terms" at index 4 gives 4 + 5/2 = 6. x
                    // and y become that character's horizontal position and its line's vertical
                    // middle, each shifted by the padding.
                    int at = text.getText().toString().indexOf(kv[1]) + kv[1].length() / 2, line = layout.getLineForOffset(at);
                    x = text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
                    y = text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
                }
                long now = SystemClock.uptimeMillis();
                // Down and up share one down time and are 100 ms apart, which makes a short tap
                // rather than a long press.
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
                break;
            }
            case "file": { // the other app hands back that file: the camera writes it to EXTRA_OUTPUT, a picker gives its Uri
                if (pending == null) throw new IllegalStateException("no request to another app is waiting");
                Intent data = null;
                // The camera returns no data intent: the photo is copied into the Uri that the
                // screen put in EXTRA_OUTPUT. A picker instead returns an intent whose data is the
                // path as a file Uri.
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(pending.getAction())) {
                    try (OutputStream out = top.getContentResolver().openOutputStream(pending.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                        Files.copy(Paths.get(arg), out);
                    }
                } else {
                    data = new Intent().setData(Uri.fromFile(new File(arg)));
                }
                // The result goes to the screen that made the request, which need not be the
                // current top.
                shadowOf(requester).receiveResult(pending, Activity.RESULT_OK, data);
                pending = null;
                break;
            }
            case "back":
                // This back only closes the other app. The screen itself receives no key.
                if (pending != null) { // the user cancels the other app
                    shadowOf(requester).receiveResult(pending, Activity.RESULT_CANCELED, null);
                    pending = null;
                    break;
                }
                // Down and then up, like a hardware key, sent to the topmost window so a dialog or
                // popup over the screen handles it first.
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "open": // a screen started by its intent, as the launcher or the host starts it
                // The part after '?' uses the extras syntax of -Dextras, for example
                // "open:.SomeActivity?id=int:3".
                open(intent(arg.split("\\?", 2)[0], arg.contains("?") ? arg.substring(arg.indexOf('?') + 1) : ""));
                break;
            case "wait":
                // Real time passes first so the backend's answers can arrive from their threads.
                // Then the main looper's clock moves on by the same span, so messages delayed into
                // that window run.
                Thread.sleep(Long.parseLong(arg));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
                break;
            default:
                System.out.println("unknown step " + step);
        }
        // Every step ends in follow(), so screens the step started or finished are already on the
        // stack when report() runs.
        follow();
    }

    /** Follows the screens that were started and closed; a request to another app waits for file: or back. */
    private void follow() {
        // Idling first lets messages posted by the step run, such as a startActivity made from a
        // handler.
        shadowOf(Looper.getMainLooper()).idle();
        Activity top = stack.peek().get();
        // Started intents are read from the screen that was on top when follow() began, even after
        // open() pushes others within this loop.
        Intent next = shadowOf(top).getNextStartedActivity();
        while (next != null) {
            System.out.println("started: " + next + " extras=" + next.getExtras());
            // Only intents that name a component in the app's own package become new screens.
            // Camera and picker actions wait as pending, and anything else is only printed.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(top.getPackageName())) {
                open(next);
            } else if (Arrays.asList(MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT).contains(next.getAction())) {
                pending = next;
                requester = stack.peek().get();
            }
            next = shadowOf(top).getNextStartedActivity();
        }
        // Every finished screen on top is popped, so a chain of finishes unwinds in one call.
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> controller = stack.pop();
            Activity done = controller.get();
            System.out.println("finished: " + done.getClass().getName());
            controller.pause().stop().destroy();
            if (!stack.isEmpty()) {
                try {
                    // The finished screen's result code and result intent are delivered to the
                    // screen now on top, matched by the intent that started it.
                    shadowOf(stack.peek().get()).receiveResult(done.getIntent(),
                            shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without asking for a result
                }
                // The uncovered screen is restarted and resumed, as when the user returns to it.
                stack.peek().restart().resume();
            }
        }
    }

    /** The screen's window, then the dialogs and popups shown over it in the order they were shown. */
    private List<View> windows(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // A window is kept when it is shown, is not the screen itself, and either has this
        // activity's token in its layout params or belongs to the screen's window token. Windows
        // of other screens are dropped.
        windows.removeIf(window -> window == screen || !window.isShown()
                || ((WindowManager.LayoutParams) window.getLayoutParams()).token != activity.getActivityToken()
                && window.getApplicationWindowToken() != screen.getWindowToken());
        // The screen is inserted first, so index 0 is always the activity window and the last
        // index is the topmost window.
        windows.add(0, screen);
        return windows;
    }

    private View root(Activity activity) {
        List<View> windows = windows(activity);
        return windows.get(windows.size() - 1);
    }

    private View find(View root, String idName) {
        // Ids are looked up by resource name in the app package, and getIdentifier gives 0 for an
        // unknown name. The search covers only the given window, not the windows under it.
        int id = root.getResources().getIdentifier(idName, "id", "com.elnorio.luyinji");
        View view = root.findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " on screen");
        return view;
    }

    private void report(String step) throws Exception {
        System.out.println("== " + step);
        if (stack.isEmpty()) {
            System.out.println("(no screen left)");
            return;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // one frame: the views lay out
        Activity top = stack.peek().get();
        System.out.println("screen: " + top.getClass().getName());
        List<View> windows = windows(top);
        print(windows.get(0), "");
        // Each window after the screen is labelled with its Dialog class if it is the decor view
        // of a shown dialog; otherwise it is labelled a popup.
        for (View window : windows.subList(1, windows.size())) {
            String name = "popup";
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.getWindow().peekDecorView() == window) name = "dialog: " + dialog.getClass().getName();
            }
            System.out.println(name);
            print(window, "");
        }
        // Only the latest toast's text is printed, even if several were shown since the last
        // report.
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            toasts = ShadowToast.shownToastCount();
        }
        // Only the topmost window is captured, so a shown dialog appears without the screen
        // beneath it.
        screenshot(windows.get(windows.size() - 1));
    }

    private void print(View view, String indent) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                // an id made in code
            }
        }
        // For example, a child at depth one prints as `  TextView #tv_ok "OK"`, with two more
        // spaces of indent for each level.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private void screenshot(View view) throws Exception {
        // A window that has not been laid out has zero size and is skipped, because a bitmap
        // cannot have zero size. The shot counter is not advanced in that case.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap is filled with white first so transparent parts of the window come out white
        // in the PNG.
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        // Two-digit names from the counter: the first saved image is 00.png and the third is
        // 02.png.
        File file = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
