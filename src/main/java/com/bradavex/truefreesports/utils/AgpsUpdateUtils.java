/*
 * Downloads five assistance-data files over HTTP, packs them with a reference position and
 * timestamp into one framed byte image, and hands that image to the Bluetooth OTA channel.
 * downAgpsFile takes one URL from an instance-held queue per call and saves it under a name whose
 * text before the first dash ("gps", "bd", "galineo", "glonass", "qzss") marks its type.
 * getAgpsData later splits each path it is given at that dash to find the type again, so the
 * naming and parsing must stay in step. The resulting array goes to requestOtaInfo, which builds
 * the size/CRC request, and then to sendAgpsData2Watch. cancelOtaDown stops downloads through the
 * HTTP tag they share.
 */
package com.bradavex.truefreesports.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.common.lib.WatchApplication;
import com.common.lib.utils.SharedUtils;
import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.api.Channel9901Callback;
import com.bradavex.taihe_bluetooth.model.EABleOtaRequest;
import com.bradavex.taihe_bluetooth.model.enumeration.OtaRequestType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.LocationResult;
import com.bradavex.truefreesports.ota.IDownloadCallback;
import com.bradavex.truefreesports.ota.OtaNetManager;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Holds download progress in its fields, so the same instance must be reused across successive
 * downAgpsFile calls; a new instance starts again from the first URL.
 */
public class AgpsUpdateUtils {
    public final String TAG = getClass().getSimpleName();
    /**
     * URL taken from the queue by the latest downAgpsFile call; it is reassigned on every call
     * that still finds a URL.
     */
    private String downPath;
    /**
     * Stays null until the first downAgpsFile call fills it. Each later call removes one URL, and
     * the queue is never refilled, so once it is empty every call only reports onAllSuccess.
     */
    private ArrayBlockingQueue<String> arrayBlockingQueue;
    OtaNetManager otaNetManager;

