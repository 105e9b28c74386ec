/*
 * Build step, run by Maven in generate-sources: java build/AndroidRes.java <basedir> <target> <android-all.jar> [lenient]
 * 1. Puts the classes of every AAR (target/aars-*.txt) into target/classes or target/test-classes.
 * 2. Copies each AAR's res with the rewrites Debian's aapt v1 needs.
 * 3. Builds a stub "android" apk with the public framework symbols newer than framework-res.apk.
 * 4. Runs aapt twice: pass 1 learns the resource names, pass 2 pins the ids of the given R.java through
 *    public.xml (all types but attr and anim) and writes target/resources.ap_ and the R classes.
 * 5. Writes the test_config.properties that Robolectric reads.
 */

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * All state sits in the static paths set at the start of main; writeAarRes and frameworkStub write
 * under work, so main must assign work before calling them.
 */
public class AndroidRes {
    /**
     * Package of the app: it selects the pass-1 dump lines to read, locates the generated R.java
     * under gen, is skipped when writing library R classes, and goes into the test config.
     */
    static final String PKG = "com.fenvania.tunine";
    /**
     * R.java classes whose fields get no public.xml entry, so aapt assigns their ids itself.
     */
    static final Set<String> UNPINNED = Set.of("attr", "anim", "styleable");
    /**
     * Framework resource table given to every aapt package run with -I, and dumped once to learn
     * which framework symbols already exist.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * base is the project root, target the build output directory, and work the android scratch
     * directory under target.
     */
    static Path base, target, work;

