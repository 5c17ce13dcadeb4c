#!/usr/bin/env bash
# Android build steps Maven has no plugin for here, run by the pom:
#   main: unpack the AARs' classes into target/classes and link the resources with Debian's aapt
#         (R.java for the app and each library package, target/resources.ap_ for Robolectric);
#   test: unpack the test AARs' classes into target/test-classes and tell Robolectric where the
#         manifest and the resources are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target

unpack() { # $1: folder of .aar files, $2: class output folder, $3: folder of AARs to skip
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] && [ ! -e "$3/$(basename "$aar")" ] || continue
        dir=$target/aar/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
        done
    done
}

case "$1" in
main)
    unpack "$target/aars/main" "$target/classes" /nonexistent
    res=(-S "$base/src/main/res")
    packages=()
    for dir in "$target"/aar/*/; do
        [ -f "$target/aars/main/$(basename "$dir").aar" ] || continue
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
    rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
    extra=$(IFS=:; echo "${packages[*]}")
    aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
        -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
        -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
    ;;
test)
    unpack "$target/aars/test" "$target/test-classes" "$target/aars/main"
    mkdir -p "$target/test-classes/com/android/tools"
    cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=torbenor.logomakerpro
EOF
    ;;
esac
