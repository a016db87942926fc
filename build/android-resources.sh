#!/bin/bash
# Resource step of an Android module (run by exec-maven-plugin at generate-sources):
#  1. staged build: copies <module>/src/main/java, less the files in <module>/excluded.txt, to target/staged-src,
#     and <module>/src/test/java, less the files in <module>/excluded-tests.txt, to target/staged-test-src;
#  2. unpacks each AAR to target/aar/<group>.<artifact>-<version>/ and its classes (+ libs/*.jar) into target/classes
#     (test-only AARs into target/test-classes);
#  3. runs Debian's aapt: R classes (manifest package, --extra packages, AAR packages, stubs/android/r-packages.txt)
#     into target/generated-sources/r, resources apk into target/aapt/resources.ap_;
#  4. writes com/android/tools/test_config.properties for Robolectric.
# Usage: android-resources.sh <module dir> <build dir> --extra=<pkg[:pkg...]>
set -euo pipefail
base=$(cd "$1" && pwd); out=$2; extra=${3#--extra=}
root=$(dirname "$base")
export LC_ALL=C

# 1. staged sources
stage() { # <source dir> <exclusion list> <staged dir>
  rm -rf "$3"; mkdir -p "$3"; [ -d "$1" ] || return 0
  (cd "$1" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
    | comm -23 - <(sort "$2" 2>/dev/null || true) | xargs -r -d '\n' cp --parents -t "$3")
}
stage "$base/src/main/java" "$base/excluded.txt" "$out/staged-src"
stage "$base/src/test/java" "$base/excluded-tests.txt" "$out/staged-test-src"

# 2. AARs
unpack() { # <aar> <classes dir>; prints the unpack dir
  local aar=$1 ver art grp dir
  ver=$(basename "$(dirname "$aar")"); art=$(basename "$(dirname "$(dirname "$aar")")")
  grp=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")
  dir=$out/aar/$grp.$art-$ver
  if [ ! -d "$dir" ]; then mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"; fi
  mkdir -p "$2"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  echo "$dir"
}
split() { [ -f "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t compile_aars < <(split "$out/aar-compile.txt")
mapfile -t test_aars < <(split "$out/aar-test.txt" | grep -vxF -f <(printf '%s\n' "${compile_aars[@]}" ""))
res_args=(); packages=()
for aar in "${compile_aars[@]}"; do
  dir=$(unpack "$aar" "$out/classes")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "${test_aars[@]}"; do unpack "$aar" "$out/test-classes" > /dev/null; done

# 3. aapt
[ -n "$extra" ] && packages+=(${extra//:/ })
[ -f "$root/stubs/android/r-packages.txt" ] && packages+=($(grep -v '^\s*#' "$root/stubs/android/r-packages.txt" || true))
manifest_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
extra_pkgs=$(printf '%s\n' "${packages[@]}" | grep -vx -e '' -e "$manifest_pkg" | awk '!seen[$0]++' | paste -sd:)
own_res=()
for d in "$base/src/main/res" "$root/stubs/android/res"; do [ -d "$d" ] && own_res+=(-S "$d"); done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r" "$out/aapt"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  "${own_res[@]}" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  ${extra_pkgs:+--extra-packages "$extra_pkgs"} -F "$out/aapt/resources.ap_"

# 4. Robolectric configuration
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/aapt/resources.ap_
android_custom_package=$manifest_pkg
EOF
