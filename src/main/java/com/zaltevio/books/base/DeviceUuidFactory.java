/*
 * Gives each install one stable UUID. The first construction writes a random UUID to private
 * preferences, and later constructions read it back. getInstance caches the factory per
 * application context, so the file is read once.
 */
package com.zaltevio.books.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random device id, made once per install and kept in the preferences "device_id.xml".
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static DeviceUuidFactory instance;

    private final Context appContext;
    private final UUID uuid;

    private DeviceUuidFactory(Context appContext) {
        this.appContext = appContext;
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is on disk before the constructor returns.
            prefs.edit().putString(PREFS_DEVICE_ID, id).commit();
        }
        // Parsing the stored text throws if the preference holds anything other than a UUID.
        uuid = UUID.fromString(id);
    }

    /**
     * One instance per application; made again only when the application has changed.
     */
    public static synchronized DeviceUuidFactory getInstance(Context context) {
        // With the application context, no passed-in Activity is held, and one factory serves
        // every screen.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new DeviceUuidFactory(appContext);
        }
        return instance;
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
