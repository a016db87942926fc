#!/usr/bin/env python3
"""Recomputes <module>/excluded.txt for the staged build.

Usage (from the repository root):  python3 build/stage.py app   (or xfsgapp)

Runs the module's resource step through Maven once (class path, AARs, R classes), then, starting from every file of
<module>/src/main/java, compiles as the build does (kotlinc with the Java sources in view, then javac) with the
files of stubs/android/java and the generated R classes, drops every file that has an error, and repeats until
everything left compiles. The files dropped are written, sorted, to <module>/excluded.txt.
A file of stubs/android/java is never dropped: if one fails, the script prints its errors and stops.
Then the tests of <module>/src/test/java are compiled the same way against what compiled, with the stubs module;
the tests dropped are written to <module>/excluded-tests.txt.
"""
import glob, os, re, shutil, subprocess, sys

KOTLIN = "1.7.22"
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
mod = sys.argv[1]
base = os.path.join(root, mod)
src = os.path.join(base, "src/main/java")
stubs = os.path.join(root, "stubs/android/java")
target = os.path.join(base, "target")
work = os.path.join(target, "stage")


def mvn(*args):
    subprocess.run(["mvn", "-B", "-q", *args], cwd=root, check=True)


def sources(top):
    found = []
    for d, _, names in os.walk(top):
        found += [os.path.join(d, n) for n in names if n.endswith((".java", ".kt"))]
    return sorted(found)


mvn("-Dstage", "-pl", mod, "generate-sources")
mvn("-pl", "stubs", "compile")
manifest = open(os.path.join(base, "src/main/AndroidManifest.xml")).read()
package = re.search(r'package="([^"]+)"', manifest).group(1)
module_name = re.search(r"<kotlin.moduleName>([^<]+)</kotlin.moduleName>", open(os.path.join(base, "pom.xml")).read())
module_name = module_name.group(1) if module_name else mod



def read_classpath(name):
    found = []
    for entry in open(os.path.join(target, name)).read().strip().split(":"):
        if entry.endswith(".aar"):
            ver = os.path.dirname(entry)
            art = os.path.dirname(ver)
            d = os.path.join(target, "aar", "%s.%s-%s" % (os.path.basename(os.path.dirname(art)),
                                                         os.path.basename(art), os.path.basename(ver)))
            found += [os.path.join(d, "classes.jar")] + sorted(glob.glob(os.path.join(d, "libs/*.jar")))
        elif entry:
            found.append(entry)
    return found


classpath = read_classpath("classpath-compile.txt")
stdlib = next(e for e in classpath if os.path.basename(e) == "kotlin-stdlib-%s.jar" % KOTLIN)
repo = stdlib[:stdlib.index("/org/jetbrains/kotlin/")]


def jar(path):
    return os.path.join(repo, path)


compiler = [jar("org/jetbrains/kotlin/%s/%s/%s-%s.jar" % (a, KOTLIN, a, KOTLIN)) for a in
            ("kotlin-compiler-embeddable", "kotlin-stdlib", "kotlin-script-runtime", "kotlin-reflect",
             "kotlin-daemon-embeddable")]
compiler += [jar("org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar"),
             jar("org/jetbrains/annotations/13.0/annotations-13.0.jar")]
extensions = jar("org/jetbrains/kotlin/kotlin-android-extensions/%s/kotlin-android-extensions-%s.jar" % (KOTLIN, KOTLIN))
for a in ("kotlin-compiler-embeddable", "kotlin-android-extensions"):
    if not all(os.path.exists(j) for j in compiler + [extensions]):
        mvn("dependency:get", "-Dartifact=org.jetbrains.kotlin:%s:%s" % (a, KOTLIN))

own = sources(src)
stub_files = sources(stubs) if os.path.isdir(stubs) else []
r_files = sources(os.path.join(target, "generated-sources/r"))
excluded = set()
declared = {}  # (package, simple name) -> files, for errors that name a class instead of a file
for f in own + stub_files:
    text = open(f, encoding="utf-8", errors="replace").read()
    m = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
    for name in set(re.findall(r"\b(?:class|interface|object|enum)\s+(\w+)", text)):
        declared.setdefault((m.group(1) if m else "", name), []).append(f)


def file_of(fqcn):
    parts = fqcn.split(".")
    for i in range(len(parts) - 1, 0, -1):
        pkg, name = ".".join(parts[:i]), parts[i]
        found = [f for f in declared.get((pkg, name), []) if f not in excluded]
        if found:
            return sorted(found, key=lambda f: os.path.basename(f).split(".")[0] != name)[0]
    return None


def run(cmd, pattern, class_lines=False):
    """Runs a compiler; returns (files with errors, output)."""
    out = subprocess.run(cmd, capture_output=True, text=True, cwd=root)
    text = out.stdout + out.stderr
    bad = {os.path.realpath(os.path.join(root, p)) for p in re.findall(pattern, text, re.M)}
    if class_lines:
        for fqcn in re.findall(r"^\s+class ([\w.$]+), unresolved supertypes", text, re.M):
            f = file_of(fqcn)
            if f:
                bad.add(os.path.realpath(f))
    with open(os.path.join(target, "stage-%s.log" % os.path.basename(cmd[0])), "w") as log:
        log.write(text)
    if out.returncode and not bad:
        sys.exit("compiler failed without a file to drop:\n" + text[-5000:])
    return bad, text


