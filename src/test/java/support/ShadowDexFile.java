/*
 * Robolectric shadow of DexFile. Construction and close do nothing, and entries lists every
 * compiled class under target/classes as a dotted name. Code that scans the dex for class names
 * therefore finds the app's classes on the host.
 */
package support;

import dalvik.system.DexFile;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of ARouter's start: on a device ARouter lists the classes of the app's dex to
 * find its route tables; here the app's classes are those the build wrote to target/classes.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        // The path is relative to the working directory, which must be the module's folder.
        Path root = Paths.get("target", "classes");
        try (Stream<Path> files = Files.walk(root)) {
            List<String> names = files
                    .filter(p -> p.toString().endsWith(".class"))
                    .map(p -> root.relativize(p).toString().replace('/', '.').replace(".class", ""))
                    .collect(Collectors.toList());
            // The names are all collected before the walk's stream is closed by the try.
            return Collections.enumeration(names);
        } catch (IOException e) {
            // A missing or unreadable folder fails with IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void close() {
    }
}
