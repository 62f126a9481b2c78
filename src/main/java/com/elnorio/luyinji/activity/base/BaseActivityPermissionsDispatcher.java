package com.elnorio.luyinji.activity.base;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Provides methods to check for and request permissions for {@link BaseActivity}.
 */
final class BaseActivityPermissionsDispatcher {

	/**
	 * Results with any other request code are ignored.
	 */
	private static final int REQUEST_INITPERMISSION = 0;

	/**
	 * All six are checked and requested as one set, so any single missing permission re-requests
	 * the whole array.
	 */
	private static final String[] PERMISSION_INITPERMISSION = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

	private BaseActivityPermissionsDispatcher() { }

	/**
	 * Checks the permissions for {@link Manifest.permission#RECORD_AUDIO},
	 * {@link Manifest.permission#INTERNET},
	 * {@link Manifest.permission#READ_PHONE_STATE},
	 * {@link Manifest.permission#READ_EXTERNAL_STORAGE},
	 * {@link Manifest.permission#WRITE_EXTERNAL_STORAGE},
	 * {@link Manifest.permission#CAMERA} and performs the corresponding method
	 * depending on the permission grant result.
	 */
	static void initPermissionWithCheck(@NonNull BaseActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITPERMISSION)) {
			target.initPermission();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITPERMISSION)) {
			target.showWhy(new InitPermissionPermissionRequest(target));
		} else {
			ActivityCompat.requestPermissions(target, PERMISSION_INITPERMISSION, REQUEST_INITPERMISSION);
		}
	}

	/**
	 * Handles the grant results for permission requests.
	 * The possible request codes are
	 * <ul>
	 * <li>{@value BaseActivityPermissionsDispatcher#REQUEST_INITPERMISSION} for {@link BaseActivity#initPermission()}</li>
	 * </ul>
	 *
	 * @param target The target of the permission request, usually an activity.
	 * @param requestCode The requestCode argument provided by the callback method.
	 * @param grantResults The grantResults argument provided by the callback method.
	 */
	static void onRequestPermissionsResult(@NonNull BaseActivity target, int requestCode, @NonNull int[] grantResults) {
		switch (requestCode) {
			case REQUEST_INITPERMISSION:
				// Below API 23 the grant results are not relied on: the real permission state is
				// rechecked, and if any permission is missing the callback returns without calling
				// initPermission or showNotAsk.
				if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_INITPERMISSION)) {
					return;
				}
				if (PermissionUtils.verifyPermissions(grantResults)) {
					target.initPermission();
				} else {
					// A denial with no rationale left to show means the system will not prompt
					// again, so only then is showNotAsk called.
					if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITPERMISSION)) {
						target.showNotAsk();
					}
				}
				break;
			default:
				break;
		}
	}

	private static final class InitPermissionPermissionRequest implements PermissionRequest {
		private final WeakReference<BaseActivity> weakTarget;

		private InitPermissionPermissionRequest(@NonNull BaseActivity target) {
			this.weakTarget = new WeakReference<>(target);
		}

		@Override
		public void proceed() {
			BaseActivity target = weakTarget.get();
			// The activity may be gone by the time the rationale is answered; then the request is
			// dropped.
			if (target == null) return;
			ActivityCompat.requestPermissions(target, PERMISSION_INITPERMISSION, REQUEST_INITPERMISSION);
		}

		@Override
		public void cancel() {
		}
	}
}
