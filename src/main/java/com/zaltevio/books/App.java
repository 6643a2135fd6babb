/*
 * Holds process-wide state. onCreate stores the application as context and starts Utils.
 * initConfig runs its body at most once per process and adds the log adapter. exitAPP closes every
 * screen before ending the process.
 */
package com.zaltevio.books;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The application. Only what may run before the user's consent is done in onCreate; the rest
 * waits for initConfig.
 */
public class App extends Application {
    /**
     * The screen in front, set by MainActivity.
     */
    public static Activity instance;
    public static Context context;

    /**
     * Guards initConfig. It is never reset, so every later call in the same process returns early.
     */
    private static boolean configDone = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code that reads App.context, such as DBManager, finds the application.
        context = this;
        // Gives the blankj helpers, such as SPUtils and ActivityUtils used elsewhere, their
        // context before any other code runs.
        Utils.init(this);
    }

    /**
     * Called once the user has agreed to the privacy policy. A second call adds nothing.
     */
    public static void initConfig() {
        if (configDone) {
            return;
        }
        configDone = true;
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /**
     * Finishes every activity, then ends the process.
     */
    public static void exitAPP() {
        ActivityUtils.finishAllActivities();
        Process.killProcess(Process.myPid());
    }
}
