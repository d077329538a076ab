#!/usr/bin/env bash
# Runs in generate-sources. Input: target/aar-files/{main,test}/*.aar (from maven-dependency-plugin).
# 1. unzips each AAR; its classes.jar (+libs/*.jar) goes into target/classes (main) or target/test-classes (test-only)
# 2. compiles app res + all AAR res with aapt v1 into target/aapt/resources.ap_, generating the R classes of
#    every library package (--extra-packages) into target/generated-sources/aapt
# 3. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
FW=${1:-/usr/share/android-framework-res/framework-res.apk}
B=$PWD; T=$B/target
AARS=$T/aars; RES=$T/aapt/res; GEN=$T/generated-sources/aapt
rm -rf "$AARS" "$T/aapt" "$GEN"; mkdir -p "$AARS" "$RES" "$GEN" "$T/aapt/assets" "$T/classes" "$T/test-classes/com/android/tools"
pkgs=(); resargs=()
for f in "$T"/aar-files/main/*.aar "$T"/aar-files/test/*.aar; do
  n=$(basename "$f" .aar); d=$AARS/$n
  [ -d "$d" ] && continue                      # test dir also lists main AARs
  case "$f" in */test/*) out=$T/test-classes;; *) out=$T/classes;; esac
  mkdir -p "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$RES/$n"
    resargs+=(-S "$RES/$n")
  fi
done
# aapt v1 + API-29 framework-res.apk fixes:
#  - aapt2-only shorthand <id name="x"/>  ->  <item type="id" name="x"/>
find "$RES" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e '/<attr name="android:lStar"\/>/d'
#  - android:lStar (API 31) is the only framework attr used by these AARs that API-29 framework-res lacks

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.pelrorex.streaming.xyz$' | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${resargs[@]}" \
  -I "$FW" -J "$GEN" -F "$T/aapt/resources.ap_" --extra-packages "$extra"
# the app's own R.java (and androidx.viewpager's) are kept in src/main/java: check that aapt honored every
# id that public.xml pins, then drop the generated ones
APP=com/pelrorex/streaming/xyz
moved=$(python3 - "$B/src/main/java/$APP/R.java" "$GEN/$APP/R.java" <<'PY'
import re, sys
def ids(path):
    out, cls = set(), None
    for line in open(path):
        m = re.search(r'class (\w+) ', line)
        if m: cls = m.group(1)
        m = re.search(r'static (?:final )?int (\w+) ?= ?(\w+);', line)
        if m: out.add((cls, m.group(1), int(m.group(2), 0)))
    return out
for c, n, v in sorted(ids(sys.argv[1]) - ids(sys.argv[2])): print(f'{c}.{n}={hex(v)}')
PY
)
[ -z "$moved" ] || { echo "aapt did not honor the ids of public.xml:" >&2; echo "$moved" >&2; exit 1; }
rm "$GEN/$APP/R.java" "$GEN/androidx/viewpager/R.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/aapt/resources.ap_
android_merged_assets=$T/aapt/assets
android_custom_package=com.pelrorex.streaming.xyz
PROPS
echo "aapt: $(( ${#resargs[@]} / 2 )) library res dirs, $(printf '%s\n' "${pkgs[@]}" | sort -u | wc -l) R packages"
