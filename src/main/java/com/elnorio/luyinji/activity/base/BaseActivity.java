/*
 * Runs the generated permissions dispatcher's check when each screen is created and passes the
 * system's answer back to it. The check and request helpers compare against the set of permissions
 * granted at the moment of the call. The request helpers only start the system prompt; they do not
 * wait for the user's answer.
 */
package com.elnorio.luyinji.activity.base;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.util.ToastUtil;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Base of this version's screens. Subclasses set their own content view and bind it; this class
 * asks for the app's permissions and offers the single-permission checks the screens use.
 */
public class BaseActivity extends AppCompatActivity {
    private static final int REQUEST_STORAGE = 101;
    private static final int REQUEST_AUDIO = 102;
    private static final int REQUEST_CAMERA = 103;
    /**
     * Storage counts as granted only when both read and write are granted; checkStorage and
     * requestStorage test them together.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the activity is fully set up before any permission
        // prompt can appear.
        BaseActivityPermissionsDispatcher.initPermissionWithCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the answer here is what lets the generated dispatcher act on it; without this
        // call the prompt's result would be lost.
        BaseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * All of the app's permissions are granted.
     */
    void initPermission() {
    }

    /**
     * proceed() lets the pending request go on to the system prompt, while cancel() gives it up.
     */
    void showWhy(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_why)
                .setPositiveButton(R.string.confirm, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.cancel, (dialog, which) -> request.cancel())
                .show();
    }

    void showNotAsk() {
        ToastUtil.showToast(R.string.permission_not_ask);
    }

    /**
     * These check methods never prompt; they only report the current grant state.
     */
    public boolean checkStorage() {
        return PermissionUtils.hasSelfPermissions(this, STORAGE);
    }

    public boolean checkAudio() {
        return PermissionUtils.hasSelfPermissions(this, Manifest.permission.RECORD_AUDIO);
    }

    public boolean checkCamera() {
        return PermissionUtils.hasSelfPermissions(this, Manifest.permission.CAMERA);
    }

    /**
     * Asks for storage when it is missing; true when it is granted already.
     */
    public boolean requestStorage() {
        return request(STORAGE, REQUEST_STORAGE);
    }

    public boolean requestAudio() {
        return request(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO);
    }

    /**
     * The result is dropped, so callers learn of a grant only through onRequestPermissionsResult
     * or a later checkCamera.
     */
    public void requestCamera() {
        request(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    /**
     * Returns true without prompting when every permission is already granted. Otherwise it starts
     * the system prompt and returns false at once, before the user answers; the answer arrives in
     * onRequestPermissionsResult under requestCode 101, 102 or 103.
     */
    private boolean request(String[] permissions, int requestCode) {
        if (PermissionUtils.hasSelfPermissions(this, permissions)) {
            return true;
        }
        ActivityCompat.requestPermissions(this, permissions, requestCode);
        return false;
    }
}
