#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs' classes onto the class paths,
# compiles the app's and the libraries' resources with Debian's aapt v1 into target/android/resources.ap_,
# writes R.java for the app and every library package, and the config Robolectric reads.
set -euo pipefail
PKG="$1"
cd "$(dirname "$0")/.."
T=target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
mkdir -p $T/android $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
rm -rf $T/generated-sources/r/* $T/aar

# 1. each AAR into its own folder; its classes.jar and libs/*.jar into the matching class output
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for f in $T/aar-files/$scope/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aar/$scope/$(basename "$f" .aar)
    mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -q -o "$j" -d "$out"
    done
  done
done

# Material Components' resources (aapt2-only <macro> tags) are left out: no material view is inflated.
resargs=(-S src/main/res)
pkgs=()
for d in $T/aar/main/* $T/aar/test/*; do
  [ -d "$d" ] || continue
  case "$d" in *com.google.android.material.*) continue ;; esac
  [ -d "$d/res" ] && resargs+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p")
  fi
done
# 2. library resources written for aapt2 / API 31+ made acceptable to aapt v1 and framework-res
find $T/aar -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
  -e 's#<attr name="android:lStar"[[:space:]]*/>##g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"[[:space:]]*/>#<attr name="\1"/>#g'
find $T/aar -path '*/res/*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#[[:space:]]android:lStar="[^"]*"##g' \
  -e 's#@android:color/system_[a-z0-9_]+#@android:color/darker_gray#g'
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -f $T/android/resources.ap_
if ! aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FW" "${resargs[@]}" -A src/main/assets \
  -F $T/android/resources.ap_ -J $T/generated-sources/r \
  --custom-package "$PKG" --extra-packages "$extra" > $T/android/aapt.log 2>&1; then
  cat $T/android/aapt.log >&2; echo "aapt failed" >&2; exit 1
fi

# 3. androidx.core reads R.styleable.ColorStateListItem_android_lStar (stripped above): alias it
find $T/generated-sources/r -name R.java -print0 | xargs -0 -r sed -i -E \
  's#^([[:space:]]*)public static final int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#'

cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=$PKG
P
