// Runs in generate-sources (exec-maven-plugin). Inputs: system properties
//   aarList  file with the ':'-separated paths of the aar-typed dependencies (dependency:build-classpath includeTypes=aar)
//   jarList  file with the test class path (jars); a jar with a sibling .aar (made by AarShim) is an AAR too
//   framework  android jar/apk with resources.arsc for aapt -I
// Does: 1) copies src/main/java minus build/excluded-sources.txt to target/generated-sources/app-src
//       2) unzips every AAR's classes.jar (and libs/*.jar) into target/classes  (=> on compile and test class path)
//       3) aapt: app res + every AAR's res -> target/generated-sources/r (the app's R.java; a lean R per AAR package from its R.txt)
//          and target/resources.ap_; 4) writes com/android/tools/test_config.properties for Robolectric
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
  static Path base = Paths.get("").toAbsolutePath(), target = base.resolve("target");

  public static void main(String[] a) throws Exception {
    long t0 = System.currentTimeMillis();
    syncSources();
    LinkedHashSet<Path> aars = new LinkedHashSet<>();
    for (String p : read(System.getProperty("aarList")).split(File.pathSeparator)) if (p.endsWith(".aar")) aars.add(Paths.get(p));
    for (String p : read(System.getProperty("jarList")).split(File.pathSeparator)) {
      if (!p.endsWith(".jar")) continue;
      Path s = Paths.get(p.substring(0, p.length() - 4) + ".aar");
      if (Files.exists(s)) aars.add(s);
    }
    Path classes = target.resolve("classes"), aarDir = target.resolve("aar");
    Files.createDirectories(classes);
    List<String> resDirs = new ArrayList<>();
    List<String> libClasses = new ArrayList<>();
    String stamp = aars.toString();
    Path stampFile = aarDir.resolve("stamp.txt");
    boolean fresh = Files.exists(stampFile) && read(stampFile.toString()).equals(stamp) && Files.exists(classes.resolve("androidx")) && Files.exists(aarDir.resolve("classes.txt"));
    Set<String> framework = fresh ? Set.of() : frameworkResources();
    for (Path aar : aars) {
      Path out = aarDir.resolve(aar.getParent().getParent().getParent().getFileName() + "_" + aar.getFileName().toString().replaceAll("\\.aar$", ""));
      try (ZipFile z = new ZipFile(aar.toFile())) {
        if (!fresh) {
          for (ZipEntry e : Collections.list(z.entries())) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
              try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) { unzip(in, classes, libClasses); }
            } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
              Path f = out.resolve(n); Files.createDirectories(f.getParent());
              try (InputStream in = z.getInputStream(e)) { Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING); }
              if (n.startsWith("res/values")) { // aapt2-only shorthand that Debian's aapt (v1) rejects
                String x = Files.readString(f), y = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                    .replaceAll("<dimen name=\"([^\"]+)\">([\\d.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                if (!x.equals(y)) Files.writeString(f, y);
              }
            }
          }
        }
      }
      if (!fresh && Files.isDirectory(out.resolve("res"))) fixForAapt(out.resolve("res"), framework);
      if (Files.isDirectory(out.resolve("res"))) try (Stream<Path> s = Files.list(out.resolve("res"))) { if (s.findAny().isPresent()) resDirs.add(out.resolve("res").toString()); }
    }
    Files.createDirectories(aarDir);
    Path listFile = aarDir.resolve("classes.txt");
    if (!fresh) Files.write(listFile, libClasses);
    else { // the app's classes of the last build go: kotlinc and javac leave those of sources since taken out
      Set<String> keep = new HashSet<>(Files.readAllLines(listFile));
      try (Stream<Path> s = Files.walk(classes)) {
        for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) if (!keep.contains(classes.relativize(f).toString())) Files.delete(f);
      }
    }
    Files.writeString(stampFile, stamp);
    // aapt
    Path rSrc = target.resolve("generated-sources/r"), apk = target.resolve("resources.ap_");
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", System.getProperty("framework"),
        "-J", rSrc.toString(), "-F", apk.toString(), "-S", base.resolve("src/main/res").toString()));
    for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
    // the assets go into the resource APK, where Robolectric's binary resources mode reads them
    if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
    Files.createDirectories(rSrc);
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new RuntimeException("aapt failed");
    libraryRs(rSrc, aarDir);
    // Robolectric (binary resources mode) reads this from the class path
    Path cfg = classes.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
        + "android_resource_apk=" + apk + "\n"
        + "android_merged_assets=" + base.resolve("src/main/assets") + "\n");
    System.out.println("[android-prep] " + aars.size() + " AARs, " + resDirs.size() + " res dirs, " + (System.currentTimeMillis() - t0) + " ms");
  }

  // copy src/main/java to target/generated-sources/app-src, leaving out the files listed in build/excluded-sources.txt
  // (and every file of stubs/, the stand-ins for what can't be had, README)
  static void syncSources() throws IOException {
    Path dst = target.resolve("generated-sources/app-src");
    Set<String> excluded = new HashSet<>();
    Path ex = base.resolve("build/excluded-sources.txt");
    if (Files.exists(ex)) for (String l : Files.readAllLines(ex)) { l = l.trim(); if (!l.isEmpty() && !l.startsWith("#")) excluded.add(l); }
    Set<Path> keep = new HashSet<>();
    for (Path src : List.of(base.resolve("src/main/java"), base.resolve("stubs"))) if (Files.isDirectory(src)) try (Stream<Path> s = Files.walk(src)) {
      for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        String rel = src.relativize(f).toString();
        if (excluded.contains(rel)) continue;
        Path d = dst.resolve(rel); keep.add(d);
        if (Files.exists(d) && Files.getLastModifiedTime(d).equals(Files.getLastModifiedTime(f))) continue;
        Files.createDirectories(d.getParent());
        Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
      }
    }
    if (Files.exists(dst)) try (Stream<Path> s = Files.walk(dst)) {
      for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) if (!keep.contains(f)) Files.delete(f);
    }
  }

  // a lean R per AAR package from its R.txt, each field pointing at the app's R (aapt writes only the app's);
  // packages whose R class src/main/java holds (with pinned ids, res/values/public.xml) get none
  static void libraryRs(Path rSrc, Path aarDir) throws IOException {
    Path appR = rSrc.resolve("com/samsung/sree/R.java");
    Set<String> have = new HashSet<>();
    String type = null;
    for (String l : Files.readAllLines(appR)) {
      Matcher c = Pattern.compile("public static final class (\\w+)").matcher(l), f = Pattern.compile("public static final int(?:\\[\\])? (\\w+)").matcher(l);
      if (c.find()) type = c.group(1); else if (f.find()) have.add(type + "." + f.group(1));
    }
    try (Stream<Path> s = Files.list(aarDir)) {
      for (Path dir : (Iterable<Path>) s.filter(Files::isDirectory)::iterator) {
        Path rtxt = dir.resolve("R.txt"), man = dir.resolve("AndroidManifest.xml");
        if (!Files.exists(rtxt) || !Files.exists(man)) continue;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(man));
        if (!m.find()) continue;
        String pkg = m.group(1);
        if (pkg.equals("com.samsung.sree") || Files.exists(base.resolve("src/main/java/" + pkg.replace('.', '/') + "/R.java"))) continue;
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String l : Files.readAllLines(rtxt)) {
          String[] w = l.split(" ", 4);
          if (w.length < 3) continue;
          String to = w[2];  // an index of an android attribute that framework-res lacks reads the library's own attribute of that name
          if (!have.contains(w[1] + "." + to)) to = to.replaceFirst("_android_", "_");
          if (!have.contains(w[1] + "." + to)) continue;
          types.computeIfAbsent(w[1], k -> new StringBuilder()).append("    public static final ").append(w[0]).append(' ').append(w[2])
              .append(" = com.samsung.sree.R.").append(w[1]).append('.').append(to).append(";\n");
        }
        StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet())
          out.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        Path f = rSrc.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, out.append("}\n"));
      }
    }
  }

  // aapt2's <macro> (material 1.12) is unknown to Debian's aapt: drop the definitions and put their values where they are used
  // "type/name" of every resource in the framework that aapt links against
  static Set<String> frameworkResources() throws Exception {
    Process p = new ProcessBuilder("aapt", "dump", "resources", System.getProperty("framework")).start();
    Set<String> out = new HashSet<>();
    Matcher m = Pattern.compile("spec resource 0x\\w+ android:(\\w+/[\\w.]+):").matcher(new String(p.getInputStream().readAllBytes()));
    while (m.find()) out.add(m.group(1));
    if (p.waitFor() != 0 || out.isEmpty()) throw new RuntimeException("aapt dump resources failed");
    return out;
  }

  static void fixForAapt(Path res, Set<String> framework) throws IOException {
    Map<String, String> macros = new HashMap<>();
    Pattern def = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    for (Path f : files) {
      String x = Files.readString(f);
      if (!x.contains("<macro ")) continue;
      Matcher m = def.matcher(x);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      Files.writeString(f, def.matcher(x).replaceAll(""));
    }
    // framework-res is API 29: later android attributes go, later framework colours and dimensions become a plain grey and 16dp
    Pattern item = Pattern.compile("\\s*<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>|\\s*<attr name=\"android:(\\w+)\"\\s*/>|\\s+android:(\\w+)=\"[^\"]*\""),
        ref = Pattern.compile("@android:(color|dimen)/(\\w+)");
    for (Path f : files) {
      String x = Files.readString(f), y = x;
      if (!f.getParent().getFileName().toString().startsWith("values")) y = y.replace("\"@id/", "\"@+id/"); // aapt2 takes a forward @id/, aapt wants @+id/
      StringBuilder sb = new StringBuilder();
      Matcher m = item.matcher(y);
      while (m.find()) {
        String n = m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3);
        m.appendReplacement(sb, framework.contains("attr/" + n) ? Matcher.quoteReplacement(m.group()) : "");
      }
      y = m.appendTail(sb).toString();
      sb = new StringBuilder();
      m = ref.matcher(y);
      while (m.find()) m.appendReplacement(sb, framework.contains(m.group(1) + "/" + m.group(2)) ? Matcher.quoteReplacement(m.group()) : m.group(1).equals("color") ? "#ff888888" : "16dp");
      y = m.appendTail(sb).toString();
      if (!x.equals(y)) Files.writeString(f, y);
    }
    if (macros.isEmpty()) return;
    Pattern use = Pattern.compile("@macro/([\\w.]+)");
    for (Path f : files) {
      String x = Files.readString(f);
      if (!x.contains("@macro/")) continue;
      Matcher m = use.matcher(x);
      StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
      Files.writeString(f, m.appendTail(sb).toString());
    }
  }

  static void unzip(ZipInputStream in, Path dir, List<String> names) throws IOException {
    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
      if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
      Path f = dir.resolve(e.getName()).normalize();
      if (!f.startsWith(dir)) continue;
      names.add(dir.relativize(f).toString());
      Files.createDirectories(f.getParent());
      Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static String read(String f) throws IOException { return Files.readString(Paths.get(f)).trim(); }
}
