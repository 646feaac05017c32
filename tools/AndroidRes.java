/*
 * Prepares Android library code and resources so a Maven build can compile and run Robolectric
 * tests. main reads the mode and --key value options into the shared opts map, which every later
 * step reads. The classes mode unpacks the jars found in each AAR into one folder; the res mode
 * unpacks each AAR's resources, rewrites them for aapt, links them with the app's resources, then
 * writes one R class per library package plus Robolectric's properties file. Both modes hash their
 * inputs into a stamp file and skip all work when it matches the last run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The Android part of the Maven build, run with the JDK's source launcher (java tools/AndroidRes.java MODE ...).
 *
 * classes: unzips classes.jar and libs/*.jar of every AAR into one class folder.
 * res:     unpacks the AARs' res/, rewrites what aapt v1 rejects, links the app's and the libraries'
 *          resources with aapt against the given framework, writes the R classes and Robolectric's
 *          test_config.properties.
 */
public class AndroidRes {
    /**
     * Filled once by main and read by both modes.
     */
    static Map<String, String> opts = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // args[0] is the mode; the rest are read as name-value pairs with the leading -- removed,
        // a later duplicate name overwrites an earlier one, and an unpaired last argument is
        // ignored.
        for (int i = 1; i + 1 < args.length; i += 2) opts.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        if (args[0].equals("classes")) classes();
        else if (args[0].equals("res")) res();
        else throw new IllegalArgumentException(args[0]);
    }

    /**
     * Only direct children ending in .aar; sorting makes the stamp and the unpack order the same
     * on every run.
     */
    static List<Path> aars() throws IOException {
        try (Stream<Path> s = Files.list(Paths.get(opts.get("aars")))) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * SHA-1 over extra, then each file's path, modification time and size in list order; file
     * contents are not read, so a change shows only through one of those three.
     */
    static String stamp(List<Path> files, String extra) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(extra.getBytes(StandardCharsets.UTF_8));
        for (Path p : files) {
            md.update(p.toString().getBytes(StandardCharsets.UTF_8));
            md.update(Long.toString(Files.getLastModifiedTime(p).toMillis()).getBytes());
            md.update(Long.toString(Files.size(p)).getBytes());
        }
        return HexFormat.of().formatHex(md.digest());
    }

    // ---------------------------------------------------------------- classes

    static void classes() throws Exception {
        Path out = Paths.get(opts.get("out"));
        List<Path> aars = aars();
        Path mark = out.resolve(".aar-classes");
        String st = stamp(aars, "");
        // The marker holds the stamp of the last completed unpack; an equal stamp means nothing
        // changed.
        if (Files.exists(mark) && Files.readString(mark).equals(st)) {
            System.out.println("AAR classes up to date");
            return;
        }
        Files.createDirectories(out);
        // All AARs unpack into one folder, so a class present in two AARs ends as the copy from
        // the later name in sorted order.
        for (Path aar : aars) {
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    // Only classes.jar and jars directly under libs/ are unpacked.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unzipJar(z.getInputStream(e), out);
                    }
                }
            }
        }
        // Written only after every AAR is unpacked, so an interrupted run repeats next time.
        Files.writeString(mark, st);
        System.out.println("unzipped the classes of " + aars.size() + " AARs");
    }

    static void unzipJar(InputStream in, Path out) throws IOException {
        // The nested jar is read as a stream straight from the outer zip, without a temporary
        // file.
        try (ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // Kotlin finds top-level functions through META-INF/*.kotlin_module.
                if (e.isDirectory() || (e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module"))) continue;
                // Entry names that resolve outside the output folder, such as ../x.class, are
                // skipped.
                Path t = out.resolve(e.getName()).normalize();
                if (!t.startsWith(out)) continue;
                Files.createDirectories(t.getParent());
                // Copying from the zip stream reads only the current entry.
                Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------------------------------------------------------------- res

    static Path base, target;

    static void res() throws Exception {
        base = Paths.get(opts.get("basedir"));
        target = base.resolve("target");
        String pkg = opts.get("package");
        Path framework = Paths.get(opts.get("framework"));
        // The default of 1000 removes no API folder unless a lower limit is given.
        int maxApi = Integer.parseInt(opts.getOrDefault("max-res-api", "1000"));
        List<String> strip = new ArrayList<>();
        // A value of - or an empty value means nothing is stripped; names are trimmed.
        for (String s : opts.getOrDefault("strip-framework-attrs", "-").split(","))
            if (!s.equals("-") && !s.isBlank()) strip.add(s.trim());
        // With no priority option the list holds one empty string, which the ordering below skips.
        List<String> priority = Arrays.asList(opts.getOrDefault("priority", "").split(","));
        String extraPackages = opts.getOrDefault("extra-packages", "");

        Path appRes = base.resolve("src/main/res");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path assets = base.resolve("src/main/assets");
        // The inputs include this script itself, so editing it forces a new run.
        List<Path> inputs = new ArrayList<>(aars());
        inputs.add(manifest);
        inputs.add(base.resolve("tools/AndroidRes.java"));
        for (Path dir : List.of(appRes, assets)) if (Files.isDirectory(dir)) try (Stream<Path> s = Files.walk(dir)) {
            s.filter(Files::isRegularFile).sorted().forEach(inputs::add);
        }
        // The option values go into the stamp too, so changing a flag also reruns.
        String st = stamp(inputs, String.join("|", opts.values()));
        Path mark = target.resolve("android-res.stamp");
        Path rOut = target.resolve("generated-sources/r");
        // The generated folder must also exist; deleting it forces a run even with a matching
        // stamp.
        if (Files.exists(mark) && Files.readString(mark).equals(st) && Files.isDirectory(rOut)) {
            System.out.println("Android resources up to date");
            return;
        }
        // Earlier outputs are cleared so no stale R class or unpacked resource remains.
        deleteTree(rOut);
        deleteTree(target.resolve("aar"));
        Files.createDirectories(rOut);

        // Unpack each AAR's res/, R.txt and manifest package.
        Map<String, Path> libRes = new TreeMap<>();     // name -> res dir
        Map<String, String> libPkg = new TreeMap<>();   // name -> package
        // Library name to its R.txt, kept only when the file is not empty.
        Map<String, Path> libRtxt = new TreeMap<>();
        for (Path aar : aars()) {
            // The library name is the file name minus .aar, for example core-1.0.aar gives
            // core-1.0.
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = target.resolve("aar").resolve(name);
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Only res/, R.txt and the manifest are unpacked from each AAR.
                    if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        Path t = dir.resolve(n).normalize();
                        Files.createDirectories(t.getParent());
                        try (InputStream in = z.getInputStream(e)) {
                            Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            Path m = dir.resolve("AndroidManifest.xml");
            if (Files.exists(m)) {
                // The first package attribute in the library manifest gives its package.
                Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
                if (mm.find()) libPkg.put(name, mm.group(1));
            }
            if (Files.exists(dir.resolve("R.txt")) && Files.size(dir.resolve("R.txt")) > 0) libRtxt.put(name, dir.resolve("R.txt"));
            Path r = dir.resolve("res");
            // Checked before and after the rewrites, since they can remove every resource, for
            // example when all of a library's folders are above the API limit.
            if (Files.isDirectory(r) && hasResources(r)) {
                fixLibraryRes(r, maxApi, strip);
                if (hasResources(r)) libRes.put(name, r);
            }
        }

        // aapt: the app first, then the priority libraries, then the rest by name (leftmost wins).
        List<String> order = new ArrayList<>();
        // For each prefix in the given order, every library whose name starts with it, in name
        // order; with priority b and libraries a1, b1, c1 the order is b1, a1, c1.
        for (String p : priority)
            for (String n : libRes.keySet())
                if (!p.isBlank() && n.startsWith(p) && !order.contains(n)) order.add(n);
        for (String n : libRes.keySet()) if (!order.contains(n)) order.add(n);

        Path aaptDir = target.resolve("aapt");
        Files.createDirectories(aaptDir);
        // -J receives the app's R.java, --output-text-symbols writes R.txt into the aapt folder,
        // and -F writes the linked resource package.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework.toString(), "-m", "-J", rOut.toString(),
                "--output-text-symbols", aaptDir.toString(), "-F", target.resolve("resources.ap_").toString()));
        // aapt takes extra packages separated by colons, the option by commas.
        if (!extraPackages.isBlank()) cmd.addAll(List.of("--extra-packages", extraPackages.replace(',', ':')));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (String n : order) cmd.addAll(List.of("-S", libRes.get(n).toString()));
        // The full command is saved so a failed link can be rerun by hand.
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        if (pr.waitFor() != 0) throw new RuntimeException("aapt failed; the command is in target/aapt-command.txt");

        // Final values of every symbol.
        Map<String, String[]> sym = readRtxt(aaptDir.resolve("R.txt"));
        // lStar is given back only when it was one of the stripped attributes.
        if (strip.contains("android:lStar")) addLStar(sym);

        // One R class per library package, with just its own symbols.
        Set<String> done = new HashSet<>(List.of(pkg));
        // No library R class is written for the app's package or the extra packages, since those
        // come from aapt.
        done.addAll(Arrays.asList(extraPackages.split(",")));
        List<String> absent = new ArrayList<>();
        for (Map.Entry<String, Path> e : libRtxt.entrySet()) {
            String lp = libPkg.get(e.getKey());
            // Libraries without a package are skipped, and so is a package already written, so the
            // first library in name order wins.
            if (lp == null || !done.add(lp)) continue;
            Map<String, String[]> own = readRtxt(e.getValue());
            Map<String, String[]> fin = new LinkedHashMap<>();
            // Each symbol of a library takes its final value from the linked R.txt; one aapt did
            // not produce is listed in absent-symbols.txt and left out.
            for (String k : own.keySet()) {
                String[] v = sym.get(k);
                if (v == null) absent.add(lp + " " + k);
                else fin.put(k, v);
            }
            writeR(rOut, lp, fin, sym);
        }
        Files.write(aaptDir.resolve("absent-symbols.txt"), absent);
        // The app's R classes get the same lStar change after the library ones are written.
        if (strip.contains("android:lStar")) patchAppRLStar(rOut, pkg, extraPackages, sym);

        // Robolectric's view of the app.
        Path tc = target.resolve("generated-test-resources/android/com/android/tools/test_config.properties");
        Files.createDirectories(tc.getParent());
        Files.writeString(tc, "android_resource_apk=" + target.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_merged_assets=" + assets.toAbsolutePath() + "\n"
                + "android_custom_package=" + pkg + "\n");
        // The stamp is written last, so any failure above leaves the next run to do all the work
        // again.
        Files.writeString(mark, st);
        System.out.println("linked the resources of the app and " + order.size() + " libraries");
    }

    static boolean hasResources(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Any regular file counts, except a file in a folder named exactly values that holds
            // no resource element.
            return s.anyMatch(p -> Files.isRegularFile(p) && !(p.getParent().getFileName().toString().equals("values")
                    && isEmptyValues(p)));
        }
    }

    static boolean isEmptyValues(Path p) {
        try {
            // Not empty when some element starting with a letter follows the resources tag; an
            // unreadable file counts as not empty.
            return !Files.readString(p).matches("(?s).*<resources[^>]*>.*<[a-zA-Z].*");
        } catch (IOException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- rewrites for aapt v1

    static final Pattern QUAL_API = Pattern.compile("-v(\\d+)(?=$|-)");

    /**
     * QUAL_API finds an API qualifier at the end of a folder name or before another qualifier:
     * values-v31 gives 31 and layout-sw600dp-v13 gives 13.
     */
    static void fixLibraryRes(Path res, int maxApi, List<String> strip) throws Exception {
        // Folders for an API above the framework's.
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : s.collect(Collectors.toList())) {
                Matcher m = QUAL_API.matcher(d.getFileName().toString());
                // A folder for an API above the limit is deleted with all its files.
                if (m.find() && Integer.parseInt(m.group(1)) > maxApi) deleteTree(d);
            }
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // Every XML file is listed once, after the folder deletions.
            files = s.filter(p -> Files.isRegularFile(p) && p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Macros: collect their text, drop them, replace every @macro/name.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        // A first pass gathers macros from all values files, so a reference in any file can use
        // them; a later macro of the same name overwrites.
        for (Path f : files) {
            if (!isValues(f)) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String s = Files.readString(f), o = s;
            if (isValues(f)) {
                // Macro definitions are dropped from values files.
                s = macro.matcher(s).replaceAll("");
                // Both forms of an id element become an item of type id.
                s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // A dimen whose value ends in % becomes an item of type dimen.
                s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                s = fixStyleables(s);
            } else {
                // Outside values files every @id/ reference becomes @+id/, so an id first met
                // there is created.
                s = s.replaceAll("=\"@id/", "=\"@+id/");
            }
            // Up to five passes, so a macro whose text names another macro still resolves; an
            // unknown name is left as written.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
                m.appendTail(sb);
                s = sb.toString();
            }
            // Each stripped attribute is removed as an XML attribute, as a style item and as a
            // bare attr element.
            for (String a : strip) {
                String q = Pattern.quote(a);
                s = s.replaceAll("\\s" + q + "=\"[^\"]*\"", "");
                s = s.replaceAll("<item\\s+name=\"" + q + "\"\\s*>[^<]*</item>", "");
                s = s.replaceAll("<attr\\s+name=\"" + q + "\"\\s*/>", "");
            }
            // Only changed files are written back.
            if (!s.equals(o)) Files.writeString(f, s);
            // Inline aapt:attr blocks are only moved out of files outside values folders.
            if (!isValues(f) && s.contains("aapt:attr")) inlineAaptAttr(f);
        }
    }

    /**
     * Any folder starting with values counts, such as values-night.
     */
    static boolean isValues(Path f) {
        return f.getParent().getFileName().toString().startsWith("values");
    }

    /** In each declare-styleable: an attr listed twice keeps its first entry; android: attrs lose their format. */
    static String fixStyleables(String s) {
        // The body of each declare-styleable is rebuilt attr by attr and put back in place of the
        // old body.
        Matcher m = Pattern.compile("(?s)<declare-styleable\\b[^>]*>(.*?)</declare-styleable>").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String body = m.group(1);
            Matcher a = Pattern.compile("(?s)<attr\\b([^>]*?)(/>|>(.*?)</attr>)").matcher(body);
            Set<String> seen = new HashSet<>();
            StringBuilder nb = new StringBuilder();
            while (a.find()) {
                String rep = a.group(0);
                Matcher nm = Pattern.compile("\\bname=\"([^\"]+)\"").matcher(a.group(1));
                // An attr without a name uses an empty key, so a second nameless one is dropped.
                String name = nm.find() ? nm.group(1) : "";
                if (!seen.add(name)) rep = "";
                else if (name.startsWith("android:")) rep = rep.replaceFirst("\\sformat=\"[^\"]*\"", "");
                a.appendReplacement(nb, Matcher.quoteReplacement(rep));
            }
            a.appendTail(nb);
            String whole = m.group(0).replace(body, nb.toString());
            m.appendReplacement(sb, Matcher.quoteReplacement(whole));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Namespace of the aapt:attr elements, matched by namespace rather than by prefix.
     */
    static final String AAPT_NS = "http://schemas.android.com/aapt";

    /** Each <aapt:attr> child becomes a file of its own, referenced from the parent's attribute. */
    static void inlineAaptAttr(Path f) throws Exception {
        // Namespace awareness is needed for the lookup by namespace below.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(f.toFile());
        // The node list is live and shrinks as each attr is removed, so the loop always takes the
        // first one.
        NodeList list = doc.getElementsByTagNameNS(AAPT_NS, "attr");
        String stem = f.getFileName().toString().replaceFirst("\\.xml$", "");
        // The folder name minus its leading letters keeps the qualifiers, so drawable-v24 gives
        // -v24.
        String qual = f.getParent().getFileName().toString().replaceFirst("^[a-z]+", "");
        int n = 0;
        while (list.getLength() > 0) {
            Element attr = (Element) list.item(0);
            Element child = null;
            // The last element child is the value that moves to its own file.
            for (Node c = attr.getFirstChild(); c != null; c = c.getNextSibling())
                if (c instanceof Element) child = (Element) c;
            Element parent = (Element) attr.getParentNode();
            // Files are named from this file's stem and a count from 0, for example
            // icon_aapt_inline_0.
            String name = stem + "_aapt_inline_" + (n++);
            String type = typeOf(child.getLocalName());
            Document nd = dbf.newDocumentBuilder().newDocument();
            Element copy = (Element) nd.importNode(child, true);
            // Namespace declarations are added so android: and app: attributes keep their prefixes
            // in the new file.
            copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", "http://schemas.android.com/apk/res/android");
            copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:app", "http://schemas.android.com/apk/res-auto");
            nd.appendChild(copy);
            // The file goes to a sibling folder of the matching type with the same qualifiers, for
            // example animator-v24.
            Path out = f.getParent().getParent().resolve(type + qual).resolve(name + ".xml");
            Files.createDirectories(out.getParent());
            write(nd, out);
            String an = attr.getAttribute("name");
            // android: attributes are set in the Android namespace; the rest are set without one.
            if (an.startsWith("android:"))
                parent.setAttributeNS("http://schemas.android.com/apk/res/android", an, "@" + type + "/" + name);
            else parent.setAttribute(an, "@" + type + "/" + name);
            parent.removeChild(attr);
            // Stops if the removed attr is still first in the list, so the loop cannot repeat
            // forever.
            if (list.getLength() > 0 && list.item(0) == attr) break;
        }
        // Nested inline files may hold aapt:attr themselves.
        write(doc, f);
        // The whole resource folder is searched for this stem's inline files, and any that still
        // hold aapt:attr get the same treatment.
        try (Stream<Path> s = Files.walk(f.getParent().getParent())) {
            for (Path p : s.filter(p -> p.getFileName().toString().startsWith(stem + "_aapt_inline_")).collect(Collectors.toList()))
                if (Files.readString(p).contains("aapt:attr")) inlineAaptAttr(p);
        }
    }

    /**
     * The root tag chooses the resource folder; every tag not listed goes to drawable.
     */
    static String typeOf(String root) {
        switch (root) {
            case "objectAnimator": case "set": case "animator": case "propertyValuesHolder": return "animator";
            case "pathInterpolator": case "linearInterpolator": case "accelerateInterpolator":
            case "decelerateInterpolator": case "accelerateDecelerateInterpolator": return "interpolator";
            default: return "drawable";
        }
    }

    static void write(Document d, Path out) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        // The transformer copies the tree unchanged, encoded as utf-8.
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream os = Files.newOutputStream(out)) {
            t.transform(new DOMSource(d), new StreamResult(os));
        }
    }

    // ---------------------------------------------------------------- R classes

    /** R.txt lines: "int type name value" or "int[] styleable name { a, b }". Key: "type name". */
    static Map<String, String[]> readRtxt(Path p) throws IOException {
        Map<String, String[]> m = new LinkedHashMap<>();
        for (String l : Files.readAllLines(p)) {
            // At most four fields, so an array value with spaces stays whole: int attr foo
            // 0x7f010000 gives the key attr foo and the value int, 0x7f010000.
            String[] f = l.trim().split(" ", 4);
            // Lines with fewer than four fields are skipped, and a later duplicate key overwrites.
            if (f.length < 4) continue;
            m.put(f[1] + " " + f[2], new String[]{f[0], f[3]});
        }
        return m;
    }

    static final int LSTAR = 0x01010647;

    /** android:lStar was stripped for aapt; the styleables that list it get it back, at its public id. */
    static void addLStar(Map<String, String[]> sym) {
        // Only the ColorStateListItem styleable is changed.
        for (String arr : List.of("ColorStateListItem")) {
            String[] v = sym.get("styleable " + arr);
            // Nothing is done when the styleable is absent or already lists lStar.
            if (v == null || sym.containsKey("styleable " + arr + "_android_lStar")) continue;
            List<Integer> ids = parseArray(v[1]);
            // Old index of each attribute name.
            Map<Integer, String> names = new TreeMap<>();
            // Maps each attribute's current index to its symbol key, in index order.
            for (Map.Entry<String, String[]> e : sym.entrySet()) {
                if (e.getKey().startsWith("styleable " + arr + "_") && e.getValue()[0].equals("int"))
                    names.put(Integer.decode(e.getValue()[1]), e.getKey());
            }
            // The array gains lStar and is sorted, and each attribute's index becomes the position
            // of its id: with ids 0x10 and 0x30 and a new id 0x20, 0x30 moves from index 1 to 2
            // and the new entry takes 1.
            List<Integer> sorted = new ArrayList<>(ids);
            sorted.add(LSTAR);
            Collections.sort(sorted);
            for (Map.Entry<Integer, String> e : names.entrySet())
                sym.get(e.getValue())[1] = Integer.toString(sorted.indexOf(ids.get(e.getKey())));
            sym.put("styleable " + arr + "_android_lStar", new String[]{"int", Integer.toString(sorted.indexOf(LSTAR))});
            sym.put("styleable " + arr, new String[]{"int[]", formatArray(sorted)});
        }
    }

    static List<Integer> parseArray(String s) {
        List<Integer> l = new ArrayList<>();
        // Braces are removed and the values split on commas; each is read as hex or decimal, and
        // an empty array gives an empty list.
        for (String x : s.replaceAll("[{}]", "").split(","))
            if (!x.isBlank()) l.add(Integer.decode(x.trim()));
        return l;
    }

    static String formatArray(List<Integer> l) {
        // Each id is written as eight hex digits, as in { 0x7f010000, 0x7f010001 }.
        return "{ " + l.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ")) + " }";
    }

    static void writeR(Path out, String pkg, Map<String, String[]> syms, Map<String, String[]> all) throws IOException {
        // Sorted by type, so the inner classes are written in type name order.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (Map.Entry<String, String[]> e : syms.entrySet()) {
            String[] tn = e.getKey().split(" ");
            String[] v = e.getValue();
            // Array values keep their elements, with the outer braces normalized.
            String val = v[0].equals("int[]") ? "{" + v[1].replaceAll("[{}]", "").trim() + "}" : v[1];
            types.computeIfAbsent(tn[0], k -> new StringBuilder())
                    .append("    public static ").append(v[0].equals("int[]") ? "final int[] " : "final int ")
                    .append(tn[1]).append(" = ").append(val).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        sb.append("}\n");
        // The file path follows the package, one folder per segment.
        Path f = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    /** The app's R (from aapt -J) gets the same lStar correction as the library R classes. */
    static void patchAppRLStar(Path rOut, String pkg, String extra, Map<String, String[]> sym) throws IOException {
        // The app package plus every non-blank extra package.
        List<String> pkgs = new ArrayList<>(List.of(pkg));
        for (String e : extra.split(",")) if (!e.isBlank()) pkgs.add(e);
        for (String p : pkgs) {
            Path f = rOut.resolve(p.replace('.', '/')).resolve("R.java");
            if (!Files.exists(f)) continue;
            String s = Files.readString(f);
            String[] arr = sym.get("styleable ColorStateListItem");
            if (arr == null) continue;
            // The array literal is replaced by the corrected one.
            s = s.replaceFirst("(?s)(public static final int\\[\\] ColorStateListItem = \\{)[^}]*\\}",
                    Matcher.quoteReplacement("public static final int[] ColorStateListItem = {" + arr[1].replaceAll("[{}]", "") + "}"));
            for (Map.Entry<String, String[]> e : sym.entrySet()) {
                if (!e.getKey().startsWith("styleable ColorStateListItem_")) continue;
                String n = e.getKey().substring("styleable ".length());
                // A field with a decimal value is replaced; one not found, such as the new lStar
                // index, is inserted right after the array.
                Matcher m = Pattern.compile("public static (final )?int " + n + "\\s*=\\s*\\d+;").matcher(s);
                String rep = "public static final int " + n + " = " + e.getValue()[1] + ";";
                if (m.find()) s = m.replaceFirst(Matcher.quoteReplacement(rep));
                else s = s.replaceFirst("(public static final int\\[\\] ColorStateListItem = \\{[^}]*\\};)",
                        "$1\n        " + Matcher.quoteReplacement(rep));
            }
            Files.writeString(f, s);
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Deepest paths first, so each folder is empty when it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
