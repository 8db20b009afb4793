#!/bin/bash
# Unzips every AAR and merges its classes.jar (and libs/*.jar) into one class folder.
set -euo pipefail
aars=$1; out=$2
mkdir -p "$out"
for f in "$aars"/*.aar; do
  d=${f%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
done
rm -f "$out/META-INF/MANIFEST.MF"
