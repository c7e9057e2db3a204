#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar-files,
# puts their classes on the class paths, makes every R class and the resource apk in one aapt run,
# and points Robolectric at the manifest, that apk and the assets.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aar=$target/aar
gen=$target/generated-sources/r
rm -rf "$aar" "$gen"
mkdir -p "$aar" "$gen" "$target/classes" "$target/aar-test-classes" "$target/test-classes/com/android/tools"
res=()
pkgs=()
for f in "$target"/aar-files/all/*.aar; do
    name=$(basename "$f" .aar)
    dir=$aar/$name
    unzip -qo "$f" -d "$dir"
    # Compile-scope AARs join the main classes; test-only ones (androidx.test:monitor) the test class path.
    out=$target/aar-test-classes
    [ -f "$target/aar-files/main/$name.aar" ] && out=$target/classes
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out"; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$target/resources.ap_"
# The first commit holds its own Manifest.java.
rm -f "$gen/com/example/miaowenzhao/notes/Manifest.java"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.example.miaowenzhao.notes
PROPS
