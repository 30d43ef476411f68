/*
 * Writes log text to files. saveLog, saveWeatherProcess and saveAgpsLog stamp the text with the
 * local time, wrap it in an Info of type 1, 3 or 2, and add it to a concurrent queue. A Timer
 * thread started by the constructor polls one entry every 10 ms. It asks getSaveFile for the
 * matching file and appends the text to it. Because the files are built from mContext,
 * initFileUtils must run before queued entries can be written. save8803ParseException skips the
 * queue and writes straight to the error file that getExceptionFile resolves.
 */
package com.common.lib.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.common.lib.R;
import com.common.lib.WatchApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class EABleFileUtils {
    /**
     * The shared instance is created on the first call to getEaBleFileUtils(), and creating it
     * starts the drain timer.
     */
    private static EABleFileUtils eaBleFileUtils;
    final String TAG = getClass().getSimpleName();
    /**
     * Holds the exception directory path after its first computation. Later calls to
     * getExceptionFile() reuse it even if storage state or permission has changed.
     */
    private String errorFile;
    private String logFile;
    private String weatherFile;
    private String agpsFile;

    private String sportFile;
    
    private String HeartFile;
    private String RestingFile;
    private String MultiFile;
    private String PaceFile;
    private String PressureFile;
    private String StepFreqFile;
    private String SleepFile;
    private String OxygenFile;
    private String StateFile;
    private String GpsFile;
    
    private String blueStateFile;
    private Context mContext;
    /**
     * The caller threads add to this queue and the timer thread polls from it.
     * ConcurrentLinkedQueue allows both without extra locking.
     */
    private ConcurrentLinkedQueue<Info> logCache;
    private Timer mTimer;
    /**
     * Defaults to false, so saveLog() drops every entry until setSaveLog(true) is called. The
     * weather and AGPS methods do not check this flag.
     */
    boolean isSaveLog;
    
    
    /**
     * Building the object starts its Timer thread at once, even before initFileUtils has supplied
     * a context.
     */
    public EABleFileUtils() {
        if (logCache == null) {
            logCache = new ConcurrentLinkedQueue<>();
        }
        
        
        if (mTimer == null) {
            mTimer = new Timer();
            // The task runs with no delay and then every 10 ms. Each run writes at most one entry,
            // so the drain rate is about 100 entries per second. The catch stops an exception,
            // such as one from a missing context, from ending the Timer thread.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        saveLog2File();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
    
                }
            }, 0, 10);
        }
        
    }
    
    public void setSaveLog(boolean saveLog) {
        isSaveLog = saveLog;
    }
    
    /**
     * Takes the queue head and writes it. If its text is empty or its file cannot be found, the
     * entry is dropped and never put back.
     */
    private void saveLog2File() {
        
        if (logCache == null || logCache.isEmpty()) {
            return;
        } else {
            Info poll = logCache.poll();
            if (poll == null) {
                return;
            }
            if (TextUtils.isEmpty(poll.infoContent)) {
                return;
            } else {
                // The path and file are resolved again for every entry. The file is created if it
                // is missing, so the exists() check below passes unless creation failed.
                File saveFile = getSaveFile(poll.type);
                if (saveFile != null && saveFile.exists()) {
                    saveData2File(saveFile, poll.infoContent);
                }
            }
        }
        
    }
    
    /**
     * Opens the file in append mode for each entry and closes it afterwards. Each entry ends with
     * "\r\n", so the timestamp line and the text that follows stay together.
     */
    private void saveData2File(File file, String text) {
        if (file != null && file.exists()) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            FileWriter fileWriter;
            try {
                fileWriter = new FileWriter(file, true);
                fileWriter.write(text + "\r\n");
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * A queued log entry. In getSaveFile, type 1 is the UI log, 2 is the AGPS log and 3 is the
     * weather log.
     */
    class Info {
        int type;
        String infoContent;
        
    }
    
    /**
     * Picks the directory from the API level and the storage state. On API 24 and up it uses the
     * app's external cache dir when media is mounted, and the internal cache dir otherwise. Below
     * 24 it uses <external storage>/<app_name> when media is mounted and write permission is
     * granted, and <data dir>/<app_name> otherwise. For example, API 30 with mounted media and
     * type 2 gives <externalCacheDir>/log/agps/gps.txt.
     */
    private File getSaveFile(int type) {

        String filePath = "";
        String fileName = "";
        
        // This branch checks only the mount state and does not check the storage permission,
        // unlike the pre-24 branch below.
        if (Build.VERSION.SDK_INT >= 24) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                //外部存储的缓存目录
               
                switch (type) {
                    case 1:
                        filePath = mContext.getExternalCacheDir().getAbsolutePath() + "/log/ui_log";
                        fileName = "log.txt";
                        break;
                    case 2:
                        filePath = mContext.getExternalCacheDir().getAbsolutePath() + "/log/agps";
                        fileName = "gps.txt";
                        break;
                    case 3:
                        filePath = mContext.getExternalCacheDir().getAbsolutePath() + "/log/weather";
                        fileName = "weather.txt";
                        break;
                    
                }
            } else {
                switch (type) {
                    case 1:
                        filePath = mContext.getCacheDir().getAbsolutePath() + "/log/ui_log";
                        fileName = "log.txt";
                        break;
                    case 2:
                        filePath = mContext.getCacheDir().getAbsolutePath() + "/log/agps";
                        fileName = "gps.txt";
                        break;
                    case 3:
                        filePath = mContext.getCacheDir().getAbsolutePath() + "/log/weather";
                        fileName = "weather.txt";
                        break;
                    
                }
            }
        } else {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                    ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
    
                switch (type) {
                    case 1:
                        filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + mContext.getString(R.string.app_name) + "/log/ui_log";
                        fileName = "log.txt";
                        break;
                    case 2:
                        filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + mContext.getString(R.string.app_name) + "/log/agps";
                        fileName = "gps.txt";
                        break;
                    case 3:
                        filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + mContext.getString(R.string.app_name) + "/log/weather";
                        fileName = "weather.txt";
                        break;
                    
                }
            } else {
                switch (type) {
                    case 1:
                        filePath = Environment.getDataDirectory().getAbsolutePath() + "/" + mContext.getString(R.string.app_name) + "/log/ui_log";
                        fileName = "log.txt";
                        break;
                    case 2:
                        filePath = Environment.getDataDirectory().getAbsolutePath() + "/" + mContext.getString(R.string.app_name) + "/log/agps";
                        fileName = "gps.txt";
                        break;
                    case 3:
                        filePath = Environment.getDataDirectory().getAbsolutePath() + "/" + mContext.getString(R.string.app_name) + "/log/weather";
                        fileName = "weather.txt";
                        break;
                    
                }
    
            }
            
            
        }
        
        // A type other than 1, 2 or 3 leaves filePath empty, so the method returns null and the
        // entry is discarded.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        
        File dir = new File(filePath);
        // The result of mkdirs() is not checked. If the directory cannot be made, createNewFile()
        // below throws and the method returns null.
        if (!dir.exists()) {
            dir.mkdirs();//如果上级目录也不存在则也会创建
        } else {
            if (!dir.isDirectory()) {
                dir.mkdirs();//如果上级目录也不存在则也会创建
            }
        }
        File saveFile = new File(dir, fileName);
        if (!saveFile.exists()) {
            try {
                saveFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return saveFile;
    }
    
    /**
     * Must be called before the timer writes anything and before getExceptionFile(), because both
     * build paths from mContext.
     */
    public void initFileUtils(Context context) {
        this.mContext = context;
    }
    
    /**
     * This is the usual way to get the shared instance. The null check inside the lock stops two
     * threads that pass the outer check together from building two instances and two timers.
     */
    public static EABleFileUtils getEaBleFileUtils() {
        if (eaBleFileUtils == null) {
            synchronized (EABleFileUtils.class) {
                if (eaBleFileUtils == null) {
                    eaBleFileUtils = new EABleFileUtils();
                }
            }
        }
        return eaBleFileUtils;
    }
    
    /**
     * Runs on the caller's thread and ignores isSaveLog. It adds no timestamp or line break, so
     * callers must include their own separators.
     */
    public void save8803ParseException(String content) {
        File saveFile = getExceptionFile();
        
        if (saveFile == null) {
            return;
        }
        
        FileWriter fileWriter;
        try {
            fileWriter = new FileWriter(saveFile, true);
            fileWriter.write(content);
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Resolves <chosen dir>/exception/error.txt using the same four-way storage choice as
     * getSaveFile. It creates the directory and the file when they are missing, and returns null
     * only if file creation throws.
     */
    public File getExceptionFile() {
        if (TextUtils.isEmpty(errorFile)) {
            if (Build.VERSION.SDK_INT >= 24) {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    //外部存储的缓存目录
                    errorFile = mContext.getExternalCacheDir().getAbsolutePath() + "/exception";
                } else {
                    errorFile = mContext.getCacheDir().getAbsolutePath() + "/exception";
                }
            } else {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                        ActivityCompat.checkSelfPermission(WatchApplication.getmContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    //内置SD卡
                    errorFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + mContext.getString(R.string.app_name) + "/exception";
                } else {
                    //data  dir
                    errorFile = Environment.getDataDirectory().getAbsolutePath() + "/" + mContext.getString(R.string.app_name) + "/exception";
                }
            }
        }
        
        if (TextUtils.isEmpty(errorFile)) {
            return null;
        }
        
        File dir = new File(errorFile);
        if (!dir.exists()) {
            dir.mkdirs();//如果上级目录也不存在则也会创建
        } else {
            if (!dir.isDirectory()) {
                dir.mkdirs();//如果上级目录也不存在则也会创建
            }
        }
        File saveFile = new File(dir, "error.txt");
        if (!saveFile.exists()) {
            try {
                saveFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return saveFile;
        
    }
    
    /**
     * The entry is only queued, so it reaches log.txt up to one timer tick later, or later still
     * if the queue is backlogged.
     */
    public void saveLog(String text) {
        
        if (!isSaveLog) {
            return;
        }
        try {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            text = getSaveTime() + "\r\n" + text;
            Info info = new Info();
            info.infoContent = text;
            info.type = 1;
            // The constructor already creates the queue. This check is a fallback so that add()
            // never meets a null queue.
            if (logCache == null) {
                logCache = new ConcurrentLinkedQueue<>();
            }
            try {
                logCache.add(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        
    }
    
    /**
     * Builds a local-time stamp in the form year--MM--dd HH:mm:ss ms. Each field except the year
     * and the milliseconds is padded to two digits, so 9 hours, 7 minutes and 3 seconds print as
     * "09:07:03".
     */
    private String getSaveTime() {
        Calendar instance = Calendar.getInstance();
        String res;
        int year = instance.get(Calendar.YEAR);
        
        int month = instance.get(Calendar.MONTH);
        // Calendar.MONTH counts from zero, so January reads as 0 and becomes "01" after the
        // increment and padding.
        month += 1;
        String monthStr = month + "";
        if (month < 10) {
            monthStr = "0" + month;
        }
        
        int day = instance.get(Calendar.DATE);
        String dayStr = day + "";
        if (day < 10) {
            dayStr = "0" + day;
        }
        
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        String hourStr = hour + "";
        if (hour < 10) {
            hourStr = "0" + hour;
        }
        
        int minute = instance.get(Calendar.MINUTE);
        String minuteStr = minute + "";
        if (minute < 10) {
            minuteStr = "0" + minute;
        }
        
        int second = instance.get(Calendar.SECOND);
        String secondStr = second + "";
        if (second < 10) {
            secondStr = "0" + second;
        }
        
        // Milliseconds are not padded, so 5 ms prints as "5" and 50 ms as "50". The number does
        // not sort as text.
        int ms = instance.get(Calendar.MILLISECOND);
        
        res = year + "--" + monthStr + "--" + dayStr + " " + hourStr + ":" + minuteStr + ":" + secondStr + " " + ms;
        
        
        return res;
    }
    
    /**
     * Queued as type 3, the weather log. Unlike saveLog, it is written whatever the value of
     * isSaveLog.
     */
    public void saveWeatherProcess(String log) {
        
        if (TextUtils.isEmpty(log)) {
            return;
        }
        log = getSaveTime() + "\r\n" + log;
        Info info = new Info();
        info.infoContent = log;
        info.type = 3;
        if (logCache == null) {
            logCache = new ConcurrentLinkedQueue<>();
        }
        try {
            logCache.add(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * agps 日志
     */
    public void saveAgpsLog(String log) {
        // Queued as type 2, the AGPS log. Like the weather log, it does not depend on isSaveLog.
        if (TextUtils.isEmpty(log)) {
            return;
        }
        log = getSaveTime() + "\r\n" + log;
        Info info = new Info();
        info.infoContent = log;
        info.type = 2;
        if (logCache == null) {
            logCache = new ConcurrentLinkedQueue<>();
        }
        try {
            logCache.add(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
