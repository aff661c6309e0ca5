#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes into target/classes,
# and links the app's resources with theirs through Debian's aapt: R classes for the app, its
# components and the libraries, the resource APK, and the test_config.properties Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
manifest="$base/src/main/AndroidManifest.xml"
# Component packages whose R the code reads; networking and networking2 keep their committed R.
components="no.dravanor.loyaltyapp.components.articles:no.dravanor.loyaltyapp.components.common.ui:no.dravanor.loyaltyapp.components.coupons:no.dravanor.loyaltyapp.components.identity:no.dravanor.loyaltyapp.components.points:no.dravanor.loyaltyapp.components.shops.location:no.dravanor.loyaltyapp.components.welcome"

mkdir -p "$target/classes" "$target/test-classes/com/android/tools"
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"

res_args=(-S "$base/src/main/res")
packages="$components"
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
    fi
    [ -f "$dir/classes.jar" ] && (cd "$target/classes" && jar xf "$dir/classes.jar")
    rm -rf "$target/classes/META-INF"
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
done
# AARs that only the tests use (Robolectric's androidx.test parts): their classes alone.
for aar in "$target"/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    dir="$target/aar/$(basename "$aar" .aar)"
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar" classes.jar)
    (cd "$target/test-classes" && jar xf "$dir/classes.jar")
done
rm -rf "$target/test-classes/META-INF"

aapt package -f -m --auto-add-overlay \
    -M "$manifest" "${res_args[@]}" -A "$base/src/main/assets" \
    -I "$framework" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" \
    --extra-packages "$packages"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=no.dravanor.loyaltyapp.snapdrive
PROPS
