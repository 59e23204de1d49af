/*
 * Robolectric tests that install a fake package with uid 10042 before each test, then check that
 * lookups by name return its uid and name and throw NameNotFoundException for unknown names, and
 * that a uid-and-name check passes only for a matching pair.
 */
package com.google.android.gms.common.a;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class aTest {
	private final a pm = new a(RuntimeEnvironment.getApplication());
	/**
	 * Taken from the same package manager that pm.a holds, so packages installed through the
	 * shadow are visible to pm.
	 */
	private final ShadowPackageManager shadow = shadowOf(pm.a.getPackageManager());

	@Before
	public void install() {
		PackageInfo info = new PackageInfo();
		info.packageName = "org.example.app";
		info.applicationInfo = new android.content.pm.ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		// The assertions expect this uid, and 10043 fails.
		info.applicationInfo.uid = 10042;
		shadow.installPackage(info);
	}

	@Test
	public void applicationInfo() throws Exception {
		assertEquals(10042, pm.a("org.example.app", 0).uid);
		assertThrows(NameNotFoundException.class, () -> pm.a("org.example.none", 0));
	}

	@Test
	public void packageInfo() throws Exception {
		assertEquals("org.example.app", pm.b("org.example.app", 0).packageName);
		assertThrows(NameNotFoundException.class, () -> pm.b("org.example.none", 0));
	}

	@Test
	public void packageOfUid() {
		assertTrue(pm.a(10042, "org.example.app"));
		assertFalse(pm.a(10043, "org.example.app"));
	}

	@Test
	public void packageOfUidBelowApi19() {
		int sdk = Build.VERSION.SDK_INT;
		// The test forces the static SDK_INT to 18, so any branch on API level takes its pre-19
		// path.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
		try {
			// The test expects an exact, case-sensitive match. A null name and the neighbouring
			// uid 10051 both give false.
			shadow.setPackagesForUid(10050, "org.example.a", "org.example.b");
			assertTrue(pm.a(10050, "org.example.b"));
			assertFalse(pm.a(10050, "org.example.B"));
			assertFalse(pm.a(10050, null));
			assertFalse(pm.a(10051, "org.example.b"));
		} finally {
			// Restoring the level in finally keeps the forced value from leaking into later tests,
			// even when an assertion fails.
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}
}
