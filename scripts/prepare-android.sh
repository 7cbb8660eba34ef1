#!/usr/bin/env bash
# Run by exec-maven-plugin in the generate-sources phase (see pom.xml); not meant to be run by hand.
#
# Input : target/aar/<scope>/<groupId>.<artifactId>-<version>.aar, copied there by
#         maven-dependency-plugin:copy-dependencies (includeTypes=aar, useSubDirectoryPerScope,
#         prependGroupId).
# Output (all under target/):
#   aar-unpacked/<name>/            every AAR unzipped (res/, R.txt, AndroidManifest.xml, classes.jar)
#   classes/                        classes.jar (+ libs/*.jar) of compile/runtime-scope AARs, so that
#                                   javac and surefire see them (Maven puts no AAR on a class path)
#   test-classes/                   the same for test-scope AARs (androidx.test:monitor, ...)
#   generated-sources/r/            R.java for the app and for every library package (aapt -J)
#   android/resources.ap_           compiled resource table + binary XML, read by Robolectric
#   android/AndroidManifest.xml     the manifest Robolectric reads (android_merged_manifest)
#   android/R.txt                   symbol list (for inspection only)
#   android/aapt-command.txt        the exact aapt command line that was run
#   tmp/                            java.io.tmpdir of the surefire JVM (see pom.xml)
set -euo pipefail

BASEDIR=${1:?usage: prepare-android.sh BASEDIR BUILD_DIRECTORY}
TARGET=${2:?usage: prepare-android.sh BASEDIR BUILD_DIRECTORY}
AAPT=${AAPT:-/usr/bin/aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

for tool in "$AAPT" unzip; do
  command -v "$tool" >/dev/null || { echo "prepare-android: $tool not found (apt-get install -y aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "prepare-android: $FRAMEWORK_RES missing (apt-get install -y android-framework-res)" >&2; exit 1; }

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
AAR_DIR=$TARGET/aar
UNPACKED=$TARGET/aar-unpacked
GEN=$TARGET/android
RGEN=$TARGET/generated-sources/r

rm -rf "$UNPACKED" "$GEN" "$RGEN"
mkdir -p "$UNPACKED" "$GEN" "$RGEN" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/tmp"

app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)

# 1. unpack every AAR, put its classes on the right class path
# the bank-payment, image and chat modules read the app's resources through R classes of their own
packages=(com.welmenix.epay com.welbera.image com.welbera.im.chat)
lib_entries=()   # "<symbol count> <unpacked dir>" for libraries that carry resources/R.txt
shopt -s nullglob
for scope_dir in "$AAR_DIR"/*/; do
  scope=$(basename "$scope_dir")
  case "$scope" in
    test) classes_dest=$TARGET/test-classes ;;
    *)    classes_dest=$TARGET/classes ;;
  esac
  for aar in "$scope_dir"*.aar; do
    name=$(basename "$aar" .aar)
    dir=$UNPACKED/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      # (an empty classes.jar, as Bugly ships, has nothing to unpack)
      if [ -f "$jar" ] && unzip -Z1 "$jar" &>/dev/null; then unzip -q -o "$jar" -d "$classes_dest"; fi
    done
    # Resources of test-only AARs are not merged into the app (they have none anyway).
    if [ "$scope" != test ] && [ -s "$dir/R.txt" ]; then
      lib_entries+=("$(wc -l < "$dir/R.txt") $dir")
    fi
  done
done

# 2. -S order: app first (highest precedence), then libraries with dependents before their
#    dependencies. A library's R.txt lists its own symbols plus all of its dependencies', so
#    sorting by symbol count (descending) gives such an order (design > appcompat > support-compat).
res_args=(-S "$APP_RES")
if [ ${#lib_entries[@]} -gt 0 ]; then
  while read -r _count dir; do
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ] && [ "$pkg" != "$app_package" ]; then packages+=("$pkg"); fi
  done < <(printf '%s\n' "${lib_entries[@]}" | sort -k1,1nr -k2,2)
fi
pkg_args=()
if [ ${#packages[@]} -gt 0 ]; then
  pkg_args=(--extra-packages "$(printf '%s\n' "${packages[@]}" | awk '!seen[$0]++' | paste -sd: -)")
fi

asset_args=()
if [ -d "$APP_ASSETS" ]; then asset_args=(-A "$APP_ASSETS"); fi

cp "$MANIFEST" "$GEN/AndroidManifest.xml"

# 3. one aapt run: resource table for Robolectric + R.java for app and all library packages
cmd=("$AAPT" package -f -m --auto-add-overlay
     -M "$GEN/AndroidManifest.xml"
     -I "$FRAMEWORK_RES"
     "${res_args[@]}" "${asset_args[@]}"
     -J "$RGEN" "${pkg_args[@]}"
     --output-text-symbols "$GEN"
     -F "$GEN/resources.ap_")
printf '%q ' "${cmd[@]}" > "$GEN/aapt-command.txt"; echo >> "$GEN/aapt-command.txt"
echo "prepare-android: aapt with ${#packages[@]} library packages, $(( ${#res_args[@]} / 2 )) -S dirs"
"${cmd[@]}"
