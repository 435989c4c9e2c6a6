#!/bin/bash
# Unpacks the support AARs given as arguments and makes R for the app and their packages with Debian's aapt.
set -e
rm -rf target/aar target/r && mkdir -p target/aar target/r target/classes
res=() packages=()
n=0
for aar in "$@"; do
    n=$((n + 1)) dir=target/aar/$n
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
    if [ -d "$dir/res/values" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/r -F target/app.ap_ --extra-packages "$extra"
