#!/bin/sh
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies put in target/aar/main
# and target/aar/test, puts their classes on the class path (target/classes, target/test-classes),
# then has aapt make R for the app and every library, and the resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")"
root=$(pwd)
t=$root/target
unpack() { # $1: main or test; $2: where the classes go
  mkdir -p "$2"
  for a in "$t/aar/$1"/*.aar; do
    [ -f "$a" ] || continue
    d=$t/aars/$1/$(basename "$a" .aar)
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$a")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && jar xf "$j")
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack main "$t/classes"
unpack test "$t/test-classes"

res=""
packages=""
for d in "$t"/aars/main/*; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
  --extra-packages "${packages#:}" -J "$t/generated-sources/r" -F "$t/resources.ap_"
