/*
 * Builds a small archive holding a directory entry and a file with a non-ASCII name inside it. It
 * then checks ZipUtils' unzipping, filtered unzipping, name listing and comment reading against
 * that archive.
 */
package com.zalleza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anArchiveWithADirectoryUnzipsIntoItAndListsItsNamesOnce() throws IOException {
        File zip = folder.newFile("a.zip");
        // Closing the stream at the end of the try writes the archive's central directory, which
        // ZipFile needs before it can read the archive. A name ending in a slash, as "docs/" does,
        // marks a directory entry.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("docs/"));
            out.putNextEntry(new ZipEntry("docs/报告.txt"));
            out.write("text".getBytes(StandardCharsets.UTF_8));
        }
        File outDir = folder.newFolder("out");
        ZipUtils.unzipFile(zip, outDir.getPath());
        assertTrue(new File(outDir, "docs").isDirectory());
        // Both entry names contain "docs", yet a single result is expected.
        assertEquals(1, ZipUtils.unzipEntriesContaining(zip, outDir.getPath(), "docs").size());

        try (ZipFile file = new ZipFile(zip)) {
            ZipEntry entry = file.getEntry("docs/报告.txt");
            // Index 1 is the file, because the directory entry was written first.
            assertEquals(ZipUtils.getEntryName(entry), ZipUtils.listEntryNames(zip).get(1));
            // No comment was set on the entry, so null is expected.
            assertNull(ZipUtils.getEntryComment(entry));
        }
    }
}
