/*
 * Installs itself as the process-wide uncaught-exception handler and appends timestamped lines to
 * one log file in the app's cache directory. initLog must run first: it saves the previous default
 * handler, works out the file path, deletes stale files in that directory, opens the append stream
 * and writes a header with app and device versions. All static v/d/i/w/e methods go through
 * output, which builds a single line with time, thread name, level letter and caller position,
 * then passes it to the synchronized writeIntoFile. On a crash the throwable is written through e,
 * a preference flag is set, and the process is ended.
 */
package com.tellarix.mimi.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.tellarix.mimi.base.MmActivityManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;

public final class CrashLog implements Thread.UncaughtExceptionHandler {
    /**
     * When false, output still builds each line but writes nothing; logcat is never written by
     * output.
     */
    private static final boolean Log_IN_FILE = true;
    /**
     * When true, output appends the caller's stack frame to every message.
     */
    private static final boolean Log_WITH_POSTION = true; //logcat输出的时候是否已经带了调试位置
    private static final String LOG_TAG = "flight_log";
    /**
     * These levels only choose the V/D/I/W/E prefix letter in output; no level is filtered out.
     */
    private static final int Log_Level_Verbose = 0;
    private static final int Log_Level_Debug = 1;
    private static final int Log_Level_Info = 2;
    private static final int Log_Level_Warn = 3;
    private static final int Log_Level_Error = 4;

    private Context context;
    /**
     * Handler that was installed before initLog; uncaughtException hands the crash to it only when
     * handleException returns false.
     */
    private static Thread.UncaughtExceptionHandler defaultHandler;// 系统默认的UncaughtException处理类
    private static CrashLog instance;
    /**
     * Shared append stream, null until initfile opens it; writeIntoFile drops lines while it is
     * null, so anything logged before initLog is lost.
     */
    private static FileOutputStream mOutputStream;
    private static String logFileName;

    /**
     * Lazily created on first call; there is no locking, so the first call is expected on one
     * thread.
     */
    public static CrashLog getInstance() {
        if (instance == null) {
            instance = new CrashLog();
        }
        return instance;
    }

    private CrashLog() {
    }

    public void initLog(Context ctx) {
        this.context = ctx;
        // The previous handler is read before this instance replaces it, otherwise it could not be
        // reached afterwards.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        initLogFileName(ctx);
        File file = new File(logFileName);
        // Flag written by handleException during an earlier crash; sendCrashLog runs only when
        // both the flag and the log file exist, and before the stream is reopened.
        boolean hasCrashLog = SpUtils.getBoolean("has_crash_log", false);

        if (file.exists() && hasCrashLog) {
            sendCrashLog();
        }
        initfile();
    }

    private void initfile() {
        try {
            // The parent of the log file is the cache directory chosen in initLogFileName.
            File dir = new File(logFileName).getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
                Log.d(LOG_TAG, "mkdirs sucess:" + dir.getPath());
            }else{ //删除10天前的日志
                // Pruning only happens when the directory already existed; it can also delete the
                // log file itself if it was untouched for ten days, before it is reopened below.
                deleteOverdueFiles(dir.getPath());
            }
            File log = new File(logFileName);
            // Opened in append mode, so lines from earlier launches stay in the file until it is
            // pruned.
            mOutputStream = new FileOutputStream(log,true);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Check file path exception:" + e.toString());
        }

