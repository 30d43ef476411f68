/*
 * Helpers for files used by the app's image and file handling. They create a named file in a Photo
 * directory, choose a timestamped .jpg path for a new picture, copy content behind a Uri into a
 * local cache file, and stream an existing file into an OutputStream. The storage location depends
 * on the API level, the mount state and, below API 24, the write permission.
 */
package com.common.lib.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.core.app.ActivityCompat;

import com.common.lib.R;
import com.common.lib.WatchApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    private static String TAG="FileUtils";
    
    /**
     * Uses the same storage choice as the log files, under a "/Photo" subfolder. An existing file
     * named backUp is reused and not truncated. The File is returned even when createNewFile()
     * throws, because the exception is only printed.
     */
    public static File createFile(String backUp, Context context) {
        File dir;
        String filePath = "";
        
        if (Build.VERSION.SDK_INT >= 24) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                //外部存储的缓存目录
                filePath = context.getExternalCacheDir().getAbsolutePath() + "/Photo";
            } else {
                filePath = context.getCacheDir().getAbsolutePath() + "/Photo";
            }
        } else {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                    ActivityCompat.checkSelfPermission(WatchApplication.getmContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //内置SD卡
                filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +  context.getString(R.string.app_name) + "/Photo";
            } else {
                //data  dir
                filePath = Environment.getDataDirectory().getAbsolutePath() + "/" + context.getString(R.string.app_name) + "/Photo";
            }

        }
        
        dir = new File(filePath);
        
        if (!dir.exists()) {
            dir.mkdirs();//如果上级目录也不存在则也会创建
        } else {
            if (!dir.isDirectory()) {
                dir.mkdirs();//如果上级目录也不存在则也会创建
            }
        }
        File file = new File(dir, backUp);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Only the directory is created here, and mkdir() creates just its last level. The .jpg file
     * itself is not created, so the caller's writer must create it. Returns null if the directory
     * is unavailable.
     */
    public static File createImageFile( Context context) {

        File imagePath = null;

        if (Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState())) {
            imagePath = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        }else {
            //设置到data/data/包名
            imagePath = context.getFilesDir();
        }

        //文件夹不存在的时候就会创建文件夹,以当前时间戳命名文件
        if (imagePath != null && (imagePath.exists() || imagePath.mkdir())) {
            File file = new File(imagePath, System.currentTimeMillis() + ".jpg");
            return  file;
        }

        return null;
    }

    /**
     * Below Android Q, the content is copied into the external cache dir under its display name.
     * On Q and above, a file: Uri maps straight to its path, and a content: Uri is copied into the
     * external cache dir under a generated name. A null Uri, a missing name or any other scheme
     * gives null.
     */
    public static File uriToFile(Uri uri, Context context) {
        File file = null;
        if (uri == null) {
            return null;
        }
        //android10以下通过文件名复制到缓存目录
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            try{
                Cursor returnCursor =
                        context.getContentResolver().query(uri, null, null, null, null);
                if (returnCursor != null) {
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    returnCursor.moveToFirst();
                    // When the cursor has no display-name column, nameIndex is -1 and the method
                    // returns null without copying anything.
                    String name = nameIndex < 0 ? null : returnCursor.getString(nameIndex);
                    if (name == null) {
                        returnCursor.close();
                        return null;
                    }

                    //只取文件名,避免路径跳出缓存目录
                    file = new File(context.getExternalCacheDir(), new File(name).getName());
                    InputStream inputStream = context.getContentResolver().openInputStream(uri);
                    FileOutputStream outputStream = new FileOutputStream(file);
                    if (inputStream != null) {
                        int read = 0;
                        //取流字节长度,当流字节长度大于1M时，取1M字节为缓存大小
                        int maxBufferSize = 1 * 1024 * 1024;
                        int bytesAvailable = inputStream.available();
                        int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                        // available() can report 0 for content streams. In that case the buffer
                        // falls back to the full 1 MiB. A stream reporting 300 KB gets a 300 KB
                        // buffer.
                        if (bufferSize <= 0) {
                            bufferSize = maxBufferSize;
                        }
                        final byte[] buffers = new byte[bufferSize];
                        while ((read = inputStream.read(buffers)) != -1) {
                            outputStream.write(buffers, 0, read);
                        }
                        returnCursor.close();
                        inputStream.close();
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            if (uri.getScheme() != null) {
                if (uri.getScheme().equals(ContentResolver.SCHEME_FILE) && uri.getPath() != null) {
                    //如果是以file方式
                    file = new File(uri.getPath());
                } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                    //如果是以content方式
                    ContentResolver resolver = context.getContentResolver();
                    // Both numeric terms are added before the text is joined on, so the name is
                    // the current millis plus a number from 1000 to 2000. For example, a random
                    // value of 0.5 adds 1500. The extension comes from the resolver's MIME type.
                    String fileName = System.currentTimeMillis() + Math.round((Math.random() + 1) * 1000) + "."
                            + MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        is = resolver.openInputStream(uri);
                        // Without an external cache dir there is nowhere to copy to, so the method
                        // returns null.
                        if (context.getExternalCacheDir() == null) {
                            return null;
                        }
                        File outFile = new File(context.getExternalCacheDir().getAbsolutePath(), fileName);
                        fos = new FileOutputStream(outFile);
                        if (is == null){
                            return  null;
                        }
                        // android.os.FileUtils.copy exists only from API 29. That matches this
                        // branch, which runs only on Q and above.
                        android.os.FileUtils.copy(is, fos);
                        file = outFile;
                        fos.close();
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return file;
    }
    
    /**
     * Copies the file at path into out in 1 KB chunks. It closes out when done, so the caller
     * cannot write to that stream afterwards. A missing file is only printed.
     */
    public static void saveFile(String path, OutputStream out) {
        int byteRead = 0;
        byte[] buffer = new byte[1024];
        try {
            File file = new File(path);
            FileInputStream inputstream = new FileInputStream(file);
            while ((byteRead = inputstream.read(buffer)) != -1) {
                out.write(buffer, 0, byteRead);
            }
            inputstream.close();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
    }
}
