/*
 * Produces a device identifier string and keeps it in a static field, a private SharedPreferences
 * entry and a file in the app's files directory. getUUID returns the static value when set;
 * otherwise createUUID reads preferences, then the file, and only when both are empty derives a
 * value from ANDROID_ID, then the telephony device ID, then a random UUID. A newly derived value
 * is written to both stores, so later processes read the same string back.
 */
package com.lorrilia.helper.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.RequiresPermission;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Scanner;
import java.util.UUID;

/**
 * 生成并缓存设备唯一标识
 */

public class DeviceUuidFactory {


    /**
     * Process-wide cache; createUUID assigns it as it reads each store, so an empty read leaves it
     * empty and moves on to the next source.
     */
    private static  String uuid;
    private static final String SP_UUID = "sp_uuid";
    private static final String KEY_UUID = "key_uuid";
    private static  final String FILE_UUID = "file_uuid";

    private static String createUUID(Context context) {
        SharedPreferences sPreferences = context.getSharedPreferences(SP_UUID, Context.MODE_PRIVATE);
        if (sPreferences != null) {
            // A missing key yields null, which TextUtils.isEmpty treats as empty, so the file is
            // tried next.
            uuid =  sPreferences.getString(KEY_UUID, null);
        }

        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        File uuidFile = new File(context.getFilesDir(), FILE_UUID);
        if (fileIsExisted(uuidFile.getPath())) {
            // getFileContent returns null for a blank file, which again falls through to
            // derivation.
            uuid = DeviceUuidFactory.getFileContent(uuidFile);
        }

        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        final String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        try {
            // 9774d56d682e549c 为多台设备共用的 ANDROID_ID，不能作为唯一标识; a missing one cannot either
            if (!TextUtils.isEmpty(android_id) && !"9774d56d682e549c".equals(android_id)) {
                // nameUUIDFromBytes gives a name-based (MD5, version 3) UUID, so the same
                // ANDROID_ID always maps to the same string, which is then uppercased.
                uuid = UUID.nameUUIDFromBytes(android_id.getBytes("utf8")).toString().toUpperCase();
            } else {
                // getIMEI returns "" without the phone-state permission, and the device ID itself
                // may be null; either way the random UUID is used.
                String deviceId = getIMEI(context);

                uuid = (!TextUtils.isEmpty(deviceId) ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID()).toString().toUpperCase();
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this only turns the checked
            // exception into an unchecked one.
            throw new RuntimeException(e);
        }
        // apply() writes asynchronously; the static field already holds the value for this
        // process.
        sPreferences.edit().putString(KEY_UUID, uuid).apply();

        // The file is in the app's own files dir, which is written to whether or not external
        // storage is usable.
        saveFileValue(uuidFile, uuid, false);

        return uuid;
    }

    public static String getUUID(Context context) {
        // The null start value counts as empty, so the first call in each process runs createUUID,
        // and later calls skip all I/O.
        return TextUtils.isEmpty(uuid) ? createUUID(context) : uuid;
    }

    @SuppressLint("HardwareIds")
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    public static String getIMEI(Context context) {
        String deviceid = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // Without READ_PHONE_STATE granted, getDeviceId is never called and "" is returned.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                deviceid = tm.getDeviceId();
            }
        }
        return deviceid;
    }

    public static boolean fileIsExisted(String filePath) {
        boolean flag = false;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file != null && file.exists()) {
                flag = true;
            }
        }
        return flag;
    }

    public static String getFileContent(File file) {
        String strJson = null;
        if (file.exists()) {
            FileInputStream fileInputStream = null;
            StringBuffer buffer = new StringBuffer();
            try {
                fileInputStream = new FileInputStream(file);
                Scanner scanner = new Scanner(fileInputStream);
                // Lines are joined with no separator, so a file holding "AB" and "CD" on two lines
                // reads as "ABCD".
                while (scanner.hasNext()) {
                    String strTemp = scanner.nextLine();
                    buffer.append(strTemp);
                }
                strJson = buffer.toString();
                buffer.setLength(0);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (strJson != null) {
                // Empty or whitespace-only content becomes null, as does a missing file, so
                // callers need only one emptiness check.
                strJson = "".equals(strJson.trim()) ? null : strJson;
            }
        }
        return strJson;
    }

    /**
     * The file is overwritten when isAppend is false. An empty string, or a folder that can't be
     * written while external storage is unusable, means nothing is written and the result is
     * false.
     */
    public static boolean saveFileValue(File file, String srcString, boolean isAppend) {
        boolean flag = false;
        if (!TextUtils.isEmpty(srcString)) {
            if (DeviceUuidFactory.sdcardUsable() || file.getParentFile().canWrite()) {
                FileWriter fileWriter;
                try {
                    fileWriter = new FileWriter(file, isAppend);
                    fileWriter.write(srcString);
                    fileWriter.flush();
                    fileWriter.close();
                    flag = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }

    public static boolean sdcardUsable() {
        String sdStatus = Environment.getExternalStorageState();
        // True only when the state is MEDIA_MOUNTED and the storage root exists and is both
        // readable and writable; a read-only mount gives false.
        if (Environment.MEDIA_MOUNTED.equals(sdStatus)) {
            File sdFile = Environment.getExternalStorageDirectory();
            if (sdFile.exists() && sdFile.canRead() && sdFile.canWrite()) {
                return true;
            }
        }
        return false;
    }
}