        // If the stream failed to open, these header lines are dropped quietly by writeIntoFile.
        i("flight","=========================================================");
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(
                            context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                i("flight","AppVersionName="+packageInfo.versionName);
                i("flight","AppVersionCode="+packageInfo.versionCode);
                d("flight","PhoneVersion  ="+ Build.MODEL);
                d("flight","OSVersion     ="+ Build.VERSION.RELEASE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initLogFileName(Context ctx) {
        File dir = ctx.getExternalCacheDir();
        // Prefers the external cache directory and falls back to internal cache when
        // getExternalCacheDir returns null.
        logFileName = (dir != null ? dir : ctx.getCacheDir()) +"/flight-crash-log.log";

        Log.d(LOG_TAG,"log file path:" + logFileName);
    }


    /**
     * 删除10天之前的日志文件
     * @param dirPath
     */
    private void deleteOverdueFiles(String dirPath) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            File dir = new File(dirPath);
            File[] files = dir.listFiles();
            // If listFiles returns null, the exception is caught below and nothing is deleted.
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (!file.isFile()) {
                    continue;
                }
                // 1000*60*60*24*10 = 864,000,000 ms, ten days, which still fits in an int. A file
                // modified 11 days ago gives 950,400,000 ms and is deleted.
                if (currentTimeMillis - file.lastModified() > (1000 * 60 * 60 * 24 * 10)) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static String currentTime() {
        String currentTimeStr = "";
        try {
            // A new formatter per call, since SimpleDateFormat is not thread-safe and output runs
            // on any thread; the pattern carries no year.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
            long currentTime = System.currentTimeMillis();
            if (currentTime > 0) {
                currentTimeStr = sDateFormat.format(currentTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentTimeStr;
    }

    /******************************************* output定位在类内部的调用********************************************/
    public static void v(String msg) {
        v(CrashLog.LOG_TAG, msg);
    }
    public static void v(String tag, String msg) {
        output(tag, msg, Log_Level_Verbose);
    }
    /**
     * Builds "[time][thread] flight_log: X: message - caller" and appends it to the file; any
     * exception while building is printed and the line is lost.
     */
    private static void output(String tag, String msg, int logLevel) {
        try {
            StringBuilder output = new StringBuilder(msg);
            if (Log_WITH_POSTION) {
                // Frame 0 is output, frame 1 the level method, frame 2 its caller. For
                // one-argument overloads such as v(msg), frame 2 is the two-argument overload, so
                // the position points inside this class.
                String callerInfo = new Throwable().getStackTrace()[2].toString();
                output.append(" - ").append(callerInfo);
            }

            StringBuilder dateAndThreadInfo = new StringBuilder();
            dateAndThreadInfo.append("[").append(currentTime()).append("]")
                    .append("[").append(Thread.currentThread().getName()).append("] ");

            String logInfo = "";
            // An unknown level leaves the prefix empty.
            switch(logLevel) {
                case Log_Level_Verbose: {
                    logInfo += "V: ";
                } break;
                case Log_Level_Debug: {
                    logInfo += "D: ";
                } break;
                case Log_Level_Info: {
                    logInfo += "I: ";
                } break;
                case Log_Level_Warn: {
                    logInfo += "W: ";
                } break;
                case Log_Level_Error: {
                    logInfo += "E: ";
                } break;
            }
            if (Log_IN_FILE) {
                // The tag argument is not part of the line; every line carries LOG_TAG.
                writeIntoFile(dateAndThreadInfo.toString() + CrashLog.LOG_TAG + ": " + logInfo + output.toString() + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void d(String msg) {
        d(CrashLog.LOG_TAG, msg);
    }
    public static void d(String tag, String msg) {
        output(tag, msg, Log_Level_Debug);
    }

    public static void i(String msg) {
        i(CrashLog.LOG_TAG, msg);
    }
    public static void i(String tag, String msg) {
        output(tag, msg, Log_Level_Info);
    }

    public static void w(String msg) {
        w(CrashLog.LOG_TAG, msg);
    }
    public static void w(String tag, String msg) {
        output(tag, msg, Log_Level_Warn);
    }
    public static void w(String tag, Throwable tr) {
        // A null throwable is logged as the literal text "null".
        if (tr == null) {
            output(tag, "null", Log_Level_Warn);
        } else {
            output(tag, getThrowableString(tr), Log_Level_Warn);
        }
    }

    public static void e(String msg) {
        e(CrashLog.LOG_TAG, msg);
    }
    public static void e(String tag, String msg) {
        output(tag, msg, Log_Level_Error);
    }
    public static void e(String tag, Throwable tr) {
        if (tr == null) {
            output(tag, "null", Log_Level_Error);
        } else {
            output(tag, getThrowableString(tr), Log_Level_Error);
        }
    }
    /*****************************************output定位在类外部的调用*********************************************/
    private static String getThrowableString(Throwable tr) {
        String back = "";
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);

        tr.printStackTrace(pw);
        back = sw.toString();
        try {
            if (sw != null) {
                sw.close();
            }
            if (pw != null) {
                pw.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return back;
    }
    public static void e(String tag, String msg, Throwable tr) {
        if (tr == null) {
            output(tag, msg, Log_Level_Error);
        } else {
            output(tag, msg + " " + getThrowableString(tr), Log_Level_Error);
        }
    }
    /**
     * Synchronized so lines from concurrent threads never interleave in the shared stream;
     * flushing each write puts the line on disk before a crash can end the process.
     */
    private static synchronized void writeIntoFile(String toWrite) {
        try {
            if (mOutputStream == null) {
                Log.i(LOG_TAG, "OutputStream is null");
                return;
            }
            // getBytes uses the platform default charset, UTF-8 on Android.
            mOutputStream.write(toWrite.getBytes());
            mOutputStream.flush();
        } catch(IOException e) {
            Log.e(LOG_TAG, e.toString());
        }
    }
    /**
     * 获取当前异常处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so the previous handler is used
        // only then, and only if one was saved. Both branches close activities and exit.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
            MmActivityManager.getInstance().exitApp();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            try {
                // The pause lets the thread started by handleException run and set the crash flag
                // before the process ends.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e("error : ",e);
                e.printStackTrace();
            }
            MmActivityManager.getInstance().exitApp();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
    /**
     * Writes the stack trace to the log file on the crashing thread, then starts a thread that
     * sets has_crash_log for initLog to see on the next launch and runs a Looper there. Returns
     * true for any non-null throwable.
     */
    private boolean handleException(final Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        e(LOG_TAG,throwable);
        new Thread() {
            @Override
            public void run() {
                SpUtils.putBoolean("has_crash_log",true);
                Looper.prepare();
                throwable.printStackTrace();
                Looper.loop();
            }
        }.start();
        return true;
    }

    public void sendCrashLog(){
    }
}
