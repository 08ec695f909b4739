/*
 * Zips single files or whole directory trees and extracts archives into a folder, optionally only
 * entries whose names contain a substring. Compression sends each source through the recursive
 * addToZip, which writes one entry per regular file. Extraction joins each entry name onto the
 * output folder and checks the path with resolveEntryFile so no entry lands outside it. Only then
 * does it stream the bytes. Names are turned into bytes as ISO-8859-1 and decoded as GB2312 when
 * writing or extracting. The listing helpers do the reverse.
 */
package com.zalleza.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 *<pre>
 *     desc   : Zip工具类
 *</pre>
 */
public class ZipUtils {

  /**
   * Serves as both the stream buffer size and the byte array allocated for each file copied.
   */
  private static final int BUFFER_SIZE = 1024 * 1024; // 1M Byte

  /**
   * 压缩单个文件
   *
   * @param srcFile：待压缩的文件
   * @param zipFile：压缩后的文件
   * @throws IOException
   */
  public static void compressFile(File srcFile, File zipFile) throws IOException {
    ZipOutputStream out = new ZipOutputStream(
        new BufferedOutputStream(new FileOutputStream(zipFile), BUFFER_SIZE));
    // An empty dir prefix makes the source's own name the top-level entry name.
    addToZip(srcFile, out, "");
    out.close();
  }

  /**
   * 压缩多个文件，压缩成一个文件
   *
   * @param srcFile：入参是一个文件List
   * @param zipFile：生成压缩文件
   * @throws IOException
   */
  public static void compressFiles(Collection<File> srcFile, File zipFile) throws IOException {
    ZipOutputStream out = new ZipOutputStream(
        new BufferedOutputStream(new FileOutputStream(zipFile), BUFFER_SIZE));
    Iterator<File> fileIter = srcFile.iterator();
    File file = null;
    while (fileIter.hasNext()) {
      file = fileIter.next();
      // Every source goes in at top level. Two sources with the same name give duplicate entry
      // names, which ZipOutputStream rejects with ZipException.
      addToZip(file, out, "");
    }
    out.close();
  }

  /**
   * 压缩多个文件，压缩成一个文件，并写入注释
   *
   * @param srcFile：入参是一个文件List
   * @param zipFile：生成压缩文件
   * @throws IOException
   */
  public static void compressFilesWithComment(Collection<File> srcFile, File zipFile,
      String zipComment) throws IOException {
    ZipOutputStream out = new ZipOutputStream(
        new BufferedOutputStream(new FileOutputStream(zipFile), BUFFER_SIZE));
    Iterator<File> fileIter = srcFile.iterator();
    File file = null;
    while (fileIter.hasNext()) {
      file = fileIter.next();
      addToZip(file, out, "");
    }
    // The comment goes into the archive's end record, which close() writes, so it must be set
    // before close.
    out.setComment(zipComment);
    out.close();
  }

  /**
   * 解压缩到指定文件夹
   *
   * @param srcFile:待解压的zip路径
   * @param outDir：解压文件存放的文件夹下
   * @throws ZipException
   * @throws IOException
   */
  public static void unzipFile(File srcFile, String outDir) throws ZipException, IOException {
    File file = null;
    InputStream is = null;
    OutputStream os = null;
    File outFile = new File(outDir);
    if (!outFile.exists()) {
      outFile.mkdirs();
    }
    ZipFile zipFile = new ZipFile(srcFile);
    for (Enumeration<?> entries = zipFile.entries(); entries.hasMoreElements(); ) {
      ZipEntry entry = (ZipEntry) entries.nextElement();
      is = zipFile.getInputStream(entry);
      String filePath = outDir + File.separator + entry.getName();
      // The string's chars become bytes as ISO-8859-1, and those bytes are decoded as GB2312.
      filePath = new String(filePath.getBytes("8859_1"), "GB2312");
      // Runs before anything is created on disk, so a rejected entry throws before leaving files
      // behind.
      file = resolveEntryFile(outDir, filePath);
      // A directory entry only creates the folder. Its input stream is closed unread.
      if (entry.isDirectory()) {
        is.close();
        file.mkdirs();
        continue;
      }
      // Parents are created here because a file entry can come before its directory entry, or have
      // none.
      if (!file.exists()) {
        File fileParentDir = file.getParentFile();
        if (!fileParentDir.exists()) {
          fileParentDir.mkdirs();
        }
        file.createNewFile();
      }
      // FileOutputStream truncates an existing file, so extracting again overwrites earlier
      // output.
      os = new FileOutputStream(file);
      byte[] buf = new byte[BUFFER_SIZE];
      int len = 0;
      while ((len = is.read(buf)) > 0) {
        os.write(buf, 0, len);
      }
      is.close();
      os.close();
    }
    zipFile.close();
  }

