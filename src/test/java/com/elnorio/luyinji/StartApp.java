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
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import backend.Backend;

/**
 * The host that starts the app (not a test; Surefire's patterns skip it). Run as
 * mvn -q test -Dtest=StartApp [-Dactivity=.ui.activity.SplashActivity] [-Dextras=key=value,key=int:1]
 *     [-Dsteps="click:tv_ok;type:et_search=text;item:lv_note=0;back;wait:1500"]
 * After each step it prints the visible views, toasts, dialogs and started screens, and writes
 * target/start/NN.png. The app talks to the replacement backend (stubs/server), which prints the SMS
 * codes it sends; wait:ms also waits that long for its answers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {WavHost.Player.class, WavHost.Extractor.class})
public class StartApp {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;
    private int toasts;

    @Test
    public void run() throws Exception {
        LYJPreference.Instance().putString("server_url", Backend.get().url("luyinji/"));
        LYJPreference.Instance().putString("trans_api_url", Backend.get().url("fanyi/api/trans/vip/translate"));
        LYJPreference.Instance().putString("baidu_token_url", Backend.get().url("baidu/oauth/2.0/token"));
        LYJPreference.Instance().putString("baidu_asr_url", Backend.get().url("baidu/server_api"));
        String name = System.getProperty("activity", "");
        Intent intent = new Intent();
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            name = found.get(0).activityInfo.name;
            System.out.println("launcher: " + name);
        } else if (name.startsWith(".")) {
            name = "com.elnorio.luyinji" + name;
        }
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
                if (value.startsWith("int:")) intent.putExtra(key, Integer.parseInt(value.substring(4)));
                else if (value.startsWith("bool:")) intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
                else if (value.startsWith("audio:")) { // a recording of that many ms, which the player's shadow plays
                    int ms = Integer.parseInt(value.substring(6));
                    intent.putExtra(key, AudioTest.recording("录音", ms));
                    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(ms, 0));
                }
                else intent.putExtra(key, value);
            }
        }
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        // the user allows what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication()
                .getPackageManager().getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                        android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        if (!open(intent)) return;
        report("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty() || stack.isEmpty()) continue;
            act(step);
            report(step);
        }
    }

    private boolean open(Intent intent) {
        String cls = intent.getComponent().getClassName();
        try {
            Class<? extends Activity> type = Class.forName(cls).asSubclass(Activity.class);
            if (!stack.isEmpty()) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(type, intent).setup());
            return true;
        } catch (ClassNotFoundException e) {
            System.out.println(cls + " is not in the build yet");
            return false;
        }
    }

    private void act(String step) throws InterruptedException {
        Activity top = stack.peek().get();
        String[] parts = step.split(":", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        View root = root(top);
        switch (parts[0]) {
            case "click":
                find(root, arg).performClick();
                break;
            case "type": {
                String[] kv = arg.split("=", 2);
                EditText edit = (EditText) find(root, kv[0]);
                edit.setText(kv[1]);
                edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
                break;
            }
            case "item": {
                String[] kv = arg.split("=", 2);
                int position = Integer.parseInt(kv[1]);
                if (find(root, kv[0]) instanceof RecyclerView) {
                    ((RecyclerView) find(root, kv[0])).findViewHolderForAdapterPosition(position).itemView.performClick();
                    break;
                }
                AdapterView<?> list = (AdapterView<?>) find(root, kv[0]);
                list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                        list.getItemIdAtPosition(position));
                break;
            }
            case "back":
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
                else top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                if (dialog == null || !dialog.isShowing()) top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "wait":
                Thread.sleep(Long.parseLong(arg));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
                break;
            default:
                System.out.println("unknown step " + step);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(top).getNextStartedActivity();
        while (next != null) {
            System.out.println("started: " + next + " extras=" + next.getExtras());
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(top.getPackageName())) {
                open(next);
            }
            next = shadowOf(top).getNextStartedActivity();
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> controller = stack.pop();
            Activity done = controller.get();
            System.out.println("finished: " + done.getClass().getName());
            controller.pause().stop().destroy();
            if (!stack.isEmpty()) {
                try {
                    shadowOf(stack.peek().get()).receiveResult(done.getIntent(),
                            shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without asking for a result
                }
                stack.peek().restart().resume();
            }
        }
    }

    private View root(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    private View find(View root, String idName) {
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
        print(top.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            System.out.println("dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            toasts = ShadowToast.shownToastCount();
        }
        screenshot(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView());
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                // an id made in code
            }
        }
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
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
