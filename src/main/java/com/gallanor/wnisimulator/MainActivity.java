/*
 * Starts the Capacitor bridge activity with the device ID plugin registered and the screen kept
 * on.
 */
package com.gallanor.wnisimulator;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registered before super.onCreate, where the bridge is set up, so the bridge can load it.
    registerPlugin(DeviceIdPlugin.class);
    super.onCreate(savedInstanceState);
    // 保持螢幕常亮，不讓螢幕熄滅。
    getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }
}