    public static void main(String[] args) throws Exception {
        // Arguments are positional; a missing one throws ArrayIndexOutOfBoundsException before
        // anything is written.
        base = Path.of(args[0]);
        target = Path.of(args[1]);
        Path androidAll = Path.of(args[2]);
        work = target.resolve("android");
        // Both output trees are wiped first, so files from an earlier run do not survive, such as
        // the R class of a library that is no longer listed.
        deleteTree(work);
        deleteTree(target.resolve("generated-sources/aapt"));
        Files.createDirectories(work);

        List<String> mainAars = readList(target.resolve("aars-main.txt"));
        List<String> testAars = readList(target.resolve("aars-test.txt"));
        // An AAR listed for both main and test is unpacked only once, into classes.
        testAars.removeAll(mainAars);
        // Maps each AAR base name to its res files (path under res/ to bytes), in listing order,
        // which becomes the order of the -S directories.
        Map<String, Map<String, byte[]>> aarRes = new LinkedHashMap<>();
        // Sorted and free of duplicates, so library R classes are written once per package, in
        // name order.
        Set<String> packages = new TreeSet<>();
        for (String aar : mainAars) unpackAar(Path.of(aar), target.resolve("classes"), aarRes, packages);
        // Test AARs add classes only: the null map and set make unpackAar skip their res and
        // manifest.
        for (String aar : testAars) unpackAar(Path.of(aar), target.resolve("test-classes"), null, null);
        List<Path> resDirs = writeAarRes(aarRes);

        Path stub = frameworkStub(androidAll);
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");

        // Pass 1: the names aapt gives the app's resources, so R.java's field names map back to them.
        List<String> pass1 = aapt(manifest, stub, work.resolve("pass1.ap_"), null, concat(List.of(appRes), resDirs));
        // Resource type mapped to (Java field name to resource name). For example, style
        // Theme.App.Dark is stored under Theme_App_Dark, the name R.java uses.
        Map<String, Map<String, String>> names = new HashMap<>();
        // Matches dump lines of the app's package. For a line naming
        // com.fenvania.tunine:style/Theme.App:, group 1 is style and group 2 is Theme.App.
        Pattern spec = Pattern.compile("spec resource 0x7f\\w+ " + Pattern.quote(PKG) + ":(\\w+)/(\\S+):");
        // A null label keeps the dump output off stderr; a nonzero exit still throws.
        for (String line : run(List.of("aapt", "dump", "resources", work.resolve("pass1.ap_").toString()), null)) {
            Matcher m = spec.matcher(line);
            // If two resource names give the same Java name, such as a.b and a_b, the later dump
            // line wins.
            if (m.find()) names.computeIfAbsent(m.group(1), k -> new HashMap<>()).put(javaName(m.group(2)), m.group(2));
        }

        // Pass 2 with public.xml pinning the given ids.
        Path pinned = work.resolve("pinned/values");
        // The folder is named values so aapt reads its files as values; its parent, pinned, is
        // what goes to aapt as a res directory.
        Files.createDirectories(pinned);
        StringBuilder pub = new StringBuilder("<resources>\n"), ids = new StringBuilder("<resources>\n");
        // R.java fields whose names pass 1 did not produce, collected so all of them can be
        // reported at once.
        List<String> undefined = new ArrayList<>();
        // The R class currently being read; each field is filed under the last class header above
        // it.
        String type = null;
        // Only int fields with a hex literal match, so int[] styleable arrays and decimal values
        // are never pinned.
        Pattern cls = Pattern.compile("public static final class (\\w+)"), field = Pattern.compile("public static final int (\\w+) = (0x[0-9a-fA-F]+);");
        for (String line : Files.readAllLines(base.resolve("src/main/java/com/fenvania/tunine/R.java"))) {
            Matcher c = cls.matcher(line), f = field.matcher(line);
            // A header line is never also tested as a field.
            if (c.find()) type = c.group(1);
            else if (f.find() && !UNPINNED.contains(type)) {
                // An unknown type yields an empty map, so its fields count as undefined rather
                // than failing.
                String name = names.getOrDefault(type, Map.of()).get(f.group(1));
                if (name == null) { undefined.add(type + "/" + f.group(1)); continue; }
                // For example, a string field app_name = 0x7f100000 becomes <public type="string"
                // name="app_name" id="0x7f100000"/>, using the resource name from pass 1.
                pub.append("  <public type=\"").append(type).append("\" name=\"").append(name).append("\" id=\"").append(f.group(2)).append("\"/>\n");
                // Each pinned id is also declared as a resource, so it exists in pass 2 whether or
                // not a layout creates it with @+id.
                if (type.equals("id")) ids.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
            }
        }
        // Unknown fields stop the build with exit 1 and a full list, unless the fourth argument is
        // lenient; then only the count is printed, and those fields stay unpinned.
        if (!undefined.isEmpty()) {
            boolean lenient = args.length > 3 && args[3].equals("lenient");
            System.err.println("AndroidRes: " + undefined.size() + " resources of R.java are not defined" + (lenient ? "" : ": " + undefined));
            if (!lenient) System.exit(1);
        }
        // Written only after the check, so a failed run leaves no half-built public.xml.
        Files.writeString(pinned.resolve("public.xml"), pub + "</resources>\n");
        Files.writeString(pinned.resolve("pinned_ids.xml"), ids + "</resources>\n");
        Path gen = work.resolve("gen");
        // Pass 2 adds the pinned folder ahead of the app and AAR res, and with gen as javaOut it
        // also writes R.java.
        aapt(manifest, stub, target.resolve("resources.ap_"), gen, concat(List.of(pinned.getParent(), appRes), resDirs));

        // R classes: the merged table once, as aapt.merged.R; each library package's R extends it.
        Path out = target.resolve("generated-sources/aapt");
        // The merged R moves to package aapt.merged, and its nested classes lose final so the
        // per-library R classes can extend them.
        String r = Files.readString(gen.resolve(PKG.replace('.', '/') + "/R.java"))
                .replace("package " + PKG + ";", "package aapt.merged;")
                .replace("public static final class", "public static class");
        Files.createDirectories(out.resolve("aapt/merged"));
        Files.writeString(out.resolve("aapt/merged/R.java"), r);
        // Nested class names in the order they appear in the merged R, such as attr and string.
        List<String> types = new ArrayList<>();
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        while (m.find()) types.add(m.group(1));
        for (String p : packages) {
            Path dir = out.resolve(p.replace('.', '/'));
            // The app package is skipped, and so is any package that already has an R.java in
            // src/main/java, since a second class of that name would clash.
            if (p.equals(PKG) || Files.exists(base.resolve("src/main/java").resolve(p.replace('.', '/')).resolve("R.java"))) continue;
            Files.createDirectories(dir);
            // Each line is, for example, public static final class string extends
            // aapt.merged.R.string {}, so a field like lib.R.string.x resolves through inherited
            // static fields to the merged value.
            String body = types.stream().map(t -> "  public static final class " + t + " extends aapt.merged.R." + t + " {}\n").collect(Collectors.joining());
            Files.writeString(dir.resolve("R.java"), "package " + p + ";\n\npublic final class R {\n" + body + "}\n");
        }

        // Placed under test-classes, so the file is on the test classpath as
        // com/android/tools/test_config.properties; all paths in it are absolute.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\nandroid_resource_apk="
                + target.resolve("resources.ap_").toAbsolutePath() + "\nandroid_custom_package=" + PKG
                + "\nandroid_merged_assets=" + base.resolve("src/main/assets").toAbsolutePath() + "\n");
    }

    /**
     * Builds one aapt package command. -f overwrites the apk, --auto-add-overlay lets later res
     * directories add new resources, and both -I tables are included. Returns the merged output
     * lines and throws on a nonzero exit.
     */
    static List<String> aapt(Path manifest, Path stub, Path apk, Path javaOut, List<Path> resDirs) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "-M", manifest.toString(),
                "-I", FRAMEWORK, "-I", stub.toString(), "-F", apk.toString()));
        // Only pass 2 passes javaOut: -m creates the package folders, and -J is where R.java goes.
        if (javaOut != null) { Files.createDirectories(javaOut); cmd.addAll(List.of("-m", "-J", javaOut.toString())); }
        // One -S per directory, in list order.
        for (Path d : resDirs) cmd.addAll(List.of("-S", d.toString()));
        return run(cmd, "aapt");
    }

    /** Classes of the AAR into classesDir; its res kept in memory for the rewrites; its package noted. */
    static void unpackAar(Path aar, Path classesDir, Map<String, Map<String, byte[]>> res, Set<String> packages) throws IOException {
        // The base name is both the aarRes key and the aar-res folder name, so a later AAR with
        // the same file name replaces the earlier entry.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        // Sorted by path, so files are written in a fixed order.
        Map<String, byte[]> files = new TreeMap<>();
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // readAllBytes reads only the current zip entry; classes.jar and the jars under
                // libs/ are all merged into the one classes folder.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) unpackJar(zip.readAllBytes(), classesDir);
                else if (n.startsWith("res/") && res != null) files.put(n.substring(4), zip.readAllBytes());
                else if (n.equals("AndroidManifest.xml") && packages != null) {
                    // Takes the first package="…" in the manifest text; if none matches, nothing
                    // is noted.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find()) packages.add(m.group(1));
                }
            }
        }
        // An AAR without res gets no entry, and so no -S directory.
        if (res != null && !files.isEmpty()) res.put(name, files);
    }

    /**
     * Extracts a jar held in memory into dir; a file already there with the same name is
     * overwritten by the later jar.
     */
    static void unpackJar(byte[] jar, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                // Skips directories, module-info, the jar manifest and the signature files ending
                // in .SF, .RSA or .DSA.
                if (e.isDirectory() || n.equals("module-info.class") || n.startsWith("META-INF/MANIFEST") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
                Path p = dir.resolve(n);
                Files.createDirectories(p.getParent());
                Files.write(p, zip.readAllBytes());
            }
        }
    }

    /** The aapt v1 rewrites, applied to copies; nothing is dropped. */
    static List<Path> writeAarRes(Map<String, Map<String, byte[]>> aarRes) throws IOException {
        // Macro name mapped to its trimmed value, gathered from every AAR before any file is
        // written, so one AAR can use another's macros; a later definition overrides an earlier
        // one.
        Map<String, String> macros = new HashMap<>();
        // Matches only macros whose body holds no markup.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Map<String, byte[]> files : aarRes.values())
            for (Map.Entry<String, byte[]> f : files.entrySet())
                if (f.getKey().startsWith("values")) {
                    Matcher m = macro.matcher(new String(f.getValue(), StandardCharsets.UTF_8));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
        List<Path> dirs = new ArrayList<>();
        for (Map.Entry<String, Map<String, byte[]>> aar : aarRes.entrySet()) {
            // One folder per AAR, under work/aar-res/<name>.
            Path dir = work.resolve("aar-res").resolve(aar.getKey());
            dirs.add(dir);
            for (Map.Entry<String, byte[]> f : aar.getValue().entrySet()) {
                Path p = dir.resolve(f.getKey());
                Files.createDirectories(p.getParent());
                // Files that are not XML, such as images, are copied byte for byte.
                if (!f.getKey().endsWith(".xml")) { Files.write(p, f.getValue()); continue; }
                String s = new String(f.getValue(), StandardCharsets.UTF_8);
                if (f.getKey().startsWith("values")) {
                    // Strips format from redeclared framework attrs: <attr
                    // name="android:textColor" format="color"/> becomes <attr
                    // name="android:textColor"/>.
                    s = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(s)
                            .replaceAll(x -> Matcher.quoteReplacement(x.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                    // <id name="x"/> becomes <item type="id" name="x"/>.
                    s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    // Only percentage dimens are rewritten: <dimen name="w">50%</dimen> becomes
                    // <item name="w" type="dimen">50%</item>.
                    s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
                    // Macro definitions are removed from the copies; their values live on in the
                    // macros map.
                    s = macro.matcher(s).replaceAll("");
                } else {
                    // In layouts and other non-values XML, a reference such as ="@id/title"
                    // becomes ="@+id/title", so the id is created even if no file declares it.
                    s = s.replace("=\"@id/", "=\"@+id/");
                }
                // Repeats up to five rounds so nested macros resolve: if a maps to @macro/b and b
                // maps to @string/x, round one gives @macro/b and round two gives @string/x.
                // Unknown names stay as they are, so the cap ends the loop.
                for (int i = 0; i < 5 && s.contains("@macro/"); i++)
                    s = Pattern.compile("@macro/([\\w.]+)").matcher(s).replaceAll(x -> Matcher.quoteReplacement(macros.getOrDefault(x.group(1), x.group())));
                Files.writeString(p, s);
            }
        }
        return dirs;
    }

    /** An apk of package "android" holding the public android.R symbols that framework-res.apk (API 29) lacks. */
    static Path frameworkStub(Path androidAll) throws Exception {
        // Holds type/name pairs already in the framework table, such as attr/textColor.
        Set<String> known = new HashSet<>();
        Pattern spec = Pattern.compile("spec resource 0x01\\w+ android:(\\w+/\\S+):");
        for (String line : run(List.of("aapt", "dump", "resources", FRAMEWORK), null)) {
            Matcher m = spec.matcher(line);
            if (m.find()) known.add(m.group(1));
        }
        StringBuilder pub = new StringBuilder("<resources>\n"), defs = new StringBuilder("<resources>\n");
        // A null parent means android.R is loaded from the given android-all jar and not from the
        // build's own classpath.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            // Eight types are covered; style field names have _ turned back into ., so
            // Theme_Material is matched as Theme.Material.
            for (String type : List.of("attr", "color", "dimen", "string", "bool", "id", "drawable", "style")) {
                Map<String, Integer> fields = new TreeMap<>();
                // Only int fields are kept; styleable int[] arrays never appear since that type is
                // not listed.
                for (java.lang.reflect.Field f : loader.loadClass("android.R$" + type).getFields())
                    if (f.getType() == int.class) fields.put(type.equals("style") ? f.getName().replace('_', '.') : f.getName(), f.getInt(null));
                // The type byte is the most common value of bits 16–23 among the class's ids; for
                // 0x01010000, (v >> 16) & 0xff gives 0x01.
                int typeByte = fields.values().stream().collect(Collectors.groupingBy(v -> (v >> 16) & 0xff, Collectors.counting()))
                        .entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
                for (Map.Entry<String, Integer> f : fields.entrySet()) {
                    String name = f.getKey();
                    // Skips symbols the framework already has, and any field whose type byte
                    // differs from the class majority.
                    if (known.contains(type + "/" + name) || ((f.getValue() >> 16) & 0xff) != typeByte) continue;
                    // Keeps the real id from android.R: the value 16842752 prints as
                    // id="0x01010000".
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, f.getValue()));
                    defs.append(switch (type) {
                        // Placeholder definitions; attrs accept a broad format so any value given
                        // to them in resources parses.
                        case "attr" -> "  <attr name=\"" + name + "\" format=\"reference|string|color|boolean|dimension|float|integer|fraction\"/>\n";
                        case "color" -> "  <color name=\"" + name + "\">#ff000000</color>\n";
                        case "dimen" -> "  <dimen name=\"" + name + "\">0dp</dimen>\n";
                        case "string" -> "  <string name=\"" + name + "\">" + name + "</string>\n";
                        case "bool" -> "  <bool name=\"" + name + "\">false</bool>\n";
                        case "id" -> "  <item type=\"id\" name=\"" + name + "\"/>\n";
                        case "drawable" -> "  <drawable name=\"" + name + "\">#00000000</drawable>\n";
                        // Covers style, the only type left, with an empty parent.
                        default -> "  <style name=\"" + name + "\" parent=\"\"/>\n";
                    });
                }
            }
        }
        Path dir = work.resolve("stub");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
        Files.writeString(dir.resolve("res/values/defs.xml"), defs + "</resources>\n");
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = work.resolve("android-stub.apk");
        // The label prefixes the stub build's output on stderr.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(), "-F", apk.toString()), "aapt stub");
        return apk;
    }

    /**
     * Runs a command with stderr merged into stdout and returns all lines. The output is read to
     * the end before waitFor, so the child cannot block on a full pipe.
     */
    static List<String> run(List<String> cmd, String label) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> lines;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            lines = r.lines().collect(Collectors.toList());
        }
        int code = p.waitFor();
        // With a label, lines are echoed, except for four noise messages.
        if (label != null) lines.stream()
                .filter(l -> !l.matches(".*(ResTable_typeSpec entry count inconsistent|Package not found for resource #0101|is beyond type entryCount|is larger than entry count).*"))
                .forEach(l -> System.err.println(label + ": " + l));
        // For example, a failing aapt package run throws "aapt package failed with exit 1".
        if (code != 0) throw new IllegalStateException(String.join(" ", cmd.subList(0, 2)) + " failed with exit " + code);
        return lines;
    }

    /**
     * For example, abc_foo-bar.baz becomes abc_foo_bar_baz.
     */
    static String javaName(String name) {
        return name.replace('.', '_').replace('-', '_');
    }

    /**
     * A missing or blank file gives an empty list. Entries are split on the path separator, and
     * the list is mutable because main calls removeAll on it.
     */
    static List<String> readList(Path file) throws IOException {
        String s = Files.exists(file) ? Files.readString(file).trim() : "";
        return s.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(s.split(File.pathSeparator)));
    }

    /**
     * Returns a new list with a's items, then b's; neither input is changed.
     */
    static <T> List<T> concat(List<T> a, List<T> b) {
        List<T> l = new ArrayList<>(a);
        l.addAll(b);
        return l;
    }

    /**
     * Reverse path order deletes children before their parents; a missing path is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
