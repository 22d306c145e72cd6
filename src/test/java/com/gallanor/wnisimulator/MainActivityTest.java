/*
 * Robolectric tests that launch the app through its launcher intent and check that it keeps the
 * screen on, registers the WniDevice plugin, and answers that plugin's getId call. The getId
 * helper posts a raw bridge message to the WebView's JavaScript interface, runs every looper, then
 * reads the id out of the last evaluated JavaScript.
 */
package com.gallanor.wnisimulator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import com.getcapacitor.MessageHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Confirms the launch intent resolves to MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void launcherStartsBridgeWithPluginAndScreenOn() {
        MainActivity activity = start();
        // A nonzero masked result means the keep-screen-on flag is set.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertNotNull(activity.getBridge().getPlugin("WniDevice"));
    }

    @Test
    public void getIdAnswersAndroidIdOrEmpty() {
        ShadowWebView web = shadowOf(start().getBridge().getWebView());
        // With no ANDROID_ID stored yet, the reply carries an empty id.
        assertEquals("", getId(web));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
        assertEquals("abc123", getId(web));
    }

    private String getId(ShadowWebView web) {
        ((MessageHandler) web.getJavascriptInterface("androidBridge")).postMessage(
            "{\"callbackId\":\"1\",\"pluginId\":\"WniDevice\",\"methodName\":\"getId\",\"options\":{}}");
        // Background loopers are idled before the main looper so the reply is evaluated before it
        // is read.
        for (Looper looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
        ShadowLooper.idleMainLooper();
        // Captures the id inside "data":{"id":"..."}; with no match, replaceAll returns the whole
        // script unchanged.
        return web.getLastEvaluatedJavascript().replaceAll(".*\"data\":\\{\"id\":\"([^\"]*)\"}.*", "$1");
    }
}
