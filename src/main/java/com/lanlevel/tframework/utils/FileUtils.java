/*
 * File helpers for the reader's cache: chapter files, charset sniffing, UTF-8 writing and
 * recursive deletion. I/O failures are logged through LogUtils and never thrown, so callers still
 * get a File or a default.
 */
package com.lanlevel.tframework.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileUtils {

    /**
     * The cached text of a book's chapter, created empty when it is not there yet.
     */
    public static File getChapterFile(String bookId, int chapter) {
        // For book "42", chapter 3, this is cacheDir/book/42/3.txt.
        File file = new File(AppUtils.getAppContext().getCacheDir(), "book/" + bookId + "/" + chapter + ".txt");
        try {
            file.getParentFile().mkdirs();
            // createNewFile leaves an existing file and its text as they are; only a missing file
            // is made empty.
            file.createNewFile();
        } catch (IOException e) {
            LogUtils.e(e.toString());
        }
        return file;
    }

    /**
     * The charset of a text file, told by its byte order mark; UTF-8 when it has none.
     */
    public static String getCharset(String path) {
        byte[] head = new byte[3];
        int n = 0;
        try (InputStream in = new FileInputStream(path)) {
            // read may fill fewer than 3 bytes, or return -1 for an empty file; n guards the
            // checks below. If opening fails, n stays 0 and the result is UTF-8.
            n = in.read(head);
        } catch (IOException e) {
            LogUtils.e(e.toString());
        }
        // Bytes FF FE start a UTF-16 little-endian file and FE FF a big-endian one; the third byte
        // is read but never examined.
        if (n >= 2 && (head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xFE) {
            return "UTF-16LE";
        }
        if (n >= 2 && (head[0] & 0xff) == 0xFE && (head[1] & 0xff) == 0xFF) {
            return "UTF-16BE";
        }
        return "UTF-8";
    }

    public static void writeFile(String path, String text, boolean append) {
        // With append false the file is truncated first; either way the text is encoded as UTF-8.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path, append), "UTF-8")) {
            writer.write(text);
        } catch (IOException e) {
            LogUtils.e(e.toString());
        }
    }

    public static void deleteFileOrDirectory(File file) {
        // listFiles gives null for a plain file, which ends the recursion; children go first
        // because a non-empty directory cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileOrDirectory(child);
            }
        }
        file.delete();
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
