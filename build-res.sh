#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after dependency:copy put the AARs in target/aars (main) and
# target/aars-test (test only): unzips each AAR, puts its classes into target/classes, rewrites the library
# resources for Debian's aapt (v1), and links them with the app's into R.java files and a resource APK for Robolectric.
# Needs: apt-get install aapt android-framework-res unzip perl
set -euo pipefail; shopt -s nullglob
cd "$(dirname "$0")"
T=${1:-$PWD/target}; FW=/usr/share/android-framework-res/framework-res.apk
PKG=com.priveria.radioukraine; MANIFEST=$PWD/src/main/AndroidManifest.xml
rm -rf "$T/aar" "$T/generated-sources/r" "$T/resources.ap_"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/generated-test-resources/robolectric/com/android/tools"

RES=(); PKGS=()
for aar in "$T"/aars/*.aar "$T"/aars-test/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar/$n
  mkdir -p "$d"; (cd "$d" && unzip -q -o "$aar")
  case "$aar" in
    */aars-test/*) continue ;;                     # classes.jar goes on surefire's class path as is
  esac
  unzip -qq -o "$d/classes.jar" -d "$T/classes"  # library classes join target/classes
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  # aapt v1 compatibility rewrites of the library's (AGP/aapt2-made) resources
  find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e '
      s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)}{$1$2}g;
      s{(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;' {} +
  find "$d/res" -path '*/layout*/*.xml' -exec perl -pi -e 's{"\@id/(?!android:)}{"\@+id/}g' {} +
  RES+=(-S "$d/res")
done

aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 34 \
  -M "$MANIFEST" -S src/main/res "${RES[@]}" -I "$FW" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"

cat > "$T/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
echo "build-res.sh: $(find "$T/generated-sources/r" -name R.java | wc -l) R.java files, $(stat -c %s "$T/resources.ap_") bytes of resources"
