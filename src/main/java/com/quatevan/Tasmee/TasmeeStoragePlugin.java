/*
 * Stores strings by key for the web layer through get, set and remove, all backed by one private
 * SharedPreferences file. Each call trims the key first and rejects a blank one with KEY_REQUIRED
 * before touching storage.
 */
package com.quatevan.Tasmee;

import android.content.Context;
import android.content.SharedPreferences;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "TasmeeStorage")
public class TasmeeStoragePlugin extends Plugin {
  /**
   * Renaming this opens a different preferences file, so values saved under the old name stop
   * being read.
   */
  private static final String STORAGE_NAME = "tasmee_native_storage_v1";

  @PluginMethod
  public void get(PluginCall call) {
    String key = normalizeKey(call.getString("key"));
    if (key.isEmpty()) {
      call.reject("KEY_REQUIRED");
      return;
    }

    JSObject result = new JSObject();
    // A missing key yields "", so it cannot be told apart from a stored empty value.
    result.put("value", getPreferences().getString(key, ""));
    call.resolve(result);
  }

  @PluginMethod
  public void set(PluginCall call) {
    String key = normalizeKey(call.getString("key"));
    if (key.isEmpty()) {
      call.reject("KEY_REQUIRED");
      return;
    }

    String value = call.getString("value", "");
    // apply() writes in the background, so the call resolves before the value reaches disk.
    getPreferences().edit().putString(key, value == null ? "" : value).apply();

    JSObject result = new JSObject();
    result.put("ok", true);
    call.resolve(result);
  }

  @PluginMethod
  public void remove(PluginCall call) {
    String key = normalizeKey(call.getString("key"));
    if (key.isEmpty()) {
      call.reject("KEY_REQUIRED");
      return;
    }

    getPreferences().edit().remove(key).apply();

    JSObject result = new JSObject();
    result.put("ok", true);
    call.resolve(result);
  }

  private SharedPreferences getPreferences() {
    return getContext().getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
  }

  private String normalizeKey(String raw) {
    // A null key becomes "" so the callers' isEmpty check rejects it, and " a " and "a" name the
    // same entry.
    return raw == null ? "" : raw.trim();
  }
}
