/*
 * Reads key=value arguments (base, app, test, package) and then builds one aapt command step by
 * step: the fixed options first, then a -S entry for each app AAR that has resources, and then
 * --extra-packages with the packages of those AARs. unpack both extracts classes and appends to
 * the command and the package list, so both unpack calls must finish before --extra-packages is
 * added and aapt runs. The properties file is written only after aapt succeeds, and it names the
 * same manifest and apk paths that aapt was given.
 */
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step run by Maven at generate-sources: unpacks the support AARs (classes into the class
 * folders, resources for aapt), runs aapt to make R and the resource apk, and writes the
 * test_config.properties that Robolectric reads.
 */
public class Prep {

    public static void main(String[] args) throws Exception {
        Map<String, String> arg = new HashMap<>();
        for (String a : args) {
            // Only the first '=' splits, so a value may itself contain '='. For example,
            // "app=a.aar" gives the key "app" and the value "a.aar". An argument with no '=' makes
            // indexOf return -1, and substring then throws.
            int i = a.indexOf('=');
            arg.put(a.substring(0, i), a.substring(i + 1));
        }
        // base is required: a missing key gives null, and Path.of throws on it.
        Path base = Path.of(arg.get("base")).toAbsolutePath();
        Path target = base.resolve("target");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("resources.ap_");

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--min-sdk-version", "19", "--target-sdk-version", "34",
                "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", target.resolve("generated-sources/r").toString(), "-F", apk.toString(),
                "-S", base.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        unpack(arg.get("app"), target, target.resolve("classes"), cmd, packages);
        // Test AARs pass null for the command and the package list, so only their classes are
        // copied, and their resources never reach aapt.
        unpack(arg.get("test"), target, target.resolve("test-classes"), null, null);
        // The packages are joined with ':', so aapt also writes an R class for each AAR package.
        // For example, two AARs give "a.b:c.d".
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        // aapt's -J folder has to exist before aapt runs.
        Files.createDirectories(target.resolve("generated-sources/r"));
        // inheritIO sends aapt's output to the build log, and a nonzero exit stops the build here.
        int code = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (code != 0) {
            throw new IllegalStateException("aapt failed: " + code);
        }

        // Robolectric looks for this file on the test classpath at com/android/tools, which is why
        // it goes under test-classes.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + arg.get("package") + "\n");
    }

    /** Unzips each AAR, copies its jars' classes into classesDir and adds its res/ to aapt. */
    private static void unpack(String aars, Path target, Path classesDir, List<String> cmd,
                               List<String> packages) throws Exception {
        if (aars == null || aars.isEmpty()) {
            return;
        }
        // The list is split on the platform path separator, which is ':' on Unix.
        for (String aar : aars.split(File.pathSeparator)) {
            // Every ".aar" in the file name is removed. For example, "appcompat-v7.aar" extracts
            // to target/aars/appcompat-v7, so two AARs with the same file name share one folder.
            String name = Path.of(aar).getFileName().toString().replace(".aar", "");
            Path dir = target.resolve("aars").resolve(name);
            extract(Path.of(aar), dir, null);
            for (Path jar : jars(dir)) {
                // All jars merge into one classes folder, and on a duplicate entry the later jar
                // wins because copies replace existing files. Each jar's own manifest is skipped.
                extract(jar, classesDir, "META-INF/MANIFEST.MF");
            }
            Path res = dir.resolve("res");
            // Only a res folder holding at least one regular file is passed to aapt. The package
            // is recorded only in that case, so --extra-packages lists just the AARs that bring
            // resources.
            if (cmd != null && Files.isDirectory(res) && Files.walk(res).anyMatch(Files::isRegularFile)) {
                cmd.add("-S");
                cmd.add(res.toString());
                // The first package attribute in the AAR manifest names its R class. If none
                // matches, the resources are still added but no R class is generated for them, and
                // a missing manifest makes readString throw.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
    }

    private static List<Path> jars(Path dir) throws Exception {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) {
            jars.add(dir.resolve("classes.jar"));
        }
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (var list = Files.list(dir.resolve("libs"))) {
                list.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        return jars;
    }

    private static void extract(Path zip, Path to, String skip) throws Exception {
        try (ZipFile file = new ZipFile(zip.toFile())) {
            for (ZipEntry e : java.util.Collections.list(file.entries())) {
                // Entries whose normalized path falls outside the target folder, such as "../x",
                // are skipped along with directory entries.
                Path out = to.resolve(e.getName()).normalize();
                if (e.isDirectory() || e.getName().equals(skip) || !out.startsWith(to)) {
                    continue;
                }
                // Directory entries are skipped, so each file's parent folders are created as they
                // are needed.
                Files.createDirectories(out.getParent());
                try (InputStream in = file.getInputStream(e)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
