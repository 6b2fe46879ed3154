/*
 * Turns the AAR archives in target/aars into class directories, linked resources and R classes
 * that a plain Java build and Robolectric tests can use. main walks the archives in sorted order
 * and unzips each one once into target/aar-unpacked, patching its resources on that first unzip.
 * It then copies the archive's jars into the main or test class output. One aapt package run links
 * the app's resources with those of the qualifying libraries, and writeLibraryR turns the
 * resulting R.txt into compiled R classes for the library packages. Marker and stamp files let a
 * repeated run skip unzips, jar copies and R compilation that are already done.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * The build step that Maven cannot do for an Android app: unpacks the AARs that copy-dependencies put in
 * target/aars (classes into target/classes, test-only ones into target/test-classes), links the app's
 * resources with theirs through Debian's aapt v1, writes each library's R class with the app's values,
 * and tells Robolectric where the resources are (com/android/tools/test_config.properties).
 * Args: project dir, framework-res.apk, [output dir, default project/target].
 */
public class BuildHelper {
    static final String APP_PACKAGE = "com.sellelia.xxbphone";

    public static void main(String[] args) throws Exception {
        // args[0] is the project dir and args[1] is handed to aapt as -I; with fewer than two
        // arguments main stops here with an ArrayIndexOutOfBoundsException.
        Path base = Paths.get(args[0]).toAbsolutePath();
        String framework = args[1];
        Path target = args.length > 2 ? Paths.get(args[2]).toAbsolutePath() : base.resolve("target");
        // The aars and unpack dirs always sit under the project's own target dir, even when a
        // third argument moves the outputs elsewhere.
        Path aars = base.resolve("target/aars");
        Path unpacked = base.resolve("target/aar-unpacked");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        List<String> resDirs = new ArrayList<>();
        // The app's own res dir is listed first, ahead of every library dir, in the -S order
        // passed to aapt.
        resDirs.add(base.resolve("src/main/res").toString());
        List<Path> libraries = new ArrayList<>();
        List<Path> files;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting makes the unzip order and the -S order the same on every run, whatever order
            // the directory listing returns; a missing target/aars makes Files.list throw.
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : files) {
            // Only a trailing ".aar" is cut off, so "androidx.test.core.aar" gives
            // "androidx.test.core", which names the unpack dir and is matched against the prefixes
            // below.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = unpacked.resolve(name);
            // An existing unpack dir counts as complete, so it is neither unzipped nor patched
            // again; a patch happens only once, on the first unzip.
            if (!Files.isDirectory(dir)) {
                unzip(aar, dir);
                patchResources(dir.resolve("res"));
            }
            boolean testOnly = name.startsWith("androidx.test.");
            boolean classesOnly = name.startsWith("com.android.support.") || name.startsWith("android.arch.");
            // Classes of test-only archives go to test-classes so they stay off the main
            // classpath.
            Path out = testOnly ? testClasses : classes;
            // The marker lives in the class output, so cleaning target/classes re-extracts the
            // jars even when the unpack dir survives.
            Path marker = out.resolve(".unpacked-" + name);
            if (!Files.exists(marker)) {
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                        s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                // All jars unzip into one tree, and a later entry with the same path replaces an
                // earlier one; jars in libs come in listing order, which is not sorted.
                for (Path jar : jars) unzip(jar, out);
                // The marker is written only after every jar has unzipped, so a failure partway
                // through is retried on the next run.
                Files.write(marker, new byte[0]);
            }
            // Test-only and classes-only archives add no resources and get no R class.
            if (!testOnly && !classesOnly) {
                // An empty res dir is not passed to aapt.
                if (Files.isDirectory(dir.resolve("res")) && dir.resolve("res").toFile().list().length > 0) {
                    resDirs.add(dir.resolve("res").toString());
                }
                // Only a library that ships an R.txt gets an R class written later.
                if (Files.exists(dir.resolve("R.txt"))) libraries.add(dir);
            }
        }

