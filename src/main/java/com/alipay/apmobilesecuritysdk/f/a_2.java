/*
 * Four static overloads named a store and fetch string values, either under a Context with
 * prefName and key, or under a configName and key. Values written pass through v1.c_2.b and values
 * read pass through v1.c_2.e, both given the result of v1.c_2.a(). Reads return null and writes do
 * nothing when an argument fails the w1.a_2.c checks or when any Throwable is raised. The two
 * configName overloads hold the a_2 class lock, so they never run at the same time as each other.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;

import m0.e_2;

import org.json.JSONObject;

public class a_2 {
    public static String a(Context context, String prefName, String key) {
        if (context == null || w1.a_2.c(prefName) || w1.a_2.c(key)) {
            return null;
        }
        try {
            String stored = e_2.a(context, prefName, key, "");
            // A stored value that fails w1.a_2.c yields null without calling v1.c_2.e.
            return w1.a_2.c(stored) ? null : v1.c_2.e(v1.c_2.a(), stored);
        } catch (Throwable e) {
            return null;
        }
    }

    public static void a(Context context, String prefName, String key, String value) {
        if (w1.a_2.c(prefName) || w1.a_2.c(key) || context == null) {
            return;
        }
        try {
            String encrypted = v1.c_2.b(v1.c_2.a(), value);
            HashMap hashMap = new HashMap();
            // e_2.b gets a one-entry map, so only this key is passed in the call.
            hashMap.put(key, encrypted);
            e_2.b(context, prefName, hashMap);
        } catch (Throwable e) {
        }
    }

    public static String a(String configName, String key) {
        synchronized (a_2.class) {
            if (!w1.a_2.c(configName) && !w1.a_2.c(key)) {
                try {
                    String config = m0.b_2.a(configName);
                    if (!w1.a_2.c(config)) {
                        // getString throws when the key is absent, and the catch below turns that
                        // into null.
                        String string = new JSONObject(config).getString(key);
                        if (w1.a_2.c(string)) {
                            return null;
                        }
                        return v1.c_2.e(v1.c_2.a(), string);
                    }
                } catch (Throwable e) {
                    return null;
                }
            }
        }
        // Reached when either name fails w1.a_2.c or the config string from m0.b_2.a fails it.
        return null;
    }

    public static void a(String configName, String key, String value) {
        synchronized (a_2.class) {
            if (!w1.a_2.c(configName) && !w1.a_2.c(key)) {
                try {
                    String config = m0.b_2.a(configName);
                    JSONObject json = new JSONObject();
                    // A config that passes w1.a_2.f seeds the object, and text that is not valid
                    // JSON falls back to an empty object, so the new key is still put.
                    if (w1.a_2.f(config)) {
                        try {
                            json = new JSONObject(config);
                        } catch (Exception e) {
                            json = new JSONObject();
                        }
                    }
                    json.put(key, v1.c_2.b(v1.c_2.a(), value));
                    json.toString();
                    // Clears the system property and the copy in external storage
                    try {
                        // Its own catch keeps a failure here from skipping the file step below.
                        System.clearProperty(configName);
                    } catch (Throwable e) {
                    }
                    if (m0.c_2.b()) {
                        String relativePath = ".SystemConfig" + File.separator + configName;
                        try {
                            // m0.c_2.b() is checked again inside the try, and a path that exists
                            // but is a directory is left alone.
                            if (m0.c_2.b()) {
                                File file = new File(Environment.getExternalStorageDirectory(), relativePath);
                                if (file.exists() && file.isFile()) {
                                    file.delete();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                } catch (Throwable e) {
                }
            }
        }
    }
}
