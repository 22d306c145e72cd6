/*
 * Exposes a Capacitor plugin named WniDevice whose getId call reads the Android secure-settings
 * ANDROID_ID and resolves the JavaScript call with it.
 */
package com.gallanor.wnisimulator;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "WniDevice")
public class DeviceIdPlugin extends Plugin {
    @PluginMethod
    public void getId(PluginCall call) {
        String id = android.provider.Settings.Secure.getString(
            getContext().getContentResolver(),
            android.provider.Settings.Secure.ANDROID_ID
        );
        JSObject ret = new JSObject();
        // A null ID becomes an empty string, so the caller always gets a string under id.
        ret.put("id", id == null ? "" : id);
        call.resolve(ret);
    }
}
