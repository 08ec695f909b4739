/*
 * Static helpers for the liveness screens: one reused toast, counting and listing .jpg files in a
 * directory, and decoding an image file into a Bitmap. The toast is kept in a static field, so
 * repeated calls change the text of one toast instead of creating new ones.
 */
package com.zalleza.loan.liveness.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LivenessUtils {
    private static Toast toast;

    /**
     * The first call's context creates the toast, and later calls reuse it and only replace its
     * text.
     */
    public static void showToast(Context context, String text, String check) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * Computed once, when the class loads, from the external storage root with path separators
     * appended.
     */
    public static String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "" + File.separator;

    /**
     * Only files directly in dir count, and the match is case-sensitive, so a name ending in
     * ".JPG" is skipped. listFiles returns null when dir is not a readable directory, and the loop
     * then throws.
     */
    public static int countJpgFiles(String dir) {
        File f = new File(dir);
        File file[] = f.listFiles();
        int count = 0;
        for (int i = 0; i < file.length; i++) {
            String filename = file[i].getName();
            boolean isJpg = filename.endsWith(".jpg");
            if (file[i].isDirectory()) {
                countJpgFiles(file[i].toString().toLowerCase() + "");
            } else if (file[i].isFile() & isJpg) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns bare names, not paths, in listFiles order, of regular files directly in dir whose
     * names end in ".jpg".
     */
    public static List<String> listJpgFileNames(String dir){
        List<String> names = new ArrayList<String>();
        File f = new File(dir);
        File file[] = f.listFiles();
        for(int i =0;i<file.length;i++){
            if(file[i].isFile() & file[i].getName().endsWith(".jpg")){
                names.add(file[i].getName());
            }
        }
        return names;
    }


    /**
     * Returns null when the file is missing or BitmapFactory cannot decode it; a failed close is
     * only logged.
     */
    public static Bitmap decodeBitmapFile(String filePath) {
        Bitmap bm = null;
        try {
            FileInputStream fis = new FileInputStream(filePath);
            bm = BitmapFactory.decodeStream(fis);
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bm;
    }

    public String[] splitChars(String src){
        return src.split("");
    }
}
