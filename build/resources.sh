#!/bin/bash
# Lays each unpacked AAR's classes into target/classes and makes R (for the app and every package the code or a
# library takes R from) and the resources file that Robolectric reads, with Debian's aapt.
set -e
T=${BUILD_DIR:-target}
mkdir -p $T/classes/com/android/tools $T/generated-sources/r src/main/assets
pkgs=(com.welmevan.mytvshow sylaren.ir.ikpay com.ramotion com.cyvirel.sdk com.stfalcon.chatkit cn.pedant.SweetAlert)
res=()
for a in $T/aar/*.aar; do
  d=${a%.aar}; [ -d "$d" ] || unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; }
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; }; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2))
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$FRAMEWORK_RES" -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.welmevan.mytvshow
PROPS
