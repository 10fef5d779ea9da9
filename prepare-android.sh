#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (Maven puts no AAR on a class path): their
# classes go to target/classes, and Debian's aapt packages their resources with the app's into
# target/resources.apk, writing R.java for the app and for the libraries that read their own R.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/aar target/classes target/generated-sources/r
res=(-S src/main/res)
for aar in target/aars/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d target/classes
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    --extra-packages androidx.appcompat:androidx.core:androidx.coordinatorlayout -F target/resources.apk
