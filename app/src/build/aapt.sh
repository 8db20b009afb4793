#!/bin/bash
# Debian's aapt: R.java and the resources apk from the app's res/ and the AARs' res/.
set -euo pipefail
base=$1; out=$2
aar=$out/aar
res=(-S "$base/src/main/res")            # app first: the first -S wins on conflicts
pkgs=()
for f in "$aar"/*.aar; do
  d=${f%.aar}/
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$f" -d "$d"
  # only libraries that ship resources need an R class
  [ -n "$(find "$d/res" -type f -print -quit 2>/dev/null)" ] || continue
  res+=(-S "${d}res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
rm -rf "$out/generated-sources/r" "$out/aapt"
mkdir -p "$out/generated-sources/r" "$out/aapt"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" "${assets[@]+"${assets[@]}"}" \
  --extra-packages "$extra" \
  -J "$out/generated-sources/r" \
  -F "$out/aapt/resources.ap_"
