#!/usr/bin/env python3
"""Unpacks the AARs that the pom copies to target/aar-files, and makes R.java for the app's R packages and
every AAR's package, and target/resources.ap_ for Robolectric, with Debian's aapt2 (from the aapt package)
against Debian's framework-res.apk (API 29). aapt2, not aapt, since only aapt2 gives attr a type id other
than the first, and the code's numeric ids keep theirs (src/main/res/values/public.xml). Each res folder is
linked as an overlay, the app's last, so it wins over the AARs'.

Each AAR's classes.jar joins target/classes (again after target/classes is dropped). Its res/ is copied to target/aar/NAME/res in the form that
that aapt2 reads: <id> tags become <item type="id">, <macro>s are put in where they are used, fraction dimens are
items, framework attributes in styleables carry no format, the
framework attributes that API 29 lacks are left out, folders for API levels above 29 are left out, and
every @id/ outside values declares its id."""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = [
    "com.zenrolio.foundation.android.userinteraction",
    "com.zenrolio.foundation.android.userinteraction.subscription",
    "com.zenrolio.foundation.android.userinteraction.themes",
    "com.zenrolio.component.dialog",
    "com.zenrolio.foundation.advertising.admob",
    "com.zenrolio.foundation.android.advertising",
]
MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>\s*', re.S)
VERSION = re.compile(r"-v(\d+)(-|$)")


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+)", out))


def drop_unknown(text, known):
    """Leaves out the framework attributes that API 29 does not have."""
    unknown = lambda name: name not in known
    text = re.sub(r'<attr name="android:(\w+)"\s*/>\s*', lambda m: "" if unknown(m.group(1)) else m.group(0), text)
    text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>\s*',
                  lambda m: "" if unknown(m.group(1)) else m.group(0), text)
    return re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: "" if unknown(m.group(1)) else m.group(0), text)


def fix_values(text):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = MACRO.sub("", text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)

    def dedupe(m):
        seen = set()
        def one(a):
            name = a.group(1)
            if name in seen:
                return ""
            seen.add(name)
            return a.group(0)
        return re.sub(r'<attr name="([^"]+)"[^>]*/>\s*', one, m.group(0))
    return re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)


def unpack(aar, out, known):
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        macros = {}
        for n in names:
            if n.startswith("res/values") and n.endswith(".xml"):
                for name, value in MACRO.findall(z.read(n).decode("utf-8")):
                    macros[name] = value.strip()
        for n in names:
            if n.endswith("/"):
                continue
            if n == "AndroidManifest.xml" or n.startswith("res/"):
                if n.startswith("res/"):
                    folder = n.split("/")[1]
                    v = VERSION.search(folder)
                    if v and int(v.group(1)) > 29:
                        continue
                data = z.read(n)
                if n.endswith(".xml"):
                    text = data.decode("utf-8")
                    if n.startswith("res/values"):
                        text = fix_values(text)
                    else:
                        text = text.replace('"@id/', '"@+id/')
                    text = drop_unknown(text, known)
                    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                    data = text.encode("utf-8")
                path = os.path.join(out, n)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as f:
                    f.write(data)
            elif n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                path = os.path.join(out, n)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as f:
                    f.write(z.read(n))


def out_of_build():
    """Writes target/out-of-build.txt: the files of src/main/java that stay out of the build, which are
    the ones that the README lists under "Files that stay out" (each item starts with the file's path)."""
    text = open("README.md", encoding="utf-8").read().split("\n## Files that stay out", 1)[1].split("\n## ", 1)[0]
    paths = "".join(p + "\n" for p in re.findall(r"^- `([^`]+)`", text, re.M))
    os.makedirs("target", exist_ok=True)
    path = "target/out-of-build.txt"
    if not os.path.exists(path) or open(path, encoding="utf-8").read() != paths:
        with open(path, "w", encoding="utf-8") as f:
            f.write(paths)


def extract_classes():
    """Puts every AAR's classes in target/classes. When the list of files that stay out changes, the
    compiled classes are dropped first, so that no class of a file now left out stays behind."""
    marker = "target/classes/.aar-classes"
    lists = ["target/out-of-build.txt"]
    if os.path.exists(marker) and all(os.path.getmtime(p) <= os.path.getmtime(marker) for p in lists):
        return
    shutil.rmtree("target/classes", ignore_errors=True)
    shutil.rmtree("target/test-classes", ignore_errors=True)
    for name in sorted(os.listdir("target/aar")):
        folder = os.path.join("target/aar", name)
        jars = [os.path.join(folder, "classes.jar")]
        if os.path.isdir(os.path.join(folder, "libs")):
            jars += [os.path.join(folder, "libs", j) for j in os.listdir(os.path.join(folder, "libs"))]
        for jar_path in jars:
            if not os.path.exists(jar_path):
                continue
            with zipfile.ZipFile(jar_path) as jar:
                for entry in jar.namelist():
                    if entry.endswith("/") or entry.startswith("META-INF/MANIFEST"):
                        continue
                    path = os.path.join("target/classes", entry)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with open(path, "wb") as f:
                        f.write(jar.read(entry))
    os.makedirs("target/classes", exist_ok=True)
    open(marker, "w").close()


