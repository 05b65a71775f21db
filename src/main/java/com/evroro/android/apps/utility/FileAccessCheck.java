package com.evroro.android.apps.utility;

import android.content.Context;
import android.os.Environment;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * JSON replies kept as files in the app's cache directory, one file per name.
 */
public class FileAccessCheck {

    /**
     * A write failure is dropped; the cache then keeps its previous content, if any.
     */
    public static void writeJSONToCache(Context context, JSONObject json, String fileName) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(context.getCacheDir(), fileName));
            out.write(json.toString().getBytes("UTF-8"));
        } catch (Exception e) {
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Null when the file is missing or does not hold a JSON object.
     */
    public static JSONObject getJSONFromCache(Context context, String fileName) {
        File file = new File(context.getCacheDir(), fileName);
        DataInputStream in = null;
        try {
            byte[] data = new byte[(int) file.length()];
            in = new DataInputStream(new FileInputStream(file));
            in.readFully(data);
            return new JSONObject(new String(data, "UTF-8"));
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
            }
        }
    }

    public static boolean CheckFileExistInCache(Context context, String fileName) {
        return new File(context.getCacheDir(), fileName).exists();
    }

    public static void DeleteFileIfExist(Context context, String fileName) {
        File file = new File(context.getCacheDir(), fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
