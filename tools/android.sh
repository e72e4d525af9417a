#!/usr/bin/env bash
# Puts the AARs' classes on the class paths, makes R and resources.ap_ with aapt, and rewrites the
# Kotlin Android Extensions plugin for the plain kotlin-compiler that kotlin-maven-plugin runs.
set -e
cd "$(dirname "$0")/.."
t=target
res=()
packages=()
mkdir -p $t/aar $t/generated-sources/r
for aar in $t/aars/*.aar $t/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    dir=$t/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    case $aar in $t/aars/*) out=$t/classes ;; *) out=$t/test-classes ;; esac
    mkdir -p $out
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # unzip exits 11 on an empty classes.jar (support-v4)
        [ -f "$jar" ] && { unzip -qo "$jar" -d $out || [ $? = 11 ]; }
    done
    if [ "$out" = $t/classes ]; then
        [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=(-S "$dir/res")
        packages+=($(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2))
    fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J $t/generated-sources/r -F $t/resources.ap_
java -cp $t/tools/org.ow2.asm.asm.jar:$t/tools/org.ow2.asm.asm-commons.jar tools/Remap.java \
    $t/tools/org.jetbrains.kotlin.kotlin-android-extensions.jar $t/tools/android-extensions.jar
