package com.google.android.gms.common.a;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Wrapper around package manager queries made through a {@link Context}.
 */
public final class a {

	public final Context a;

	public a(Context context) {
		this.a = context;
	}

	/**
	 * Gets information about an Android application.
	 * 
	 * @param packageName
	 *            Name of package
	 * @param flags
	 *            Flags to refine query
	 * @return Application information
	 * @throws PackageManager.NameNotFoundException
	 *             If no such package exists
	 */
	public final ApplicationInfo a(String packageName, int flags)
			throws PackageManager.NameNotFoundException {
		return a.getPackageManager().getApplicationInfo(packageName, flags);
	}
	
	/**
	 * Gets information about an Android package.
	 * 
	 * @param packageName
	 *            Name of package
	 * @param flags
	 *            Flags to refine query
	 * @return Package information
	 * @throws PackageManager.NameNotFoundException
	 *             If no such package exists
	 */
	public final PackageInfo b(String packageName, int flags)
			throws PackageManager.NameNotFoundException {
		return a.getPackageManager().getPackageInfo(packageName, flags);
	}

	/**
	 * Checks whether the package belongs to the uid, using
	 * {@code AppOpsManager.checkPackage()} on API 19 and above and the
	 * package manager's packages for the uid below that.
	 * 
	 * @param uid
	 *            User id
	 * @param packageName
	 *            Name of package
	 * @return Whether the package belongs to the uid
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public final boolean a(int uid, String packageName) {
		// AppOpsManager exists only from API 19. @TargetApi silences the lint warning, so this
		// check is what keeps older devices off that path.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				((AppOpsManager) a.getSystemService(Context.APP_OPS_SERVICE)).checkPackage(uid,
						packageName);
			} catch (SecurityException e) {
				// checkPackage reports a uid/package mismatch by throwing SecurityException, not
				// through a return value.
				return false;
			}
			return true;
		} else {
			String[] packagesForUid = a.getPackageManager().getPackagesForUid(uid);
			// A null package name, or a uid with no packages, gives false rather than an
			// exception.
			if (packageName != null && packagesForUid != null) {
				for (int i = 0; i < packagesForUid.length; i++) {
					// Exact, case-sensitive match against each package the uid owns.
					if (packageName.equals(packagesForUid[i])) {
						return true;
					}
				}
			}

			return false;
		}
	}

}
