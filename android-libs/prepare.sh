#!/bin/bash
# Unpacks the AARs that Maven copied into $1/aars, puts their classes into $1/classes and makes
# R for the app and for every AAR package with Debian's aapt, from $2/res and $2/AndroidManifest.xml.
set -e
target="$1"; main="$2"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/unpacked"
res_args=(); packages=()
for aar in "$target"/aars/*.aar; do
    dir="$target/unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$target/classes" && jar xf "$dir/classes.jar"); fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
rm -rf "$target/classes/META-INF"
# com.facebook: the hand-kept injectors of two dialogs read their ids through com.facebook.R.
packages+=(com.facebook)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    -A "$main/assets" -F "$target/resources.ap_" --extra-packages "$extra"
