#!/bin/bash
# Run by Maven at generate-sources: unpacks the support AARs that maven-dependency-plugin copied to
# target/aars into the class folders, and runs aapt to make R.java (for the app and for each
# library package that has resources) and the resources APK that Robolectric loads.
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes $T/aapt-gen $T/generated-sources/r
RES=(-S src/main/res)
PACKAGES=()
for aar in $T/aars/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir=$T/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
    fi
    classes=$T/classes
    [ "$scope" = test ] && classes=$T/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # 11: the jar holds only META-INF (support-v4's), which is left out
        [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d $classes || [ $? = 11 ]; }
    done
    if [ "$scope" != test ] && [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
        RES+=(-S "$dir/res")
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" -I $FRAMEWORK \
    -J $T/aapt-gen --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" -F $T/resources.apk
# Only the R files, and only when they changed, so javac does not rebuild everything each run.
(cd $T/aapt-gen && find . -name R.java) | while read -r r; do
    mkdir -p "$(dirname "$T/generated-sources/r/$r")"
    cmp -s "$T/aapt-gen/$r" "$T/generated-sources/r/$r" || cp "$T/aapt-gen/$r" "$T/generated-sources/r/$r"
done
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.obvenex.nontonsepakbolatv
EOF
