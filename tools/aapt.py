#!/usr/bin/env python3
"""Build step run by pom.xml (generate-sources): turns the AAR libraries into what plain Maven and
Robolectric can use.

- each AAR's classes.jar and libs/*.jar are unpacked into target/classes, so javac, kotlinc and the
  tests find the library classes;
- each AAR's res/ is copied with the rewrites Debian's aapt (v1) needs, then aapt links the app's
  res/ with them into R classes (the app's package and each library's) and a resource apk;
- com/android/tools/test_config.properties tells Robolectric where the manifest and resources are.
Usage: aapt.py <project dir> <build dir>"""
import os, re, shutil, subprocess, sys, zipfile

top = os.path.abspath(sys.argv[1])
target = os.path.abspath(sys.argv[2])
aars, work = os.path.join(target, "aars"), os.path.join(target, "aar-res")
classes, gen = os.path.join(target, "classes"), os.path.join(target, "generated-sources", "r")
manifest = os.path.join(top, "src", "main", "AndroidManifest.xml")
framework = "/usr/share/android-framework-res/framework-res.apk"
apk = os.path.join(target, "resources.ap_")


def rewrite_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'<macro\s+name="[^"]+"\s*>[^<]*</macro>', "", text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    fractions = re.findall(r'<dimen name="([^"]+)">-?[0-9.]+%</dimen>', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                  r'<item name="\1" type="fraction">\2</item>', text)
    for name in fractions:
        text = text.replace("@dimen/" + name + "<", "@fraction/" + name + "<")
    return text


def dedupe_styleables(text):
    def one(match):
        seen, out = set(), []
        for line in match.group(0).split("\n"):
            attr = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if attr and attr.group(1) in seen:
                continue
            if attr:
                seen.add(attr.group(1))
            out.append(line)
        return "\n".join(out)
    return re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", one, text, flags=re.S)


def copy_res(src, dst):
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith("values"):
            for name in os.listdir(os.path.join(src, folder)):
                text = open(os.path.join(src, folder, name), encoding="utf-8").read()
                macros.update(re.findall(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', text))
    for folder in sorted(os.listdir(src)):
        if re.search(r"-v(3\d|[4-9]\d)\b", folder):
            continue
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            out = os.path.join(dst, folder, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if name.endswith(".xml"):
                text = open(path, encoding="utf-8").read().replace('"@id/', '"@+id/')
                text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)].strip(), text)
                if folder.startswith("values"):
                    text = dedupe_styleables(rewrite_values(text))
                open(out, "w", encoding="utf-8").write(text)
            else:
                shutil.copyfile(path, out)


def unpack_jar(data):
    with zipfile.ZipFile(data) as jar:
        for entry in jar.namelist():
            if entry.endswith(".class") and not entry.startswith("META-INF/"):
                jar.extract(entry, classes)


def lstar_apk():
    """framework-res.apk of Debian lacks android:lStar; a one-attr package supplies it."""
    base = os.path.join(target, "lstar")
    os.makedirs(os.path.join(base, "res", "values"), exist_ok=True)
    open(os.path.join(base, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(os.path.join(base, "res", "values", "public.xml"), "w").write(
        '<resources><attr name="lStar" format="float"/>'
        '<public type="attr" name="lStar" id="0x01010647"/></resources>\n')
    out = os.path.join(base, "lstar.apk")
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(base, "AndroidManifest.xml"),
                    "-S", os.path.join(base, "res"), "-I", framework, "-F", out], check=True)
    return out


def main():
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    packages, res_dirs = [], []
    for name in sorted(os.listdir(aars)):
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            entries = aar.namelist()
            if "classes.jar" in entries:
                unpack_jar(aar.open("classes.jar"))
            for entry in entries:
                if entry.startswith("libs/") and entry.endswith(".jar"):
                    unpack_jar(aar.open(entry))
            package = re.search(r'package="([^"]+)"', aar.read("AndroidManifest.xml").decode()).group(1)
            if any(e.startswith("res/") and not e.endswith("/") for e in entries):
                raw = os.path.join(work, "raw", name)
                for entry in entries:
                    if entry.startswith("res/") and not entry.endswith("/"):
                        aar.extract(entry, raw)
                res = os.path.join(work, name[:-4])
                copy_res(os.path.join(raw, "res"), res)
                res_dirs.append(res)
                packages.append(package)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
               "-I", framework, "-I", lstar_apk(), "-S", os.path.join(top, "src", "main", "res")]
    for res in res_dirs:
        command += ["-S", res]
    assets = os.path.join(top, "src", "main", "assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    os.makedirs(gen, exist_ok=True)
    command += ["-J", gen, "-F", apk, "--extra-packages", ":".join(sorted(set(packages)))]
    subprocess.run(command, check=True)
    app_package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, "test_config.properties"), "w").write(
        "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
        % (manifest, apk, app_package))


main()