        Path gen = target.resolve("generated-sources/aapt");
        Path symbols = target.resolve("aapt");
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        // -m puts R.java into package dirs under -J, --auto-add-overlay lets the later -S dirs add
        // new resources, and --output-text-symbols writes the R.txt that writeLibraryR reads.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework,
                "-J", gen.toString(), "--output-text-symbols", symbols.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        // inheritIO sends aapt's output to this process's console; a non-zero exit stops the build
        // before any R class or test config is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        writeLibraryR(libraries, symbols.resolve("R.txt"), target.resolve("lib-r"), classes);

        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Both paths are absolute because base and target were made absolute above.
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /** Rewrites of newer library resource syntax that aapt v1 rejects. */
    static void patchResources(Path res) throws IOException {
        // A library without a res dir has nothing to patch.
        if (!Files.isDirectory(res)) return;
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Pattern styleableAttr = Pattern.compile("(<attr name=\"android:[^\"]*\")\\s+format=\"[^\"]*\"");
        Pattern fraction = Pattern.compile("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>");
        for (Path f : xmls) {
            // The parent dir name picks the rules, so qualified dirs such as values-v21 or
            // layout-land are patched too.
            String dir = f.getParent().getFileName().toString();
            String text = Files.readString(f, StandardCharsets.UTF_8);
            String out = text;
            if (dir.startsWith("values")) {
                // A self-closing id with only a name, such as <id name="foo"/>, becomes <item
                // type="id" name="foo"/>.
                out = out.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Drops the format from references to framework attributes when name comes first,
                // such as <attr name="android:textSize" format="dimension"/> becoming <attr
                // name="android:textSize"/>; the next line handles format written before name.
                out = styleableAttr.matcher(out).replaceAll("$1");
                out = out.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
                // A percent dimen such as <dimen name="w">50%</dimen> becomes <item type="dimen"
                // name="w" format="fraction">50%</item>.
                out = fraction.matcher(out).replaceAll("<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
            } else if (dir.startsWith("layout") || dir.startsWith("menu")) {
                // Every quoted @id/ reference becomes @+id/, which declares the id in place of
                // only referring to it.
                out = out.replace("\"@id/", "\"@+id/");
            }
            // A file is rewritten only when a rule changed it, so untouched files keep their
            // contents and timestamps.
            if (!out.equals(text)) Files.writeString(f, out, StandardCharsets.UTF_8);
        }
    }

    /** Each library's R class, holding its own symbols with the values that the app's R.txt gives them. */
    static void writeLibraryR(List<Path> libraries, Path appSymbols, Path src, Path classes) throws Exception {
        // Keys are "type name" and values are "javaType value"; the split limit of 4 keeps a
        // styleable array such as "{ 0x7f010001, 0x7f010002 }" whole in f[3].
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(appSymbols)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        // The stamp is the hash of the whole app R.txt, so unchanged symbols skip the R
        // compilation entirely.
        String stamp = Integer.toHexString(Files.readString(appSymbols).hashCode());
        Path stampFile = classes.resolve(".lib-r-" + stamp);
        if (Files.exists(stampFile)) return;
        Map<String, Set<String>> byPackage = new TreeMap<>();
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        for (Path lib : libraries) {
            Matcher m = pkg.matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
            // A library with no package attribute or with the app's own package is skipped, since
            // aapt's -J output already holds the app's R.
            if (!m.find() || m.group(1).equals(APP_PACKAGE)) continue;
            // Archives that share a package merge into one sorted set, so each symbol appears
            // once.
            Set<String> symbols = byPackage.computeIfAbsent(m.group(1), k -> new TreeSet<>());
            for (String line : Files.readAllLines(lib.resolve("R.txt"))) {
                String[] f = line.split(" ", 4);
                // Only symbols that the app's R.txt also holds are kept, since a value is needed
                // for each field.
                if (f.length == 4 && values.containsKey(f[1] + " " + f[2])) symbols.add(f[1] + " " + f[2]);
            }
        }
        List<File> sources = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String key : e.getValue()) {
                String[] tn = key.split(" ");
                String[] v = values.get(key).split(" ", 2);
                // Array values lose their braces and are wrapped again, so "{0x1,0x2}" and "{ 0x1,
                // 0x2 }" both come out as "{ 0x1, 0x2 }"; a plain int value is used as it stands.
                String value = v[0].equals("int[]") ? "{ " + v[1].replaceAll("[{}]", "").trim() + " }" : v[1];
                // Fields are grouped by resource type into nested classes, and the TreeMap sorts
                // the classes by type name.
                types.computeIfAbsent(tn[0], k -> new StringBuilder())
                        .append("    public static ").append(v[0]).append(' ').append(tn[1]).append(" = ")
                        .append(value).append(";\n");
            }
            StringBuilder java = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
                java.append("  public static final class ").append(t.getKey()).append(" {\n")
                        .append(t.getValue()).append("  }\n");
            }
            java.append("}\n");
            // Each source lands under lib-r in the package's directory path.
            Path file = src.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java);
            sources.add(file.toFile());
        }
        // getSystemJavaCompiler returns null when no compiler is available, so this step needs a
        // JDK.
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            List<String> options = List.of("-d", classes.toString(), "--release", "17", "-nowarn");
            if (!javac.getTask(null, fm, null, options, null, fm.getJavaFileObjectsFromFiles(sources)).call()) {
                throw new IllegalStateException("library R classes did not compile");
            }
        }
        // The stamp is written only after a successful compile, so a failed compile runs again
        // next time.
        Files.write(stampFile, new byte[0]);
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // module-info.class entries are skipped, so the merged jars add no module
                // descriptor to the output tree.
                if (e.getName().endsWith("module-info.class")) continue;
                Path out = to.resolve(e.getName()).normalize();
                // An entry whose normalized path lands outside the target dir is not written.
                if (!out.startsWith(to)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parent dirs are created for each file, since a zip may list files without
                    // their directory entries.
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
