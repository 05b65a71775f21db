#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <target>/aars and puts their classes into <target>/classes;
# then makes the R classes of the app and of its libraries, and the binary resources (.ap_) that
# Robolectric reads, with Debian's aapt. Usage: scripts/resources.sh <target dir>
set -euo pipefail
target=$(cd "$1" && pwd)
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/classes"
libs=() packages=()
for file in "$target"/aars/*.aar; do
    aar=${file%.aar}
    if [ ! -d "$aar" ]; then
        mkdir -p "$aar" && (cd "$aar" && jar xf "$file")
        [ -f "$aar/classes.jar" ] && (cd "$target/classes" && jar xf "$aar/classes.jar")
    fi
    [ -d "$aar/res" ] && libs+=(-S "$aar/res")
    if [ -s "$aar/R.txt" ]; then
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
        # androidx.core's R is the first commit's own file, compiled as it is.
        [ "$package" = androidx.core ] || packages+=("$package")
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${libs[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$gen" -F "$target/app.ap_"
