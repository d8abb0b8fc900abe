#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (classes onto the class path,
# res/ to aapt), makes R and target/resources.ap_ with Debian's aapt, and writes
# the test config that Robolectric's binary resources read.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar-res $T/generated-sources/r $T/test-classes/com/android/tools
stamp=$T/aar/.unpacked
if [ ! -f $stamp ] || [ -n "$(find $T/aar -name '*.aar' -newer $stamp)" ]; then
  for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    work=$T/aar-res/$name
    rm -rf "$work"; mkdir -p "$work"
    unzip -qq -o "$aar" -d "$work"
    for jar in "$work"/classes.jar "$work"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qq -o "$jar" -d $T/classes -x "META-INF/*" 2>/dev/null || true; }
    done
    rm -f "$work"/classes.jar
  done
  touch $stamp
fi
res=()
pkgs=()
for work in $T/aar-res/*/; do
  if [ -d "$work/res" ] && [ -n "$(ls -A "$work/res")" ]; then
    res+=(-S "$work/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -1)")
  fi
done
pkgs+=(com.example.fei.calendarview)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
# The project holds its own com.privira.app.Manifest with the permission this manifest declares.
rm -f $T/generated-sources/r/com/privira/app/Manifest.java
root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_resource_apk=$root/$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.privira.app
EOP
