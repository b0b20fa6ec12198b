#!/bin/sh
# Makes R for the app and for every unpacked AAR's package, the binary resource package that
# Robolectric loads, and puts the AAR classes on the class path (target/classes).
set -e
base=$1
out=$base/target
res="-S $base/src/main/res"
pkgs="com.dorritec.richtext"
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
for a in "$out"/aar/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  [ -d "$d/res" ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out/classes"
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.gardera.bdixtools
PROPS
