#!/bin/bash
# Compile-check of the whole tree into a private temp dir (does not touch target/). Prints javac errors.
cd /work/main
T=$(mktemp -d /tmp/check.XXXX)
java build/BuildHelper.java /work/main /usr/share/android-framework-res/framework-res.apk "$T" > "$T/aapt.log" 2>&1 || { echo "AAPT/RESOURCE ERRORS:"; grep -v "^\s*at " "$T/aapt.log" | head -80; }
find src/main/java stubs "$T/generated-sources" -name '*.java' > "$T/sources.txt"
javac -proc:none -nowarn -encoding UTF-8 --release 17 -Xmaxerrs 3000 -d "$T/out" -cp "$T/classes:$(cat /tmp/cp.txt)" @"$T/sources.txt" 2>&1 | grep -v "^Note:" > "$T/javac.log"
echo "javac errors: $(grep -c ': error:' "$T/javac.log")  (full log: $T/javac.log)"
grep -A2 ': error:' "$T/javac.log" | head -${1:-300}
