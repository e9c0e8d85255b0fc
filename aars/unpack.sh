#!/usr/bin/env bash
# Unpacks each AAR that copy-dependencies put in target/aar-files: its classes.jar (and libs/*.jar)
# into target/classes, its res and assets folders into target/aar-res/<name>/, and its package name into
# target/aar-res/packages.txt, which the app's aapt step reads.
set -euo pipefail
target=$1
rm -rf "$target/aar-res" && mkdir -p "$target/aar-res" "$target/classes"
: > "$target/aar-res/packages.txt"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-res/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' -d "$target/classes" 2>/dev/null || true
  done
  find "$dir/res" -name "*.xml" -exec python3 "$(dirname "$0")/fixres.py" {} + 2>/dev/null || true
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -d "$dir/res" ] && echo "$name $pkg" >> "$target/aar-res/packages.txt"
  rm -f "$dir/classes.jar"; rm -rf "$dir/libs"
done
