/*
 * Static file helpers that read text, check a package name against a list on external storage,
 * create directories, and delete, prune and size files. loadFileAsString hands its FileReader to
 * loadReaderAsString, deleteFile checks isExists first, and deletePastDueFile recurses through a
 * tree using isPastDue. The two load methods throw errors to the caller; the rest catch them and
 * answer false or 0.
 */
package com.lm.zk.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public class FileUtils {
    public static String loadFileAsString(final String fileName) throws Exception {
        FileReader reader = new FileReader(fileName);
        String text = loadReaderAsString(reader);
        reader.close();
        return text;
    }

    public static String loadReaderAsString(final Reader reader) throws Exception {
        StringBuilder fileData = new StringBuilder();
        // Reads 4096-character chunks until read returns -1, appending only the count actually
        // read; an empty reader yields an empty string.
        char[] buf = new char[4096];
        int readLength = reader.read(buf);
        while (readLength >= 0) {
            fileData.append(buf, 0, readLength);
            readLength = reader.read(buf);
        }
        return fileData.toString();
    }

    public static boolean isLatestInstall(String packagename) {
        if (TextUtils.isEmpty(packagename))
            return false;
        String pkname = Environment.getExternalStorageDirectory() + "/Android/data/cache/AppPackage.dat";
        File app = new File(pkname);
        if (app.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(app);
                int available = 0;
                available = fis.available();
                byte[] buffer = new byte[available];
                fis.read(buffer);
                fis.close();
                String applist = new String(buffer, "UTF-8");
                // The file is read whole as one UTF-8 string, using available() as its length, and
                // split into package names at semicolons.
                String[] packageList = applist.split(";");
                for (String pac : packageList) {
                    if (packagename.equals(pac)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean mkdirs(File path) {
        try {
            if (path.exists()) {
                if (!path.isDirectory()) {
                    throw new IOException("File " + path + " is not a directory.");
                }
            } else if (!path.mkdirs() && !path.isDirectory()) {
                throw new IOException("Unable to create directory " + path);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isExists(String strFile) {
        File f = new File(strFile);
        return f.exists();
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        // A missing file returns false without attempting deletion; File.delete also fails on a
        // non-empty directory.
        if (!isExists(filePath)) {
            return false;
        }

        File file = new File(filePath);
        return file.delete();
    }


    /**
     * 删除过期文件(lastModify与validTime的和大于当前系统时间的文件被保留，否则会删除)
     *
     * @param dirPath   目录
     * @param validTime 有效时间(单位毫秒)
     */
    public static void deletePastDueFile(String dirPath, long validTime) {
        try {
            File dir = new File(dirPath);
            if (dir.exists()) {
                // A file is deleted when it is past due; a directory only has its contents pruned
                // recursively and is never removed itself.
                if (dir.isFile() && isPastDue(dir.lastModified(), validTime)) {
                    dir.delete();
                } else if (dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        // Each recursive call catches its own exceptions, so one failing entry
                        // does not stop its siblings; a null listFiles result makes this level
                        // throw and skip the directory silently.
                        deletePastDueFile(files[i].getPath(), validTime);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 判断是否过期文件
     *
     * @param lastModify 最后一次修改日期
     * @param validTime  有效时间(单位毫秒)
     */
    private static boolean isPastDue(long lastModify, long validTime) {
        // With validTime 3,600,000, a file modified two hours ago gives 7,200,000 >= 3,600,000 and
        // is past due; validTime 0 marks every file not modified in the future.
        return (System.currentTimeMillis() - lastModify) >= validTime;
    }

    /**
     * 获取文件大小
     *
     * @param file 文件
     * @return long 文件大小
     */
    public static long getFileSize(File file) {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // The size comes from available() on a freshly opened stream, which returns an
                // int; a missing or unopenable file gives 0.
                size = fis.available();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            return 0;
        }
        return size;
    }

}
