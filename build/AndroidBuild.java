/*
 * The build's Android step, run by Maven (exec-maven-plugin) as a single-file Java program:
 *   java build/AndroidBuild.java key=value ...
 * - aars, classes: unzips each AAR's classes.jar and libs/*.jar into the classes folder.
 * - java, leftOut, sources: copies src/main/java to the compiled source folder, less the files that
 *   left-out.txt names.
 * - aapt, framework, work, gen, manifest, res, assets, package: copies each AAR's res/ into work/res,
 *   rewriting what Debian's aapt 1 cannot read, links the app's resources with aapt into
 *   work/resources.ap_ and gen/R.java, and writes each library package's R class from its R.txt.
 * - testConfig: writes Robolectric's test_config.properties.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidBuild {
    static final Map<String, String> arg = new HashMap<>();
    static final List<String> fixes = new ArrayList<>();
    static final Set<String> frameworkPublic = new HashSet<>();
    static final Map<String, String> macros = new HashMap<>();
    static final Map<String, Path> attrFirstDefinedIn = new HashMap<>();
    static final Map<String, Map<String, String>> ownLayouts = new HashMap<>();
    static Path currentRes;
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            arg.put(a.substring(0, i), a.substring(i + 1));
        }
        List<Path> aars = new ArrayList<>();
        // With no aars key or no such folder the list stays empty, so the later steps still run,
        // only with no libraries.
        if (arg.containsKey("aars") && Files.isDirectory(Path.of(arg.get("aars")))) {
            try (Stream<Path> s = Files.list(Path.of(arg.get("aars")))) {
                // Sorted by path, so the library order is the same on every run, and so is which
                // library wins wherever libraries collide below.
                s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
            }
        }
        // Each argument is split at its first '=', so "classes=target/x=y" gives key "classes" and
        // value "target/x=y". A later duplicate key replaces an earlier one, and an argument with
        // no '=' makes substring throw.
        if (arg.containsKey("classes")) unzipClasses(aars, Path.of(arg.get("classes")));
        if (arg.containsKey("sources")) copySources();
        if (arg.containsKey("aapt")) resources(aars);
        if (arg.containsKey("testConfig")) testConfig();
    }

    // ---- classes -------------------------------------------------------------------------------

    static void unzipClasses(List<Path> aars, Path classes) throws IOException {
        Files.createDirectories(classes);
        StringBuilder stampText = new StringBuilder();
        // The stamp holds one line per AAR with its file name and byte size, such as "core.aar
        // 1234".
        for (Path aar : aars) stampText.append(aar.getFileName()).append(' ').append(Files.size(aar)).append('\n');
        Path stamp = classes.resolve(".aar-classes");
        // When the stamp from the last run matches, the classes folder is left as it is and
        // nothing is unzipped.
        if (Files.exists(stamp) && Files.readString(stamp).contentEquals(stampText)) return;
        for (Path aar : aars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                                // && binds tighter than ||, so this skips directories and META-INF
                                // entries, except service files and .kotlin_module files.
                                // META-INF/MANIFEST.MF is skipped, while META-INF/services/x is
                                // kept.
                                if (c.isDirectory() || c.getName().startsWith("META-INF/")
                                        && !c.getName().startsWith("META-INF/services/")
                                        && !c.getName().endsWith(".kotlin_module")) continue;
                                Path out = classes.resolve(c.getName());
                                Files.createDirectories(out.getParent());
                                // An AAR later in sorted order overwrites a same-named class from
                                // an earlier one.
                                Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
            }
        }
        // Written only after every AAR is unpacked, so an interrupted run leaves no matching stamp
        // and the next run unpacks again.
        Files.writeString(stamp, stampText);
    }

    // ---- sources -------------------------------------------------------------------------------

    static void copySources() throws IOException {
        Path java = Path.of(arg.get("java")), out = Path.of(arg.get("sources"));
        Set<String> left = new HashSet<>();
        Path list = Path.of(arg.get("leftOut"));
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                // Only the text before the first two-space gap counts, so "a/B.java  reason" gives
                // "a/B.java". Blank lines and lines starting with # are ignored.
                String p = line.split("  ", 2)[0].trim();
                if (!p.isEmpty() && !p.startsWith("#")) left.add(p);
            }
        }
        // The output folder is emptied first, so removed or newly left-out files do not linger and
        // the copies below never meet an existing target.
        deleteTree(out);
        try (Stream<Path> s = Files.walk(java)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                // Backslashes become slashes so the path can match left-out.txt entries on Windows
                // too.
                String rel = java.relativize(p).toString().replace('\\', '/');
                if (left.contains(rel)) continue;
                Path target = out.resolve(rel);
                Files.createDirectories(target.getParent());
                // COPY_ATTRIBUTES carries over the source file's attributes, such as its
                // modification time.
                Files.copy(p, target, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // In reverse order a folder's contents sort before the folder itself, so each folder
            // is empty by the time it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    // ---- resources -----------------------------------------------------------------------------

    static void resources(List<Path> aars) throws Exception {
        Path work = Path.of(arg.get("work"));
        Path resRoot = work.resolve("res");
        // work/res is rebuilt from the AARs on each run, so the copies below never find an
        // existing file.
        deleteTree(resRoot);
        Files.createDirectories(resRoot);
        // Must run before rewriting, because rewriting checks every framework reference against
        // frameworkPublic.
        readFramework();
        // First pass: copy each AAR's res/, R.txt and package name; gather the macros.
        Map<String, String> packages = new TreeMap<>();
        List<Path> resDirs = new ArrayList<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = resRoot.resolve(name);
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.startsWith("res/") || n.equals("R.txt")) {
                        Path out = dir.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            // Files.copy is called without REPLACE_EXISTING, so a second entry
                            // with the same name in one AAR would throw.
                            Files.copy(in, out);
                        }
                        // An AAR with only R.txt gets no -S folder but can still get an R class.
                        hasRes |= n.startsWith("res/");
                    } else if (n.equals("AndroidManifest.xml")) {
                        String m = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        // The first package="..." in the manifest text is taken as the library's
                        // package.
                        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                        if (pm.find()) packages.put(name, pm.group(1));
                    }
                }
            }
            if (hasRes) resDirs.add(dir.resolve("res"));
        }
        // All macros are gathered before any file is rewritten, so one library can use a macro
        // that another defines.
        for (Path res : resDirs) collectMacros(res);
        // Libraries are rewritten one by one in sorted order. keepFirstAttr relies on this order
        // to let the first library keep each attr definition.
        for (Path res : resDirs) rewriteRes(res);
        // Runs after rewriting, which has already expanded macros and turned @id into @+id in
        // these files.
        keepOwnLayouts(resDirs);
        Path standIns = resRoot.resolve("_stand-ins/res/values");
        Files.createDirectories(standIns);
        // Declares android_lStar as a float attr. This is the name rewriting gives a styleable's
        // android:lStar when the framework does not list it as public.
        Files.writeString(standIns.resolve("attrs.xml"),
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
                        + "    <attr name=\"android_lStar\" format=\"float\"/>\n</resources>\n");
        // Records one line per change made to the library resources.
        Files.write(work.resolve("resource-fixes.txt"), fixes);

        Path gen = Path.of(arg.get("gen"));
        Files.createDirectories(gen);
        // Among the -S folders the app's res comes first, then each library's res in sorted order,
        // then the folder holding the extra attr.
        List<String> cmd = new ArrayList<>(List.of(arg.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", arg.get("manifest"), "-I", arg.get("framework"), "-J", gen.toString(),
                "-F", work.resolve("resources.ap_").toString(), "-S", arg.get("res")));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        cmd.add("-S");
        cmd.add(resRoot.resolve("_stand-ins/res").toString());
        if (Files.isDirectory(Path.of(arg.get("assets")))) {
            cmd.add("-A");
            cmd.add(arg.get("assets"));
        }
        // Makes aapt write R.txt into work, and writeLibraryR reads the ids assigned there.
        cmd.add("--output-text-symbols");
        cmd.add(work.toString());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A failed link stops the build before any library R class is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt package failed");
        writeLibraryR(work.resolve("R.txt"), packages, resRoot, gen);
    }

    /**
     * A layout that two libraries both define (the old support library and AndroidX name their own
     * view classes in it): the later library's copy is renamed, its references follow, and its R
     * points at that copy.
     */
    static void keepOwnLayouts(List<Path> resDirs) throws IOException {
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < resDirs.size(); i++) {
            Path res = resDirs.get(i);
            List<Path> files;
            try (Stream<Path> s = Files.walk(res)) {
                // Takes any file whose folder name starts with layout, so layout, layout-land and
                // layout-v21 copies are all caught.
                files = s.filter(f -> f.getParent().getFileName().toString().startsWith("layout")).collect(Collectors.toList());
            }
            Map<String, String> rename = new HashMap<>();
            for (Path f : files) {
                String n = f.getFileName().toString().replaceAll("\\.xml$", "");
                // A name that an earlier library already has gets _lib plus this library's index.
                // For example, abc_foo in the third library becomes abc_foo_lib2.
                if (seen.contains(n)) rename.put(n, n + "_lib" + i);
            }
            // Names join seen only after the whole library is checked, so one library's own
            // variants of a layout never rename each other.
            for (Path f : files) seen.add(f.getFileName().toString().replaceAll("\\.xml$", ""));
            if (rename.isEmpty()) continue;
            // Keyed by the AAR folder name, which is the key writeLibraryR uses to find the
            // renames.
            ownLayouts.put(res.getParent().getFileName().toString(), rename);
            // Every xml file of this library has its @layout/ references pointed at the renamed
            // copies. Other names are written back unchanged.
            for (Path f : xmlFiles(res)) {
                Matcher m = Pattern.compile("@layout/([A-Za-z0-9_]+)").matcher(Files.readString(f));
                StringBuilder b = new StringBuilder();
                while (m.find()) m.appendReplacement(b, "@layout/" + rename.getOrDefault(m.group(1), m.group(1)));
                Files.writeString(f, m.appendTail(b).toString());
            }
            for (Path f : files) {
                String n = f.getFileName().toString().replaceAll("\\.xml$", "");
                // Every folder variant of a renamed layout is moved, so the rewritten references
                // resolve in each configuration.
                if (rename.containsKey(n)) Files.move(f, f.resolveSibling(rename.get(n) + ".xml"));
            }
            fixes.add(res + ": layouts " + rename.keySet() + " defined before, kept as its own copies");
        }
    }

    static void readFramework() throws Exception {
        // Error output is merged into the same stream, so both are read through one pipe.
        Process p = new ProcessBuilder(arg.get("aapt"), "dump", "resources", arg.get("framework"))
                .redirectErrorStream(true).start();
        // Captures the type and name after android: and the hex flags of each spec line.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([^/]+)/(\\S+): flags=0x([0-9a-f]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                // Only entries whose flags have bit 0x40000000 set are recorded, as "type/name",
                // such as "attr/textColorPrimary".
                if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) {
                    frameworkPublic.add(m.group(1) + "/" + m.group(2));
                }
            }
        }
        // Waits only after the output has been read to its end.
        p.waitFor();
    }

    static List<Path> xmlFiles(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Sorted so that files, and the fixes they record, come in the same order on each run.
            return s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
        }
    }

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory f2 = DocumentBuilderFactory.newInstance();
        // Namespace awareness gives attributes a namespace URI and local name, which rewriteOther
        // needs in order to spot android: attributes.
        f2.setNamespaceAware(true);
        return f2.newDocumentBuilder().parse(f.toFile());
    }

    static void collectMacros(Path res) throws Exception {
        for (Path f : xmlFiles(res)) {
            // Only files in values folders, such as values and values-v21, are searched.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String text = Files.readString(f);
            // A plain text check avoids parsing files that hold no macro.
            if (!text.contains("<macro")) continue;
            Document d = parse(f);
            NodeList list = d.getElementsByTagName("macro");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                // A later library's macro of the same name replaces an earlier one. The stored
                // value is the element's trimmed text.
                macros.put(e.getAttribute("name"), e.getTextContent().trim());
            }
        }
    }

    static String expandMacros(String s) {
        // Repeats so that a macro whose value names another macro is expanded too: @macro/a
        // becomes @macro/b, then #fff, in two passes. There are at most ten passes, and an unknown
        // macro is left as written, which keeps the loop going until the limit.
        for (int guard = 0; s.contains("@macro/") && guard < 10; guard++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
            StringBuilder b = new StringBuilder();
            while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(b);
            s = b.toString();
        }
        return s;
    }

    /** A reference to a framework resource that API 29 does not make public, with its type. */
    static String hiddenFrameworkType(String value) {
        // "?android:textColorPrimary" has no type and is checked as attr/textColorPrimary, while
        // "@android:color/x" is checked as color/x. Any other value does not match and gives null.
        Matcher m = Pattern.compile("^[@?]android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)$").matcher(value.trim());
        if (!m.find()) return null;
        String type = m.group(1) == null ? "attr" : m.group(1);
        // Public entries also give null, so a non-null result always means a framework reference
        // missing from frameworkPublic.
        return frameworkPublic.contains(type + "/" + m.group(2)) ? null : type;
    }

    static String neutral(String type, String context) {
        switch (type) {
            case "color": return "#FF000000";
            case "dimen": return "0dp";
            case "bool": return "false";
            case "integer": return "0";
            case "string": return "";
            default:
                // Types without their own case fall back to context. As rewriteValues calls it,
                // context equals type, so this branch gives "#00000000", for example for a
                // drawable.
                return context.equals("color") ? "#FF000000" : context.equals("dimen") ? "0dp" : "#00000000";
        }
    }

    static void rewriteRes(Path res) throws Exception {
        // keepFirstAttr reads this to tell which library is being rewritten.
        currentRes = res;
        for (Path f : xmlFiles(res)) {
            String rel = res.relativize(f).toString();
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            String text = Files.readString(f);
            String fixed = expandMacros(text);
            // Outside values folders, "@id/ becomes "@+id/ so that an id referenced there is also
            // created. Only references right after a quote are changed.
            if (!values) fixed = fixed.replaceAll("\"@id/", "\"@+id/");
            if (!fixed.equals(text)) fixes.add(rel + ": macros expanded or @id made @+id");
            // The file is written back even when nothing changed.
            Files.writeString(f, fixed);
            // Parsed again so the DOM sees the expanded text.
            Document d = parse(f);
            boolean changed = values ? rewriteValues(d, rel) : rewriteOther(d.getDocumentElement(), rel);
            // Serialised only when the DOM was changed.
            if (changed) write(d, f);
        }
    }

    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        // Returns a snapshot list rather than a live NodeList, so the rewriting loops can remove
        // or replace children without skipping siblings.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
        return out;
    }

    static boolean rewriteValues(Document d, String rel) {
        boolean changed = false;
        Element root = d.getDocumentElement();
        for (Element e : children(root)) {
            String tag = e.getTagName(), name = e.getAttribute("name");
            if (tag.equals("macro")) {
                // Uses of the macro were already expanded in the text, so its definition is
                // removed.
                root.removeChild(e);
                fixes.add(rel + ": macro " + name + " dropped");
                changed = true;
            } else if (tag.equals("id")) {
                // <id name="x"/> becomes <item type="id" name="x"/>, dropping any text the element
                // had.
                Element item = d.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", name);
                root.replaceChild(item, e);
                changed = true;
            } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                Element item = d.createElement("item");
                item.setAttribute("type", "dimen");
                item.setAttribute("name", name);
                item.setTextContent(e.getTextContent().trim());
                root.replaceChild(item, e);
                changed = true;
            } else if (tag.equals("attr") && keepFirstAttr(e, rel)) {
                root.removeChild(e);
                changed = true;
            } else if (tag.equals("declare-styleable")) {
                Set<String> seen = new HashSet<>();
                // Each styleable attr is first reduced to a reference if an earlier library
                // defines it, then checked for repeats and framework names.
                for (Element attr : children(e)) {
                    if (!attr.getTagName().equals("attr")) continue;
                    String an = attr.getAttribute("name");
                    changed |= keepFirstAttr(attr, rel);
                    // seen is kept per styleable, so only a repeat within the same styleable is
                    // dropped.
                    if (!seen.add(an)) {
                        e.removeChild(attr);
                        fixes.add(rel + ": repeated attr " + an + " in " + name + " dropped");
                        changed = true;
                    } else if (an.startsWith("android:")) {
                        if (attr.hasAttribute("format")) {
                            attr.removeAttribute("format");
                            changed = true;
                        }
                        if (!frameworkPublic.contains("attr/" + an.substring(8))) {
                            attr.setAttribute("name", "android_" + an.substring(8));
                            fixes.add(rel + ": " + an + " in " + name + " became android_" + an.substring(8));
                            changed = true;
                        }
                    }
                }
            } else if (tag.equals("style")) {
                for (Element item : children(e)) {
                    String in = item.getAttribute("name");
                    String type = hiddenFrameworkType(item.getTextContent());
                    // && binds tighter than ||, so an item is dropped when it names a non-public
                    // framework attr or when its value refers to a hidden framework resource.
                    if (in.startsWith("android:") && !frameworkPublic.contains("attr/" + in.substring(8)) || type != null) {
                        e.removeChild(item);
                        fixes.add(rel + ": style " + name + " item " + in + " dropped");
                        changed = true;
                    }
                }
                String parent = e.getAttribute("parent");
                if (parent.startsWith("@android:style/") || parent.startsWith("android:")) {
                    // "@android:style/Theme.Foo" and "android:Theme.Foo" both give "Theme.Foo". A
                    // parent that is not public is removed, leaving the style with no parent.
                    String pn = parent.substring(parent.indexOf(parent.startsWith("@") ? '/' : ':') + 1);
                    if (!frameworkPublic.contains("style/" + pn)) {
                        e.removeAttribute("parent");
                        fixes.add(rel + ": style " + name + " parent " + parent + " cleared");
                        changed = true;
                    }
                }
            } else {
                // Any other element whose whole text is a hidden framework reference and that has
                // no child elements gets a neutral value. For example, a color gets #FF000000.
                String type = hiddenFrameworkType(e.getTextContent());
                if (type != null && children(e).isEmpty()) {
                    // For item elements the type attribute decides. An item without one gives ""
                    // and so gets "#00000000".
                    String kind = tag.equals("item") ? e.getAttribute("type") : tag;
                    e.setTextContent(neutral(kind, kind));
                    fixes.add(rel + ": " + kind + " " + name + " value replaced");
                    changed = true;
                }
            }
        }
        return changed;
    }

    /**
     * aapt 1 refuses an attr that two libraries both define with its format or values (the old
     * support library and AndroidX define the same ones): the first library keeps the definition;
     * a later one's styleable keeps a plain reference to it, its own top-level definition goes.
     */
    static boolean keepFirstAttr(Element attr, String rel) {
        String an = attr.getAttribute("name");
        // android: names and plain references are left alone. A plain reference has no format and
        // no child elements such as enum or flag, so only definitions are counted.
        if (an.startsWith("android:") || !attr.hasAttribute("format") && children(attr).isEmpty()) return false;
        // putIfAbsent records the first library to define the name and returns it. A second
        // definition within that same library is not touched.
        Path first = attrFirstDefinedIn.putIfAbsent(an, currentRes);
        if (first == null || first.equals(currentRes)) return false;
        attr.removeAttribute("format");
        while (attr.getFirstChild() != null) attr.removeChild(attr.getFirstChild());
        fixes.add(rel + ": attr " + an + " defined first in " + first.getParent().getFileName() + ", kept as a reference");
        return true;
    }

    static boolean rewriteOther(Element e, String rel) {
        boolean changed = false;
        NamedNodeMap attrs = e.getAttributes();
        // Walks backwards because removing an attribute shifts the indexes of the ones after it.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (ANDROID_NS.equals(a.getNamespaceURI())) {
                String type = hiddenFrameworkType(a.getValue());
                // Drops an android: attribute whose name is not a public framework attr or whose
                // value is a hidden framework reference.
                if (!frameworkPublic.contains("attr/" + a.getLocalName()) || type != null) {
                    e.removeAttributeNode(a);
                    fixes.add(rel + ": attribute android:" + a.getLocalName() + " dropped");
                    changed = true;
                }
            }
        }
        // Recurses into every child element and collects whether any of them changed.
        for (Element c : children(e)) changed |= rewriteOther(c, rel);
        return changed;
    }

    static void write(Document d, Path f) throws Exception {
        // An identity Transformer writes the DOM out as it is, overwriting the file in UTF-8.
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream out = Files.newOutputStream(f)) {
            t.transform(new DOMSource(d), new StreamResult(out));
        }
    }

    // ---- library R classes ---------------------------------------------------------------------

    static void writeLibraryR(Path appSymbols, Map<String, String> packages, Path resRoot, Path gen) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(appSymbols)) {
            // A line such as "int color foo 0x7f050001" maps "color foo" to "int 0x7f050001". With
            // the limit of four, a styleable's "int[] styleable Bar { ... }" keeps its whole array
            // text in the value.
            String[] p = line.split(" ", 4);
            if (p.length == 4) values.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        Map<String, Map<String, TreeMap<String, String>>> byPackage = new TreeMap<>();
        for (var e : packages.entrySet()) {
            // The app's own package is skipped, because aapt already wrote its R class into gen.
            if (e.getValue().equals(arg.get("package"))) continue;
            Path rtxt = resRoot.resolve(e.getKey()).resolve("R.txt");
            // A library without R.txt gets no R class.
            if (!Files.exists(rtxt)) continue;
            // Two AARs with the same package share one R class.
            var types = byPackage.computeIfAbsent(e.getValue(), k -> new TreeMap<>());
            Map<String, String> own = ownLayouts.getOrDefault(e.getKey(), Map.of());
            for (String line : Files.readAllLines(rtxt)) {
                String[] p = line.split(" ", 4);
                // A layout renamed by keepOwnLayouts is looked up under its new name, so the
                // library's R.layout.abc_foo takes the value of abc_foo_lib2. A line with fewer
                // than four fields is skipped.
                String target = p.length == 4 && p[1].equals("layout") ? own.getOrDefault(p[2], p[2]) : p.length == 4 ? p[2] : null;
                // Only symbols that the app's R.txt contains are kept, so a library name that aapt
                // did not emit gets no field.
                if (target != null && values.containsKey(p[1] + " " + target)) {
                    types.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], target);
                }
            }
        }
        for (var e : byPackage.entrySet()) {
            StringBuilder b = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (var t : e.getValue().entrySet()) {
                b.append("    public static final class ").append(t.getKey()).append(" {\n");
                for (String name : t.getValue().keySet()) {
                    // Emits lines such as "public static int foo = 0x7f050001;". A styleable gets
                    // an int[] with the array text as its initializer, and the TreeMaps keep
                    // classes and fields sorted.
                    String[] v = values.get(t.getKey() + " " + t.getValue().get(name)).split(" ", 2);
                    b.append("        public static ").append(v[0]).append(' ').append(name).append(" = ")
                            .append(v[1]).append(";\n");
                }
                b.append("    }\n");
            }
            b.append("}\n");
            // The package's dots become folders, so androidx.core goes to
            // gen/androidx/core/R.java.
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, b);
        }
    }

    static void testConfig() throws IOException {
        Path out = Path.of(arg.get("testConfig"));
        Files.createDirectories(out.getParent());
        // Paths are made absolute so the file works from any working directory. resources.ap_ is
        // the file that aapt writes during the resources step.
        Files.writeString(out, "android_merged_manifest=" + Path.of(arg.get("manifest")).toAbsolutePath() + "\n"
                + "android_resource_apk=" + Path.of(arg.get("work")).resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_custom_package=" + arg.get("package") + "\n");
    }
}