    /**
     * Downloads at most one file per call. The caller moves through the five files by calling
     * again, for example after onSuccess. A sixth call on the same instance finds the queue empty
     * and reports onAllSuccess instead. isLocal only chooses whether a "gps_down" subfolder is
     * used. mContext supplies the storage directories and the app name.
     */
    public void downAgpsFile(final IDownloadCallback downloadCallback, boolean isLocal, Context mContext) {
        // The null check makes the five URLs load only once per instance. The capacity of 10
        // leaves room for all five adds, so add does not hit its full-queue IllegalStateException
        // here.
        if (arrayBlockingQueue == null) {
            arrayBlockingQueue = new ArrayBlockingQueue<>(10);
            try {
                arrayBlockingQueue.add("https://agps-files.example/AGPS/lle_gps.lle");
                arrayBlockingQueue.add("https://agps-files.example/AGPS/lle_bds.lle");
                arrayBlockingQueue.add("https://agps-files.example/AGPS/lle_gal.lle");
                arrayBlockingQueue.add("https://agps-files.example/AGPS/lle_glo.lle");
                arrayBlockingQueue.add("https://agps-files.example/AGPS/lle_qzss.lle");
            } catch (IllegalStateException ise) {
                if (downloadCallback != null) {
                    downloadCallback.onFailure(ise);
                }
            } catch (NullPointerException noe) {
                if (downloadCallback != null) {
                    downloadCallback.onFailure(noe);
                }
            }
        }


        // The null test also covers the case where filling the queue failed and left it partly
        // built. Any URLs that were added are still served one by one.
        if (arrayBlockingQueue != null && !arrayBlockingQueue.isEmpty()) {
            Log.e(TAG, "开始下载文件");
            // poll removes the head, so the URLs come out in the order they were added: gps, bds,
            // gal, glo, qzss.
            downPath = arrayBlockingQueue.poll();
            // The prefix before the dash in each name is the type key that getAgpsData matches
            // case-insensitively. Renaming a prefix here without matching it there makes that file
            // be skipped when the image is packed.
            String fileName = null;
            if (downPath.equalsIgnoreCase("https://agps-files.example/AGPS/lle_gps.lle")) {
                fileName = "gps-lle_gps.lle";
            } else if (downPath.equalsIgnoreCase("https://agps-files.example/AGPS/lle_bds.lle")) {
                fileName = "bd-lle_bds.lle";
            } else if (downPath.equalsIgnoreCase("https://agps-files.example/AGPS/lle_gal.lle")) {
                fileName = "galineo-lle_gal.lle";
            } else if (downPath.equalsIgnoreCase("https://agps-files.example/AGPS/lle_glo.lle")) {
                fileName = "glonass-lle_glo.lle";
            } else if (downPath.equalsIgnoreCase("https://agps-files.example/AGPS/lle_qzss.lle")) {
                fileName = "qzss-lle_qzss.lle";
            }
            final File targetFile;

            // When isLocal is true, the file goes straight into the chosen directory; when false,
            // it goes into a "gps_down" subfolder. From Android N on, the app's own directories
            // are used. Below N, external storage also needs WRITE_EXTERNAL_STORAGE granted;
            // otherwise the app's files directory is used.
            if (isLocal) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        targetFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);//SD卡
                    } else {
                        targetFile = new File(mContext.getFilesDir(), fileName);//data/data/包名/files/新建的文件名
                    }
                } else {
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                            && ActivityCompat.checkSelfPermission(WatchApplication.getmContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        targetFile = new File(Environment.getExternalStorageDirectory().getPath() + "/"
                                + mContext.getString(R.string.app_name), fileName);  //getExternalStorageDirectory
                    } else {
                        targetFile = new File(mContext.getFilesDir(), fileName);
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        targetFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "gps_down", fileName);//SD卡
                    } else {
                        targetFile = new File(mContext.getFilesDir().getPath() + "/" + "gps_down", fileName);//data/data/包名/files/新建的文件名
                    }
                } else {
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                            && ActivityCompat.checkSelfPermission(WatchApplication.getmContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        targetFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + mContext.getString(R.string.app_name) + "/" + "gps_down", fileName);
                    } else {
                        targetFile = new File(mContext.getFilesDir().getPath() + "/" + "gps_down", fileName);
                    }
                }
            }

            // Removes any earlier copy first, so a failed or partial new download cannot be
            // mistaken for a complete file from an earlier run.
            if (targetFile.exists()) {
                targetFile.delete();
            }

            // The "AgpsUpdateUtils" tag is the one cancelOtaDown cancels by. Binding to the
            // application lifecycle means leaving an Activity does not end the download.
            EasyHttp.download(ApplicationLifecycle.getInstance())
                    .tag("AgpsUpdateUtils")
                    .file(targetFile)
                    .method(HttpMethod.GET)
                    .url(downPath)
                    .listener(new OnDownloadListener() {
                        @Override
                        public void onStart(File file) {
                        }

                        // Progress is passed through unchanged from the HTTP library to the
                        // caller.
                        @Override
                        public void onProgress(File file, int progress) {
                            if (downloadCallback != null) {
                                downloadCallback.progress(progress);
                            }
                        }

                        // Reports the saved file. Starting the next queued download is left to the
                        // callback, which must call downAgpsFile again.
                        @Override
                        public void onComplete(File file) {
                            if (downloadCallback != null) {
                                downloadCallback.onSuccess(file);
                            }
                        }

                        // A failed file is not re-queued, because its URL was already polled. The
                        // next call on this instance moves on to the following URL.
                        @Override
                        public void onError(File file, Exception e) {
                            if (downloadCallback != null) {
                                downloadCallback.onFailure(e);
                            }
                        }

                        @Override
                        public void onEnd(File file) {

                        }
                    }).start();
        } else {
            // Reached once every queued URL has been taken, or when the queue could not be created
            // at all.
            if (downloadCallback != null) {
                downloadCallback.onAllSuccess();
            }
        }
    }

    /**
     * Packs a coordinate into 6 bytes. Byte 0 is a sign flag, 0x00 for negative and 0x10 for zero
     * or positive. Byte 1 is the whole-degree part. Bytes 2-5 hold the fraction times 10^6,
     * big-endian. Example: -122.5 gives 00 7A 00 07 A1 20, since 122 = 0x7A and 0.5 × 10^6 =
     * 500000 = 0x0007A120.
     */
    private byte[] packageReference(double longitude) {
        byte[] packLonBytes = new byte[6];
        if (longitude < 0) {
            packLonBytes[0] = (byte) 0x00;
        } else {
            packLonBytes[0] = (byte) 0x10;
        }
        // Works on the absolute value because the sign travels only in byte 0. Casting to a byte
        // keeps the low 8 bits, so 0-255 fits and larger whole parts wrap.
        int longitudeInt = (int) Math.floor(Math.abs(longitude));
        packLonBytes[1] = (byte) longitudeInt;
        // The fraction is truncated, not rounded, to six decimals, so binary rounding can drop the
        // last digit. For example, 0.41939999… becomes 419399.
        double bit = Math.abs(longitude) % 1;
        int longitudeDouble = (int) (bit * Math.pow(10, 6));
        packLonBytes[2] = (byte) (longitudeDouble >> 24);
        packLonBytes[3] = (byte) (longitudeDouble >> 16);
        packLonBytes[4] = (byte) (longitudeDouble >> 8);
        packLonBytes[5] = (byte) (longitudeDouble);
        return packLonBytes;
    }

    /**
     * Packs an altitude into 6 bytes. Byte 0 is the same 0x00/0x10 sign flag. Bytes 1-3 hold the
     * whole part as 24-bit big-endian. Bytes 4-5 hold the fraction times 10^4. Example: 35.25
     * gives 10 00 00 23 09 C4, since 0.25 × 10^4 = 2500 = 0x09C4.
     */
    private byte[] packageAltitudeReference(double altitudeDouble) {
        byte[] packLatBytes = new byte[6];
        if (altitudeDouble < 0) {
            packLatBytes[0] = 0x00;
        } else {
            packLatBytes[0] = 0x10;
        }
        // Only the low 24 bits of the whole part are written, which is enough for values up to
        // 16777215.
        int altitudeInt = (int) Math.floor(Math.abs(altitudeDouble));
        packLatBytes[1] = (byte) (altitudeInt >> 16);
        packLatBytes[2] = (byte) (altitudeInt >> 8);
        packLatBytes[3] = (byte) (altitudeInt);
        // The fraction keeps four decimals and is truncated toward zero, so the result is at most
        // 9999 and fits in the short.
        double bit = Math.abs(altitudeDouble) % 1;
        short altitudelon = (short) (bit * Math.pow(10, 4));
        packLatBytes[4] = (byte) (altitudelon >> 8);
        packLatBytes[5] = (byte) (altitudelon);
        return packLatBytes;
    }


    /**
     * Builds the device image from the stored file list and the position in result. isUi picks
     * which preference key holds that list. Returns null when the list is empty, when a file
     * cannot be opened or read, or when every recognised file is empty.
     */
    public byte[] getAgpsData(LocationResult result, boolean isUi, Context mContext) {
        String gpsFile;
        if (isUi) {
            gpsFile = SharedUtils.getString("ui_agps_file", mContext);
        } else {
            gpsFile = SharedUtils.getString("agps_file", mContext);
        }

        if (TextUtils.isEmpty(gpsFile)) {
            return null;
        }

        // The preference value is a comma-separated list of absolute paths. Paths that do not
        // exist or are not regular files are skipped without error.
        String[] fileArray = gpsFile.split(",");
        long gpsLength = 0, bdLength = 0, galMeoLength = 0, gloNassLength = 0, qzssLength = 0;
        byte[] gpsByteFile = null, bdByteFile = null, galMeoByteFile = null, gloNassByteFile = null, qzssByteFile = null;
        // Files are matched only by the name prefix before the first dash. If two files share a
        // type, the later one in the list replaces the earlier one's length and bytes. A file with
        // an unknown prefix is opened and closed but contributes nothing.
        for (int i = 0; i < fileArray.length; i++) {
            File file = new File(fileArray[i]);
            if (file.exists() && file.isFile()) {
                try {
                    String[] sta = file.getName().split("-");
                    String type = sta[0];
                    Log.e(TAG, "类型:" + type);
                    // A single read call fills the whole buffer from a local file sized by
                    // file.length(). Each branch reads only when the length is non-zero, so its
                    // byte array stays null for an empty file.
                    RandomAccessFile accessFile = new RandomAccessFile(file, "r");//读入文件
                    if (type.equalsIgnoreCase("gps")) {
                        gpsLength = file.length();
                        Log.e(TAG, "GPS文件大小:" + file.length());
                        if (gpsLength != 0) {
                            gpsByteFile = new byte[(int) gpsLength];
                            accessFile.read(gpsByteFile);
                        }
                    } else if (type.equalsIgnoreCase("bd")) {
                        bdLength = file.length();
                        Log.e(TAG, "BD文件大小:" + file.length());
                        if (bdLength != 0) {
                            bdByteFile = new byte[(int) bdLength];
                            accessFile.read(bdByteFile);

                        }
                    } else if (type.equalsIgnoreCase("galineo")) {
                        galMeoLength = file.length();
                        Log.e(TAG, "galineo文件大小:" + file.length());
                        if (galMeoLength != 0) {
                            galMeoByteFile = new byte[(int) galMeoLength];
                            accessFile.read(galMeoByteFile);

                        }
                    } else if (type.equalsIgnoreCase("glonass")) {
                        gloNassLength = file.length();
                        Log.e(TAG, "glonass文件大小:" + file.length());
                        if (gloNassLength != 0) {
                            gloNassByteFile = new byte[(int) gloNassLength];
                            accessFile.read(gloNassByteFile);

                        }
                    } else if (type.equalsIgnoreCase("qzss")) {
                        qzssLength = file.length();
                        Log.e(TAG, "qzss文件大小:" + file.length());
                        if (qzssLength != 0) {
                            qzssByteFile = new byte[(int) qzssLength];
                            accessFile.read(qzssByteFile);

                        }
                    }
                    accessFile.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    return null;
                }
            }
        }

        // Returning null here keeps the caller from sending an image that would hold only a header
        // and trailer.
        if (gpsLength + bdLength + galMeoLength + gloNassLength + qzssLength == 0) {
            return null;
        }
        // The 85 fixed bytes are the 83-byte header plus the two 0xFD trailer bytes. Example: a
        // 1000-byte gps file alone gives 1085, stored big-endian as 00 00 04 3D at offset 2.
        long totalLength = gpsLength + bdLength + galMeoLength + gloNassLength + qzssLength + 33 + 4 * 13;  //文件总大小+固定头
        byte[] totalLengthByteFile = new byte[4];
        totalLengthByteFile[0] = (byte) (totalLength >> 24);
        totalLengthByteFile[1] = (byte) (totalLength >> 16);
        totalLengthByteFile[2] = (byte) (totalLength >> 8);
        totalLengthByteFile[3] = (byte) (totalLength);
        // The positioning time is divided by 1000 to give whole seconds. That value goes both in
        // the header and in each of the five descriptors.
        int eppechTime = (int) (result.getPositioningTime() / 1000);
        byte[] eppechTimeArray = new byte[4];
        eppechTimeArray[0] = (byte) (eppechTime >> 24);
        eppechTimeArray[1] = (byte) (eppechTime >> 16);
        eppechTimeArray[2] = (byte) (eppechTime >> 8);
        eppechTimeArray[3] = (byte) (eppechTime);
        // Longitude, latitude and altitude fill offsets 10, 16 and 22, six bytes each, ending at
        // 28, where the descriptors begin.
        byte[] gpsLonByte, gpsLatByte, gpsAltByte;
        gpsLonByte = packageReference(result.getLongitude());
        gpsLatByte = packageReference(result.getLatitude());
        gpsAltByte = packageAltitudeReference(result.getAltitude());
        // 文件数据从固定头之后开始: 2 + 4 + 4 + 18 + 5 * 11 = 83
        byte[] gpsA = packageStructure((short) gpsLength, eppechTime, (byte) 0x10, 83);

        // Each descriptor's start offset is 83 plus the lengths of the types packed before it.
        // Types with no file still get a descriptor, with length 0 and the offset where their data
        // would start. Example: with only a 1000-byte gps file, bd starts at 1083. Descriptors are
        // written in the order gps 0x10, bd 0x30, galileo 0x20, glonass 0x40, qzss 0x50. The ids
        // do not follow ascending order.
        byte[] bd = packageStructure((short) bdLength, eppechTime, (byte) 0x30, 83 + (int) gpsLength);

        byte[] galMeo = packageStructure((short) galMeoLength, eppechTime, (byte) 0x20, 83 + (int) gpsLength + (int) bdLength);

        byte[] gloNass = packageStructure((short) gloNassLength, eppechTime, (byte) 0x40, 83 + (int) gpsLength + (int) bdLength + (int) galMeoLength);

        byte[] qzssByte = packageStructure((short) qzssLength, eppechTime, (byte) 0x50, 83 + (int) gpsLength + (int) bdLength + (int) galMeoLength + (int) gloNassLength);

        // Allocates exactly header plus data plus trailer, so every offset below must stay inside
        // totalLength. The two 0xFE bytes at 0 and 1 open the frame.
        byte[] finnalData = new byte[(int) totalLength];
        finnalData[0] = (byte) 0xfe;
        finnalData[1] = (byte) 0xfe;
        System.arraycopy(totalLengthByteFile, 0, finnalData, 0 + 2, 4);
        System.arraycopy(eppechTimeArray, 0, finnalData, 0 + 2 + 4, 4);
        System.arraycopy(gpsLonByte, 0, finnalData, 0 + 2 + 4 + 4, gpsLonByte.length);
        System.arraycopy(gpsLatByte, 0, finnalData, 0 + 2 + 4 + 4 + gpsLonByte.length, gpsLatByte.length);
        System.arraycopy(gpsAltByte, 0, finnalData, 0 + 2 + 4 + 4 + gpsLonByte.length + gpsLatByte.length, gpsAltByte.length);

        // The five 11-byte descriptors go at offsets 28, 39, 50, 61 and 72, ending at 83. That is
        // the same point the data offsets passed to packageStructure assume.
        System.arraycopy(gpsA, 0, finnalData, 2 + 4 + 4 + 18, gpsA.length);

        System.arraycopy(bd, 0, finnalData, 2 + 4 + 4 + 18 + 11, bd.length);

        System.arraycopy(galMeo, 0, finnalData, 2 + 4 + 4 + 18 + 11 + 11, galMeo.length);

        System.arraycopy(gloNass, 0, finnalData, 2 + 4 + 4 + 18 + 11 + 11 + 11, gloNass.length);

        System.arraycopy(qzssByte, 0, finnalData, 2 + 4 + 4 + 18 + 11 + 11 + 11 + 11, qzssByte.length);

        // The data blocks are copied in the same order and at the same offsets as their
        // descriptors. A null block leaves no gap, because its length is 0.
        if (gpsByteFile != null) {
            System.arraycopy(gpsByteFile, 0, finnalData, 83, gpsByteFile.length);
        }
        if (bdByteFile != null) {
            System.arraycopy(bdByteFile, 0, finnalData, 83 + (int) gpsLength, bdByteFile.length);
        }
        if (galMeoByteFile != null) {
            System.arraycopy(galMeoByteFile, 0, finnalData, 83 + (int) gpsLength + (int) bdLength, galMeoByteFile.length);
        }
        if (gloNassByteFile != null) {
            System.arraycopy(gloNassByteFile, 0, finnalData, 83 + (int) gpsLength + (int) bdLength + (int) galMeoLength, gloNassByteFile.length);
        }
        if (qzssByteFile != null) {
            System.arraycopy(qzssByteFile, 0, finnalData, 83 + (int) gpsLength + (int) bdLength + (int) galMeoLength + (int) gloNassLength, qzssByteFile.length);
        }

        // The two 0xFD trailer bytes take the last two positions of the array, right after the
        // final data block. For a 1000-byte gps file alone they sit at 1083 and 1084.
        finnalData[83 + (int) gpsLength + (int) bdLength + (int) galMeoLength + (int) gloNassLength + (int) qzssLength] = (byte) 0xfd;
        finnalData[84 + (int) gpsLength + (int) bdLength + (int) galMeoLength + (int) gloNassLength + (int) qzssLength] = (byte) 0xfd;

        Log.e(TAG, "总字节大小:" + finnalData.length + ",总文件的大小:" + ((short) gpsLength + (short) bdLength + (short) galMeoLength + (short) gloNassLength + (short) qzssLength));


        return finnalData;
    }

    /**
     * Produces the same layout as the preference-based overload, but from explicit coordinates and
     * a comma-separated path list. The timestamp is the current wall-clock time instead of a
     * positioning time. The same null returns apply.
     */
    public byte[] getAgpsData(double longitude, double latitude, double altitude, String files) {
        if (TextUtils.isEmpty(files)) {
            return null;
        }
        String[] fileArray = files.split(",");
        long gpsLength = 0, bdLength = 0, galMeoLength = 0, gloNassLength = 0, qzssLength = 0;
        byte[] gpsByteFile = null, bdByteFile = null, galMeoByteFile = null, gloNassByteFile = null, qzssByteFile = null;
        for (int i = 0; i < fileArray.length; i++) {
            File file = new File(fileArray[i]);
            if (file.exists() && file.isFile()) {
                try {
                    String[] sta = file.getName().split("-");
                    String type = sta[0];
                    Log.e(TAG, "类型:" + type);
                    RandomAccessFile accessFile = new RandomAccessFile(file, "r");//读入文件
                    if (type.equalsIgnoreCase("gps")) {
                        gpsLength = file.length();
                        Log.e(TAG, "GPS文件大小:" + file.length());
                        if (gpsLength != 0) {
                            gpsByteFile = new byte[(int) gpsLength];
                            accessFile.read(gpsByteFile);
                        }
                    } else if (type.equalsIgnoreCase("bd")) {
                        bdLength = file.length();
                        Log.e(TAG, "BD文件大小:" + file.length());
                        if (bdLength != 0) {
                            bdByteFile = new byte[(int) bdLength];
                            accessFile.read(bdByteFile);

                        }
                    } else if (type.equalsIgnoreCase("galineo")) {
                        galMeoLength = file.length();
                        Log.e(TAG, "galineo文件大小:" + file.length());
                        if (galMeoLength != 0) {
                            galMeoByteFile = new byte[(int) galMeoLength];
                            accessFile.read(galMeoByteFile);

                        }
                    } else if (type.equalsIgnoreCase("glonass")) {
                        gloNassLength = file.length();
                        Log.e(TAG, "glonass文件大小:" + file.length());
                        if (gloNassLength != 0) {
                            gloNassByteFile = new byte[(int) gloNassLength];
                            accessFile.read(gloNassByteFile);

                        }
                    } else if (type.equalsIgnoreCase("qzss")) {
                        qzssLength = file.length();
                        Log.e(TAG, "qzss文件大小:" + file.length());
                        if (qzssLength != 0) {
                            qzssByteFile = new byte[(int) qzssLength];
                            accessFile.read(qzssByteFile);

                        }
                    }
                    accessFile.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    return null;
                }
            }
        }

        if (gpsLength + bdLength + galMeoLength + gloNassLength + qzssLength == 0) {
            return null;
        }
        long totalLength = gpsLength + bdLength + galMeoLength + gloNassLength + qzssLength + 33 + 4 * 13;  //文件总大小+固定头
        byte[] totalLengthByteFile = new byte[4];
        totalLengthByteFile[0] = (byte) (totalLength >> 24);
        totalLengthByteFile[1] = (byte) (totalLength >> 16);
        totalLengthByteFile[2] = (byte) (totalLength >> 8);
        totalLengthByteFile[3] = (byte) (totalLength);
        // Current time in whole seconds. It is written to the header and to each descriptor, like
        // the positioning time in the other overload.
        int eppechTime = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
        byte[] eppechTimeArray = new byte[4];
        eppechTimeArray[0] = (byte) (eppechTime >> 24);
        eppechTimeArray[1] = (byte) (eppechTime >> 16);
        eppechTimeArray[2] = (byte) (eppechTime >> 8);
        eppechTimeArray[3] = (byte) (eppechTime);
        byte[] gpsLonByte, gpsLatByte, gpsAltByte;
        gpsLonByte = packageReference(longitude);
        gpsLatByte = packageReference(latitude);
        gpsAltByte = packageAltitudeReference(altitude);
        // 文件数据从固定头之后开始: 2 + 4 + 4 + 18 + 5 * 11 = 83
        byte[] gpsA = packageStructure((short) gpsLength, eppechTime, (byte) 0x10, 83);

        byte[] bd = packageStructure((short) bdLength, eppechTime, (byte) 0x30, 83 + (int) gpsLength);

        byte[] galMeo = packageStructure((short) galMeoLength, eppechTime, (byte) 0x20, 83 + (int) gpsLength + (int) bdLength);

        byte[] gloNass = packageStructure((short) gloNassLength, eppechTime, (byte) 0x40, 83 + (int) gpsLength + (int) bdLength + (int) galMeoLength);

        byte[] qzssByte = packageStructure((short) qzssLength, eppechTime, (byte) 0x50, 83 + (int) gpsLength + (int) bdLength + (int) galMeoLength + (int) gloNassLength);

        byte[] finnalData = new byte[(int) totalLength];
        finnalData[0] = (byte) 0xfe;
        finnalData[1] = (byte) 0xfe;
        System.arraycopy(totalLengthByteFile, 0, finnalData, 0 + 2, 4);
        System.arraycopy(eppechTimeArray, 0, finnalData, 0 + 2 + 4, 4);
        System.arraycopy(gpsLonByte, 0, finnalData, 0 + 2 + 4 + 4, gpsLonByte.length);
        System.arraycopy(gpsLatByte, 0, finnalData, 0 + 2 + 4 + 4 + gpsLonByte.length, gpsLatByte.length);
        System.arraycopy(gpsAltByte, 0, finnalData, 0 + 2 + 4 + 4 + gpsLonByte.length + gpsLatByte.length, gpsAltByte.length);

        System.arraycopy(gpsA, 0, finnalData, 2 + 4 + 4 + 18, gpsA.length);

        System.arraycopy(bd, 0, finnalData, 2 + 4 + 4 + 18 + 11, bd.length);

        System.arraycopy(galMeo, 0, finnalData, 2 + 4 + 4 + 18 + 11 + 11, galMeo.length);

        System.arraycopy(gloNass, 0, finnalData, 2 + 4 + 4 + 18 + 11 + 11 + 11, gloNass.length);

        System.arraycopy(qzssByte, 0, finnalData, 2 + 4 + 4 + 18 + 11 + 11 + 11 + 11, qzssByte.length);

        if (gpsByteFile != null) {
            System.arraycopy(gpsByteFile, 0, finnalData, 83, gpsByteFile.length);
        }
        if (bdByteFile != null) {
            System.arraycopy(bdByteFile, 0, finnalData, 83 + (int) gpsLength, bdByteFile.length);
        }
        if (galMeoByteFile != null) {
            System.arraycopy(galMeoByteFile, 0, finnalData, 83 + (int) gpsLength + (int) bdLength, galMeoByteFile.length);
        }
        if (gloNassByteFile != null) {
            System.arraycopy(gloNassByteFile, 0, finnalData, 83 + (int) gpsLength + (int) bdLength + (int) galMeoLength, gloNassByteFile.length);
        }
        if (qzssByteFile != null) {
            System.arraycopy(qzssByteFile, 0, finnalData, 83 + (int) gpsLength + (int) bdLength + (int) galMeoLength + (int) gloNassLength, qzssByteFile.length);
        }

        finnalData[83 + (int) gpsLength + (int) bdLength + (int) galMeoLength + (int) gloNassLength + (int) qzssLength] = (byte) 0xfd;
        finnalData[84 + (int) gpsLength + (int) bdLength + (int) galMeoLength + (int) gloNassLength + (int) qzssLength] = (byte) 0xfd;

        Log.e(TAG, "总字节大小:" + finnalData.length + ",总文件的大小:" + ((short) gpsLength + (short) bdLength + (short) galMeoLength + (short) gloNassLength + (short) qzssLength));


        return finnalData;
    }

    /**
     * @param length        文件大小
     * @param eppechTime    文件的时间
     * @param identify      标识
     * @param startLocation 位置
     */
    private byte[] packageStructure(short length, int eppechTime, byte identify, int startLocation) {
        // Each descriptor is 11 bytes, all big-endian: bytes 0-1 the data length, bytes 2-5 the
        // time, byte 6 the type id, and bytes 7-10 the data's offset in the image. The length
        // argument is a short, so only its low 16 bits are carried.
        byte[] byteArray = new byte[11];
        byteArray[0] = (byte) (length >> 8);
        byteArray[1] = (byte) length;
        byteArray[2] = (byte) (eppechTime >> 24);
        byteArray[3] = (byte) (eppechTime >> 16);
        byteArray[4] = (byte) (eppechTime >> 8);
        byteArray[5] = (byte) (eppechTime);
        byteArray[6] = identify;
        byteArray[7] = (byte) (startLocation >> 24);
        byteArray[8] = (byte) (startLocation >> 16);
        byteArray[9] = (byte) (startLocation >> 8);
        byteArray[10] = (byte) (startLocation);
        return byteArray;
    }

    /**
     * Builds the OTA request for an assistance image and passes it to the Bluetooth manager with
     * the caller's callback. If agpsData is null, it reports mutualFail with code 3 instead, and
     * only when a callback was given.
     */
    public void requestOtaInfo(byte[] agpsData, Channel9901Callback channel9901Callback) {
        if (agpsData != null) {
            EABleOtaRequest eaBleOtaRequest = new EABleOtaRequest();
            eaBleOtaRequest.setE_type(OtaRequestType.agps);
            eaBleOtaRequest.setCurrent_size(agpsData.length);
            eaBleOtaRequest.setWait_bytes(2048); //需要等待接收的数量 2048
            eaBleOtaRequest.setPop_up_interface(0);
            eaBleOtaRequest.setIs_test_mode(1);
            eaBleOtaRequest.setTotal_size(agpsData.length);   //ota文件的总大小
            // The CRC is computed over the whole array, header and trailer included. Any change to
            // the bytes after this call would no longer match the CRC sent.
            eaBleOtaRequest.setCrc((short) CrcUtils.get16BitCrc(agpsData, agpsData.length, false));
            //发送信息
            EABleManager.getInstance().updateOtaInfo(eaBleOtaRequest, channel9901Callback);
        } else {
            // A null callback here means nothing is reported and nothing is sent.
            if (channel9901Callback != null) {
                channel9901Callback.mutualFail(3, null);
            }
        }
    }

    /**
     * Builds the same request as the overload above but returns it instead of sending it. It
     * returns null when agpsData is null.
     */
    public EABleOtaRequest requestOtaInfo(byte[] agpsData) {
        if (agpsData != null) {
            EABleOtaRequest eaBleOtaRequest = new EABleOtaRequest();
            eaBleOtaRequest.setE_type(OtaRequestType.agps);
            eaBleOtaRequest.setCurrent_size(agpsData.length);
            eaBleOtaRequest.setWait_bytes(2048); //需要等待接收的数量 2048
            eaBleOtaRequest.setPop_up_interface(0);
            eaBleOtaRequest.setIs_test_mode(1);
            eaBleOtaRequest.setTotal_size(agpsData.length);   //ota文件的总大小
            eaBleOtaRequest.setCrc((short) CrcUtils.get16BitCrc(agpsData, agpsData.length, false));
            return eaBleOtaRequest;
        } else {
            return null;
        }
    }

    /**
     * Passes the packed image, the timeout and the size argument straight to the Bluetooth
     * manager's sendOtaData, unchanged.
     */
    public void sendAgpsData2Watch(byte[] total, Channel9901Callback channel9901Callback,int timeout,int size) {
        EABleManager.getInstance().sendOtaData(channel9901Callback, total, timeout,size);
    }

    /**
     * Cancels every HTTP request tagged "AgpsUpdateUtils", which means the download started by
     * downAgpsFile. The URL queue is left as it is, so the cancelled URL is not retried.
     */
    public void cancelOtaDown() {
        EasyHttp.cancel("AgpsUpdateUtils");
    }
}
