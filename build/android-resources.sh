#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files (each into target/aars/<name>, its classes into
# target/classes), rewrites the three aapt2-era forms that Debian's aapt v1 cannot read, then runs aapt to make
# com.mimeno.R, the libraries' R classes and the resources apk that Robolectric reads.
set -euo pipefail
target=$1
framework=$2
cd "$(dirname "$0")/.."
ls "$target"/aar-files/*.aar | sort > "$target/aars.new"
if ! cmp -s "$target/aars.new" "$target/aars.txt" || [ -z "$(ls -A "$target/aars" 2>/dev/null)" ]; then
  rm -rf "$target/aars" "$target/classes"
  mkdir -p "$target/aars" "$target/classes"
  while read -r aar; do
    dir="$target/aars/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/MANIFEST.MF' -d "$target/classes"
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e \
        's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g' {} +
      find "$dir/res" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    fi
  done < "$target/aars.new"
  mv "$target/aars.new" "$target/aars.txt"
fi
packages=$(for m in "$target"/aars/*/AndroidManifest.xml; do
  perl -ne 'print "$1\n" if /package="([^"]+)"/' "$m"; done | sort -u | paste -sd: -)
res_args=()
for r in "$target"/aars/*/res; do res_args+=(-S "$r"); done
mkdir -p src/main/assets "$target/generated-sources/r"
target_sdk=$(perl -ne 'print "$1" if /android:targetSdkVersion="(\d+)"/' src/main/AndroidManifest.xml)
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version "${target_sdk:-34}" \
  -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${res_args[@]}" -A src/main/assets \
  --extra-packages "$packages" -J "$target/generated-sources/r" -F "$target/resources.ap_"