def compile_res(folder, out):
    if subprocess.call(["aapt2", "compile", "--dir", folder, "-o", out]) != 0:
        sys.exit(1)


def main():
    out_of_build()
    os.makedirs("target/classes", exist_ok=True)
    overlays = []
    packages = list(APP_PACKAGES)
    newest = 0
    known = None
    for name in sorted(os.listdir("target/aar-files")):
        if not name.endswith(".aar"):
            continue
        aar = os.path.join("target/aar-files", name)
        out = os.path.join("target/aar", name[:-4])
        done = os.path.join(out, ".done")
        if not os.path.exists(done) or os.path.getmtime(aar) > os.path.getmtime(done):
            known = known or framework_attrs()
            unpack(aar, out, known)
            # A new or changed AAR: its classes go into a fresh target/classes.
            if os.path.exists("target/classes/.aar-classes"):
                os.remove("target/classes/.aar-classes")
            res = os.path.join(out, "res")
            if os.path.isdir(res) and os.listdir(res):
                compile_res(res, os.path.join(out, "res.zip"))
            open(done, "w").close()
        newest = max(newest, os.path.getmtime(done))
        if os.path.exists(os.path.join(out, "res.zip")):
            overlays += ["-R", os.path.join(out, "res.zip")]
        manifest = os.path.join(out, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
    extract_classes()
    apk = "target/resources.ap_"
    inputs = [os.path.join(d, f) for d, _, fs in os.walk("src/main/res") for f in fs]
    inputs += ["src/main/AndroidManifest.xml", __file__]
    newest = max([newest] + [os.path.getmtime(p) for p in inputs])
    if os.path.exists(apk) and os.path.getmtime(apk) >= newest:
        return
    compile_res("src/main/res", "target/app-res.zip")
    shutil.rmtree("target/generated-sources/r", ignore_errors=True)
    os.makedirs("target/generated-sources/r")
    cmd = ["aapt2", "link", "-o", apk + ".tmp", "-I", FRAMEWORK, "--manifest", "src/main/AndroidManifest.xml",
           "--java", "target/generated-sources/r", "--auto-add-overlay", "--no-version-vectors",
           *overlays, "-R", "target/app-res.zip", "--extra-packages", ":".join(packages)]
    if subprocess.call(cmd) != 0:
        sys.exit(1)
    add_later_framework_fields()
    os.replace(apk + ".tmp", apk)
    alias_dropped_framework_attrs(known or framework_attrs())


def alias_dropped_framework_attrs(known):
    """A styleable that lost a framework attribute API 29 lacks (android:lStar) still has its R field,
    read by the library's code: it is given the index of the library's own twin attribute (lStar)."""
    dropped = set()
    for name in os.listdir("target/aar-files"):
        if name.endswith(".aar"):
            with zipfile.ZipFile(os.path.join("target/aar-files", name)) as z:
                for n in z.namelist():
                    if n.startswith("res/values") and n.endswith(".xml"):
                        text = z.read(n).decode("utf-8")
                        for block in re.findall(r"<declare-styleable.*?</declare-styleable>", text, re.S):
                            dropped.update(a for a in re.findall(r'<attr name="android:(\w+)"', block) if a not in known)
    if not dropped:
        return
    field = re.compile(r"public static final int (\w+?)_(%s)=(\d+);" % "|".join(sorted(dropped)))
    for d, _, fs in os.walk("target/generated-sources/r"):
        for f in fs:
            path = os.path.join(d, f)
            text = open(path, encoding="utf-8").read()
            extra = ["    public static final int %s_android_%s=%s;" % (m.group(1), m.group(2), m.group(3))
                     for m in field.finditer(text) if "int %s_android_%s=" % (m.group(1), m.group(2)) not in text]
            if extra:
                # Into the styleable class, before its closing brace.
                start = text.index("public static final class styleable")
                following = text.find("public static final class", start + 1)
                i = text.rindex("}", start, following if following != -1 else text.rindex("}"))
                open(path, "w", encoding="utf-8").write(text[:i] + "\n".join(extra) + "\n" + text[i:])


# Styleable indexes of framework attributes newer than API 29 that library code reads (androidx.core's
# ColorStateListInflaterCompat reads ColorStateListItem_android_lStar). They were left out of the
# styleables above, so each gets the index of the library's own attribute of the same name.
LATER_FRAMEWORK_ATTRS = ["lStar"]


def add_later_framework_fields():
    for d, _, fs in os.walk("target/generated-sources/r"):
        for f in fs:
            path = os.path.join(d, f)
            text = open(path, encoding="utf-8").read()
            for attr in LATER_FRAMEWORK_ATTRS:
                pattern = r"( +)public static final int (\w+)_%s=(\d+);" % attr
                def add(m):
                    field = "%s_android_%s" % (m.group(2), attr)
                    if ("int %s=" % field) in text:
                        return m.group(0)
                    return m.group(0) + "\n%spublic static final int %s=%s;" % (m.group(1), field, m.group(3))
                text = re.sub(pattern, add, text)
            open(path, "w", encoding="utf-8").write(text)


if __name__ == "__main__":
    main()
