// Build step run by Maven before compiling: puts the classes of the AARs onto the class paths (the
// test AARs' into a folder of their own that surefire adds, so that its scan for tests skips them), has
// Debian's aapt make R and the resource package from src/main/res and the support libraries' res,
// and writes the test config that Robolectric reads.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Unpacks each AAR in target/aars and target/test-aars into exploded/<name>, then copies the
 * contents of every jar inside it into the main or test class folder. The res folders of RES_LIBS
 * are read from that same exploded folder, so those libraries must arrive there as AARs before
 * aapt runs. aapt writes the R sources and resources.ap_, and the test config then points at that
 * package and the manifest. A nonzero aapt exit stops the build with an exception.
 */
public class Prepare {
    /**
     * Each name must match an AAR file name without its .aar suffix, since main looks for its res
     * folder under exploded/<name>.
     */
    static final String[] RES_LIBS = {"com.android.support.support-compat",
            "com.android.support.coordinatorlayout", "com.android.support.cardview-v7"};

    public static void main(String[] args) throws Exception {
        // args[0] is the project base that holds src/main and args[1] the build output folder;
        // with fewer arguments this throws ArrayIndexOutOfBoundsException.
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        unpackAll(target.resolve("aars"), target.resolve("exploded"), target.resolve("classes"));
        // Test AARs share the exploded folder, but their classes go to their own test-aar-classes
        // folder.
        unpackAll(target.resolve("test-aars"), target.resolve("exploded"), target.resolve("test-aar-classes"));
        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", r.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        for (String lib : RES_LIBS) {
            cmd.add("-S");
            cmd.add(target.resolve("exploded/" + lib + "/res").toString());
        }
        cmd.add("--extra-packages");
        // aapt also writes an R class into each of these colon-separated packages, so the support
        // libraries' code finds its resource ids.
        cmd.add("android.support.compat:android.support.coordinatorlayout:android.support.v7.cardview");
        // inheritIO sends aapt's output to the build log; waitFor blocks until aapt exits.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, Arrays.asList(
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_resource_apk=" + target.resolve("resources.ap_"),
                "android_custom_package=cn.com.zendevel.program"));
    }

    static void unpackAll(Path aars, Path exploded, Path classes) throws IOException {
        if (!Files.isDirectory(aars)) return;
        try (DirectoryStream<Path> list = Files.newDirectoryStream(aars, "*.aar")) {
            for (Path aar : list) {
                // Only a trailing .aar is cut off, so foo.aar gives exploded/foo.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = exploded.resolve(name);
                // Unzipping over an existing folder replaces files of the same name, so running
                // the step again overwrites rather than fails.
                unzip(new FileInputStream(aar.toFile()), dir);
                for (Path jar : jars(dir)) unzip(new FileInputStream(jar.toFile()), classes);
            }
        }
    }

    static List<Path> jars(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (DirectoryStream<Path> libs = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                for (Path jar : libs) jars.add(jar);
            }
        }
        return jars;
    }

    static void unzip(InputStream in, Path dest) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Directory entries need no handling because createDirectories makes each parent;
                // META-INF entries are dropped so that jars' manifests and signature files stay
                // out of the class folder.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // After normalize, an entry such as ../x resolves outside dest and is skipped
                // without any error.
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                // Files.copy reads the ZipInputStream only to the end of the current entry, so the
                // next getNextEntry goes on with the following one.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
