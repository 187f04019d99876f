/*
 * Loads JSON text from the app's assets folder and turns it into objects with Gson, either from a
 * given string or straight from an asset file name.
 */
package com.LanmeZo.chart;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LocalJsonAnalyzeUtil {     //解析
    /**
     * Reads the named asset as UTF-8 and joins its lines with the line breaks removed. If opening
     * or reading fails, it returns the text read so far, which may be empty.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // The reader, and with it the asset stream, is closed once read.
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    public static <T> T JsonToObject(String value,Class<T> cls) {
        Gson gson = new Gson();
        return gson.fromJson(value, cls);
    }

    /**
     * Reads with getJson and then parses, so an asset that could not be read reaches Gson as an
     * empty or partial string.
     */
    public static <T> T JsonToObject(Context context, String fileName, Class<T> cls) {
        Gson gson = new Gson();
        String json = LocalJsonAnalyzeUtil.getJson(context,
                fileName);
        return gson.fromJson(json, cls);
    }
}
