#!/bin/sh
# Called by the pom with the paths of the resolved AARs: unpacks them, puts their classes in
# target/classes, makes R.java and the resource apk with aapt, and the payment server's keystore.
set -e
top=$(pwd)
mkdir -p target/aar target/classes/com/android/tools target/generated-sources/r
res="-S src/main/res"
packages=""
for aar in "$@"; do
    dir=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    [ -s "$dir/R.txt" ] && packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
# aapt1 does not take the <id name="x"/> shorthand.
sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' target/aar/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${packages#:}" -J target/generated-sources/r -F target/resources.apk
cat > target/classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$top/target/resources.apk
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/target/assets
android_custom_package=scratchcard.coy.scratchcard
EOF
[ -f target/payments.p12 ] || keytool -genkeypair -keystore target/payments.p12 -storepass changeit \
    -alias payments -keyalg RSA -dname CN=payments.example -validity 3650 \
    -ext SAN=dns:payments.example,dns:payouts.example
