package com.example.module.common.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BaseUtils {

    /** Writes the object to path with Java serialization, creating the folder when missing. */
    public static void saveObject(String path, Object object) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (Exception e) {
            Log.e("BaseUtils", "saveObject " + path, e);
        }
    }

    /** Reads the object saved at path; null when there is none or it cannot be read. */
    public static Object restoreObject(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            Log.e("BaseUtils", "restoreObject " + path, e);
            return null;
        }
    }
}