def drop(bad, text):
    stub_bad = sorted(f for f in bad if f.startswith(os.path.realpath(stubs) + os.sep) or f not in own_real)
    if stub_bad:
        print(text[-20000:])
        sys.exit("files outside %s/src/main/java fail (fix them, they are never excluded):\n  %s"
                 % (mod, "\n  ".join(stub_bad)))
    new = {own_real[f] for f in bad} - excluded
    if not new:
        print(text[-20000:])
        sys.exit("no progress: the errors are in files already dropped")
    excluded.update(new)


def kotlinc(cp, out, sources_file):
    return run(["java", "-cp", ":".join(compiler), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
                "-no-stdlib", "-no-reflect", "-jvm-target", "17", "-Xskip-metadata-version-check",
                "-Xnullability-annotations=@android.support.annotation:warn", "-Xnullability-annotations=@android.annotation:warn",
                "-module-name", module_name, "-Xplugin=" + extensions,
                "-P", "plugin:org.jetbrains.kotlin.android:package=" + package,
                "-P", "plugin:org.jetbrains.kotlin.android:variant=main;" + os.path.join(base, "src/main/res"),
                "-P", "plugin:org.jetbrains.kotlin.android:experimental=true",
                "-cp", ":".join(cp), "-d", out, "@" + sources_file],
               r"^([^\s:][^:\n]*\.(?:kt|java)):\d+:\d+: error:", class_lines=True)


own_real = {os.path.realpath(f): f for f in own}
rounds = 0
while True:
    rounds += 1
    files = [f for f in own if f not in excluded] + stub_files + r_files
    kt = [f for f in files if f.endswith(".kt")]
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(os.path.join(work, "kotlin-classes"))
    os.makedirs(os.path.join(work, "classes"))
    with open(os.path.join(work, "sources.txt"), "w") as out:
        out.write("\n".join(files))
    if kt:
        bad, text = kotlinc(classpath, os.path.join(work, "kotlin-classes"), os.path.join(work, "sources.txt"))
        print("round %d kotlinc: %d files, %d with errors" % (rounds, len(files), len(bad)), flush=True)
        if bad:
            drop(bad, text)
            continue
    java = [f for f in files if f.endswith(".java")]
    with open(os.path.join(work, "java.txt"), "w") as out:
        out.write("\n".join(java))
    bad, text = run(["javac", "-proc:none", "-nowarn", "-encoding", "UTF-8", "--release", "17", "-Xmaxerrs", "100000",
                     "-cp", ":".join([os.path.join(work, "kotlin-classes")] + classpath),
                     "-d", os.path.join(work, "classes"), "@" + os.path.join(work, "java.txt")],
                    r"^([^\s:][^:\n]*\.java):\d+: error:")
    print("round %d javac: %d files, %d with errors" % (rounds, len(java), len(bad)), flush=True)
    if not bad:
        break
    drop(bad, text)

with open(os.path.join(base, "excluded.txt"), "w") as out:
    out.write("".join(os.path.relpath(f, src) + "\n" for f in sorted(excluded, key=lambda f: os.path.relpath(f, src))))
print("%s: %d of %d files compile, %d excluded (%s/excluded.txt)" % (mod, len(own) - len(excluded), len(own),
                                                                   len(excluded), mod))

# tests, against what compiled
test_src = os.path.join(base, "src/test/java")
tests = sources(test_src) if os.path.isdir(test_src) else []
test_real = {os.path.realpath(f): f for f in tests}
test_cp = [os.path.join(work, "kotlin-classes"), os.path.join(work, "classes"), os.path.join(root, "stubs/target/classes")]
test_cp += read_classpath("classpath-test.txt")
test_work = os.path.join(target, "stage-test")
dropped = set()
while tests:
    files = [f for f in tests if f not in dropped]
    shutil.rmtree(test_work, ignore_errors=True)
    os.makedirs(os.path.join(test_work, "kotlin-classes"))
    os.makedirs(os.path.join(test_work, "classes"))
    with open(os.path.join(test_work, "sources.txt"), "w") as out:
        out.write("\n".join(files))
    bad = set()
    if any(f.endswith(".kt") for f in files):
        bad, text = kotlinc(test_cp, os.path.join(test_work, "kotlin-classes"), os.path.join(test_work, "sources.txt"))
    if not bad:
        java = [f for f in files if f.endswith(".java")]
        with open(os.path.join(test_work, "java.txt"), "w") as out:
            out.write("\n".join(java))
        if java:
            bad, text = run(["javac", "-proc:none", "-nowarn", "-encoding", "UTF-8", "--release", "17",
                             "-Xmaxerrs", "100000", "-cp", ":".join([os.path.join(test_work, "kotlin-classes")] + test_cp),
                             "-d", os.path.join(test_work, "classes"), "@" + os.path.join(test_work, "java.txt")],
                            r"^([^\s:][^:\n]*\.java):\d+: error:")
    if not bad:
        break
    new = {test_real[f] for f in bad if f in test_real} - dropped
    if not new:
        print(text[-20000:])
        sys.exit("tests: no progress")
    dropped.update(new)
with open(os.path.join(base, "excluded-tests.txt"), "w") as out:
    out.write("".join(os.path.relpath(f, test_src) + "\n" for f in sorted(dropped)))
print("%s tests: %d of %d files compile, %d excluded (%s/excluded-tests.txt)" % (mod, len(tests) - len(dropped),
                                                                               len(tests), len(dropped), mod))
