/*
 * Robolectric tests check that the application context, built from the manifest and packaged
 * resources, reports the package name, version, label and icon that BuildConfig and R declare. The
 * first test asks PackageManager, and the second resolves strings, drawables and each theme's
 * windowIsTranslucent value through the helper.
 */
package com.brirovik.pocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Loads the app the way Android does, from its manifest and its packaged resources. */
@RunWith(RobolectricTestRunner.class)
public class PocketAppTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void packageManagerReportsTheAppFromItsManifest() throws Exception {
    PackageManager packageManager = context.getPackageManager();
    PackageInfo info = packageManager.getPackageInfo(BuildConfig.APPLICATION_ID, 0);
    ApplicationInfo app = info.applicationInfo;

    assertEquals(BuildConfig.APPLICATION_ID, context.getPackageName());
    assertEquals(BuildConfig.VERSION_NAME, info.versionName);
    assertEquals(BuildConfig.VERSION_CODE, info.getLongVersionCode());
    // loadLabel resolves the manifest label, so it must equal the app_name string.
    assertEquals(context.getString(R.string.app_name), app.loadLabel(packageManager).toString());
    assertEquals(R.drawable.icon, app.icon);
  }

  @Test
  public void resourcesResolveAtTheIdsThatRHolds() {
    assertEquals("Pocket", context.getString(R.string.app_name));
    assertNotNull(context.getDrawable(R.drawable.icon));
    assertNotNull(context.getDrawable(R.drawable.push));
    // A theme that leaves the attribute unset also counts as not translucent, because the default
    // is false.
    assertFalse(isTranslucent(R.style.DCloudActivityTheme));
    assertTrue(isTranslucent(R.style.DCloudTranslucentTheme));
  }

  private boolean isTranslucent(int style) {
    TypedArray values =
        context.obtainStyledAttributes(style, new int[] {android.R.attr.windowIsTranslucent});
    try {
      // Index 0 is the position of windowIsTranslucent in the requested attribute array.
      return values.getBoolean(0, false);
    } finally {
      // Recycling in finally releases the array even if reading throws.
      values.recycle();
    }
  }
}
