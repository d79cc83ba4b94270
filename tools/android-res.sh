#!/usr/bin/env bash
# Build step run by the pom (antrun, generate-sources): Maven puts no AAR on a class path and has no aapt.
# 1. unpacks each AAR that copy-dependencies put in target/aar, its classes (and bundled jars) into target/classes;
# 2. rewrites the three forms in the AARs' res that Debian's aapt v1 rejects;
# 3. runs aapt: tjy.zhugechao.R and the libraries' R classes into target/generated-sources/r, resources into target/resources.ap_;
# 4. writes com/android/tools/test_config.properties, where Robolectric finds the manifest and the resources.
set -euo pipefail
T=$1
FW=$2
B=$(pwd)
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=()
pkgs=()
for aar in "$T"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -e "$T/classes/.aar-$name" ] || [ "$aar" -nt "$T/classes/.aar-$name" ]; then
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:(alpha|translationX|translationY|translationZ))" */>#<attr name="\1"/>#g' \
        -e 's#<attr name="(android:(alpha|translationX|translationY|translationZ))" format="[^"]*" */>#<attr name="\1"/>#g' \
        -e 's#="@id/#="@+id/#g'
    fi
    touch "$T/classes/.aar-$name"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    if ls -d "$dir"/res/values* >/dev/null 2>&1; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  fi
done
extra=$(IFS=:; echo "${pkgs[*]:-}")
args=(package -f -m --auto-add-overlay --no-crunch -M "$B/src/main/AndroidManifest.xml" -I "$FW"
      -J "$T/generated-sources/r" -F "$T/resources.ap_")
[ -d "$B/src/main/res" ] && args+=(-S "$B/src/main/res")
[ -d "$B/src/main/assets" ] && args+=(-A "$B/src/main/assets")
[ -n "$extra" ] && args+=(--extra-packages "$extra")
aapt "${args[@]}" "${res[@]}"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
PROPS
