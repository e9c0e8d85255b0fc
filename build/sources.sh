#!/usr/bin/env bash
# Copies src/main/java into app/target/in-build, less what build/out-of-build.txt names.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
dest=$root/app/target/in-build
rm -rf "$dest" && mkdir -p "$dest"
cp -a "$root/src/main/java/." "$dest/"
grep -v -e '^#' -e '^\s*$' "$root/build/out-of-build.txt" | while read -r path; do
  rm -rf "${dest:?}/$path"
done
