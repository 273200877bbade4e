/*
 * Stand-in for the Thinkive framework's ConfigManager (no registry serves the framework).
 */
package com.android.thinkive.framework.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * System configuration of the H5 module, read from assets/thinkive/system.properties
 * (UTF-8, key=value).
 */
public class ConfigManager {
    public static final String SYSTEM_CONFIG = "thinkive/system.properties";

    private static ConfigManager instance;
    private final Properties system = new Properties();

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /** Loads the configuration; a missing file leaves it empty. */
    public synchronized void load(Context context) {
        system.clear();
        try {
            InputStream in = context.getAssets().open(SYSTEM_CONFIG);
            try {
                system.load(new InputStreamReader(in, "UTF-8"));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The value of a system setting, or null when it is not configured. */
    public synchronized String getSystemConfigValue(String name) {
        return system.getProperty(name);
    }
}
