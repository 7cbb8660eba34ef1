package com.welbera.startup.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Process information.
 */
public class SystemUtils {

    private SystemUtils() {
    }

    /**
     * Name of the process with the given pid: the package name for the app's main process,
     * "package:suffix" for its other processes. Looked up among the running app processes, then in
     * /proc/pid/cmdline; null if neither knows it.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid) {
                        return process.processName;
                    }
                }
            }
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + pid + "/cmdline"), "UTF-8"));
            String line = reader.readLine();
            if (line != null) {
                // The arguments are separated by NUL characters; the first is the process name.
                int end = line.indexOf('\0');
                String name = (end >= 0 ? line.substring(0, end) : line).trim();
                if (!name.isEmpty()) {
                    return name;
                }
            }
        } catch (Exception e) {
            // No such process, or /proc can't be read.
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }
}
