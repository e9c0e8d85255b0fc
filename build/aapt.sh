#!/usr/bin/env bash
# Compiles src/main/res with each AAR's res (aapt, against Android 10's framework-res.apk, which is what
# Debian's aapt reads), writes R.java for the app's package and for every other package whose R the
# code uses, and packages the resource apk that Robolectric reads through test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$root/aars/target/aar-res
out=$root/app/target
gen=$out/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" "$out/test-config/com/android/tools"
res_args=(-S "$root/src/main/res")
pkgs=$(grep -v '^\s*#' "$root/build/r-packages.txt" | tr '\n' ':')
while read -r name pkg; do
  res_args+=(-S "$aars/$name/res")
  pkgs="$pkgs$pkg:"
done < "$aars/packages.txt"
# The merged assets: the app's and each AAR's (threetenabp's time-zone data...), as an apk holds them.
rm -rf "$out/merged-assets" && mkdir -p "$out/merged-assets"
for dir in "$aars"/*/assets "$root/src/main/assets"; do
  if [ -d "$dir" ]; then cp -r "$dir/." "$out/merged-assets/"; fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -A "$out/merged-assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "${pkgs%:}" -F "$out/resources.ap_"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$out/merged-assets
android_custom_package=com.calsara.keyboard
PROPS