  /**
   * Extracts only entries whose raw name contains filter, a case-sensitive substring test made
   * before re-encoding. An empty filter matches every entry. Only the regular files written are
   * returned.
   */
  public static ArrayList<File> unzipEntriesContaining(File srcFile, String outDir,
      String filter) throws ZipException, IOException {
    File file = null;
    InputStream is = null;
    OutputStream os = null;
    ArrayList<File> files = new ArrayList<File>();
    // 得到zip文件中的指定entry名，将文件解压，并存放到指定的文件夹。
    File outFile = new File(outDir);
    if (!outFile.exists()) {
      // mkdir creates only the last path level. Missing parents of each extracted file are made
      // later with mkdirs.
      outFile.mkdir();
    }
    ZipFile zipFile = new ZipFile(srcFile);
    for (Enumeration<?> entries = zipFile.entries(); entries.hasMoreElements(); ) {
      ZipEntry entry = (ZipEntry) entries.nextElement();
      String zipFileName = entry.getName();
      if (zipFileName.contains(filter)) {
        is = zipFile.getInputStream(entry);
        String outFilePath = outDir + File.separator + entry.getName();
        outFilePath = new String(outFilePath.getBytes("8859_1"), "GB2312");
        file = resolveEntryFile(outDir, outFilePath);
        if (entry.isDirectory()) {
          is.close();
          file.mkdirs();
          continue;
        }
        if (!file.exists()) {
          File fileParentDir = file.getParentFile();
          if (!fileParentDir.exists()) {
            fileParentDir.mkdirs();
          }
          file.createNewFile();
        }
        os = new FileOutputStream(file);
        byte[] buf = new byte[BUFFER_SIZE];
        int len = 0;
        while ((len = is.read(buf)) > 0) {
          os.write(buf, 0, len);
        }
        is.close();
        os.close();
        // Directory entries took the continue above, so the list holds only files.
        files.add(file);
      }
    }
    zipFile.close();
    return files;
  }

  /**
   * 确认解压目标文件位于输出文件夹之内
   */
  private static File resolveEntryFile(String outDir, String filePath) throws IOException {
    // outDir is re-encoded the same way as filePath so both sides compare in one form.
    // getCanonicalPath resolves "..", "." and symbolic links.
    String base = new File(new String((outDir + File.separator).getBytes("8859_1"), "GB2312"))
        .getCanonicalPath();
    // The trailing separator stops a sibling such as "/data/outside" from passing as inside
    // "/data/out".
    String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    File file = new File(filePath);
    String path = file.getCanonicalPath();
    // Example: outDir "/data/out" and entry "../x" give "/data/out/../x", which is canonically
    // "/data/x". That matches neither base nor "/data/out/", so a ZipException is thrown.
    if (!path.equals(base) && !path.startsWith(prefix)) {
      throw new ZipException("Entry is outside of the target dir: " + filePath);
    }
    return file;
  }

  /**
   * 列出zip文件内部的文件name
   *
   * @param srcFile：待解压的zip文件路径
   * @throws ZipException
   * @throws IOException
   */
  public static ArrayList<String> listEntryNames(File srcFile)
      throws ZipException, IOException {
    ArrayList<String> fileNames = new ArrayList<String>();
    Enumeration<?> enumeration = getZipEntries(srcFile);
    ZipEntry zipEntry = null;
    while (enumeration.hasMoreElements()) {
      zipEntry = (ZipEntry) enumeration.nextElement();
      // Names are returned after getEntryName's conversion, not as stored in the archive.
      String entryName = getEntryName(zipEntry);
      fileNames.add(entryName);
    }
    return fileNames;
  }

  /**
   * 获取ZIP文件列表
   *
   * @param zipFile：zip压缩文件
   * @throws ZipException
   * @throws IOException
   */
  public static Enumeration<?> getZipEntries(File zipFile) throws ZipException, IOException {
    ZipFile f = new ZipFile(zipFile);
    return f.entries();
  }

  /**
   * 获取ZIP文件内单个文件的文件注释
   *
   * @throws UnsupportedEncodingException
   */
  public static String getEntryComment(ZipEntry zipEntry) throws UnsupportedEncodingException {
    String entryComment = zipEntry.getComment();
    if (entryComment == null) {
      return null;
    }
    // The reverse of extraction: chars are encoded as GB2312 and decoded as ISO-8859-1, so each
    // resulting char holds one GB2312 byte. A null comment comes back as null.
    entryComment = new String(entryComment.getBytes("GB2312"), "8859_1");
    return entryComment;
  }

  /**
   * 获取ZIP文件内单个文件的文件名
   *
   * @throws UnsupportedEncodingException
   */
  public static String getEntryName(ZipEntry zipEntry) throws UnsupportedEncodingException {
    String entryName = zipEntry.getName();
    entryName = new String(entryName.getBytes("GB2312"), "8859_1");
    return entryName;

  }

  /**
   * 添加文件到Zip文件中
   *
   * @throws FileNotFoundException
   * @throws IOException
   */
  private static void addToZip(File file, ZipOutputStream zos, String dir)
      throws FileNotFoundException, IOException {
    // Example: compressing directory "docs" holding "a.txt" first yields "docs". The recursive
    // call then gets dir "docs" and yields "docs/a.txt" where the separator is '/'.
    String entryName = dir + ((dir.trim().length() == 0) ? "" : File.separator) + file.getName();
    entryName = new String(entryName.getBytes("8859_1"), "GB2312");
    if (!file.isDirectory()) {
      byte[] buf = new byte[BUFFER_SIZE];
      int len;
      BufferedInputStream in = new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE);
      // Only regular files get entries. A directory adds entries only through its children, so an
      // empty directory leaves nothing in the archive.
      zos.putNextEntry(new ZipEntry(entryName));
      while ((len = in.read(buf)) != -1) {
        zos.write(buf, 0, len);
      }
      in.close();
      zos.flush();
      zos.closeEntry();
    } else {
      // listFiles gives no order guarantee, so entry order inside a directory can vary between
      // runs.
      File[] fs = file.listFiles();
      for (File f : fs) {
        addToZip(f, zos, entryName);
      }
    }
  }

}
