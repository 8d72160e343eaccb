#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, links all resources with Debian's aapt (R for the app, its code
# packages and each library package, with equal ids) and writes Robolectric's test config.
# Usage: resources.sh BUILD_DIR
set -euo pipefail
bd=$1
base=$(cd "$(dirname "$0")/.." && pwd)
fw=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
work=$bd/aar
rm -rf "$work" "$bd/generated-sources/r"
mkdir -p "$work" "$bd/classes" "$bd/test-classes/com/android/tools" "$bd/generated-sources/r"
res_args=() packages=()
unpack() { # aar, classes folder
  local aar=$1 out=$work/$(basename "$1" .aar)
  mkdir -p "$out"
  unzip -qo "$aar" -d "$out"
  [[ -f $out/classes.jar ]] && unzip -qo "$out/classes.jar" -d "$2"
  for j in "$out"/libs/*.jar; do [[ -f $j ]] && unzip -qo "$j" -d "$2"; done
  echo "$out"
}
for aar in "$bd"/aars/main/*.aar; do
  out=$(unpack "$aar" "$bd/classes")
  [[ -d $out/res ]] || continue
  # aapt1 reads neither <id name=.../> nor format= on android: attrs in styleables, nor @id/ before its declaration
  find "$out/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
  find "$out/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$out/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
  packages+=("$pkg")
done
for aar in "$bd"/aars/test/*.aar; do unpack "$aar" "$bd/test-classes" >/dev/null; done
extra=$(IFS=:; echo "${packages[*]}:com.garratia:cn.thinkingdata.android")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$bd/generated-sources/r" -F "$bd/resources.ap_"
cat > "$bd/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$bd/resources.ap_
android_custom_package=com.easy.cleaner.file.tools
PROPS
