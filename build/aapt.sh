#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# (target/classes or target/test-classes) and runs aapt once: R for every package and the
# resource APK that Robolectric loads.
set -e
T="$1"
BASE="$(cd "$(dirname "$0")/.." && pwd)"
APP=com.teldarel.paodingche
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
    if [ "$(id -u)" = 0 ]; then
        apt-get update -q >&2 && DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res >&2
    else
        echo "aapt.sh: install aapt and android-framework-res" >&2; exit 1
    fi
fi
mkdir -p "$T/classes" "$T/test-classes" "$T/android" "$T/generated-sources/r"
RES_ARGS=(); ASSET_ARGS=(); PKGS=(com.teldarel.carnum cn.beecloud)
for scope in main test; do
    out="$T/classes"; [ $scope = test ] && out="$T/test-classes"
    for aar in "$T/aar/$scope"/*.aar; do
        [ -f "$aar" ] || continue
        dir="$T/aar/x/$(basename "$aar" .aar)"
        if [ ! -f "$dir/.done" ]; then
            rm -rf "$dir"; mkdir -p "$dir"
            (cd "$dir" && jar xf "$aar")
            for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
                [ -f "$j" ] && (cd "$out" && jar xf "$j")
            done
            rm -rf "$out/META-INF"
            touch "$dir/.done"
        fi
        [ $scope = test ] && continue
        [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
        [ -d "$dir/assets" ] && ASSET_ARGS+=(-A "$dir/assets")
        if [ -s "$dir/R.txt" ]; then
            PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
STAMP="$T/android/.stamp"
if [ -f "$STAMP" ] && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main/assets" "$T/aar" -newer "$STAMP" 2>/dev/null | head -1)" ]; then
    exit 0
fi
sed -e "s/\${applicationId}/$APP/g" "$BASE/src/main/AndroidManifest.xml" > "$T/android/AndroidManifest.xml"
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets" "${ASSET_ARGS[@]}")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
if ! aapt package -f -m --auto-add-overlay -M "$T/android/AndroidManifest.xml" -I "$FRAMEWORK" \
        -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
        -J "$T/generated-sources/r" -F "$T/android/resources.ap_" --extra-packages "$EXTRA" \
        > "$T/android/aapt.log" 2>&1; then
    cat "$T/android/aapt.log" >&2
    exit 1
fi
# the app's Manifest class is committed (com.teldarel.paodingche.Manifest)
find "$T/generated-sources/r" -name Manifest.java -delete
touch "$STAMP"
