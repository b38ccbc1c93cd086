#!/bin/bash
# Build step called by pom.xml: puts the AARs' classes on the class path (target/classes) and makes R
# from the app's resources and the AARs' resources with Debian's aapt.
set -e
BUILD="$1"; FRAMEWORK="$2"; ROOT="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$BUILD/classes" "$BUILD/generated-sources/r"
RES=()
for f in "$BUILD"/aars/*.aar; do
  aar="${f%.aar}"
  [ -d "$aar" ] && [ "$aar" -nt "$f" ] || { rm -rf "$aar"; mkdir -p "$aar"; (cd "$aar" && unzip -qo "$f" 'classes.jar' 'res/*' 2>/dev/null || true); }
  [ -f "$aar/classes.jar" ] && (cd "$BUILD/classes" && unzip -qo "$aar/classes.jar" -x 'META-INF/*' || [ $? -eq 11 ])
  [ -d "$aar/res" ] && RES+=(-S "$aar/res")
done
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${RES[@]}" \
  -I "$FRAMEWORK" -J "$BUILD/generated-sources/r" -F "$BUILD/decorationc.ap_" \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.v7.cardview:android.support.compat:android.support.coordinatorlayout:android.support.transition:android.support.mediacompat:android.support.coreui:android.support.fragment
