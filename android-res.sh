#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aar-files/{main,test},
# puts their classes.jar contents on the class path (target/classes, target/aar-test-classes),
# and runs aapt: R.java for the app (package com.ralritor.dd.ralritor) and every AAR package,
# and target/resources.ap_ for Robolectric.
# usage: android-res.sh <basedir> <build dir> <jar tool> <framework-res.apk>
set -eu
base=$1 build=$2 jar=$3 fw=$4
aars=$build/aars
rm -rf "$aars" "$build/generated-sources/r"
mkdir -p "$aars" "$build/classes" "$build/aar-test-classes" "$build/generated-sources/r"
pkgs= res=
for f in "$build"/aar-files/main/*.aar "$build"/aar-files/test/*.aar; do
  [ -f "$f" ] || continue
  n=$(basename "$f" .aar)
  case $f in
    */test/*) [ -f "$build/aar-files/main/$n.aar" ] && continue; out=$build/aar-test-classes ;;
    *)        out=$build/classes ;;
  esac
  mkdir -p "$aars/$n"
  (cd "$aars/$n" && "$jar" xf "$f")
  [ -f "$aars/$n/classes.jar" ] && (cd "$out" && "$jar" xf "$aars/$n/classes.jar")
  [ "$out" = "$build/classes" ] || continue
  p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$aars/$n/AndroidManifest.xml" | head -n 1)
  pkgs=$pkgs${pkgs:+:}$p
  [ -d "$aars/$n/res" ] && res="$res -S $aars/$n/res"
done
assets=
[ -d "$base/src/main/assets" ] && assets="-A $base/src/main/assets"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$base/src/main/res" $res $assets \
  -J "$build/generated-sources/r" --custom-package com.ralritor.dd.ralritor --extra-packages "$pkgs" \
  -F "$build/resources.ap_"
