#!/usr/bin/env bash
# Build step run by Maven before compiling (see pom.xml):
#  1. target/app-sources: links to every file under src/main/java except those named in build-excluded.txt;
#  2. the AARs Maven copied to target/aars are unpacked, their classes go to target/classes and their
#     resources are made readable by Debian's aapt (v1);
#     (the AARs that only the tests use give their classes to target/test-classes);
#  3. aapt links src/main/res with every AAR's res into target/resources.ap_ (for Robolectric) and writes the
#     R classes of the app, of every AAR and of every R package the sources import.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/app-sources"
mkdir -p "$T/app-sources" "$T/classes" "$T/aar"
grep -v '^#' build-excluded.txt | sed '/^[[:space:]]*$/d' > "$T/excluded.list" || true
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) \
  | { grep -vxFf "$T/excluded.list" || true; } | while read -r f; do
    mkdir -p "$T/app-sources/$(dirname "$f")"
    ln -s "$PWD/src/main/java/$f" "$T/app-sources/$f"
done

# Unpacks an AAR's classes (classes.jar and libs/*.jar) into a class folder, once per folder: the mark
# lives in that folder, so a folder made anew gets them again.
unzip_classes() {
    local aar=$1 out=$2 mark="$2/.aar-$(basename "$1" .aar)" tmp
    [ -f "$mark" ] && return 0
    tmp=$(mktemp -d)
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out"; done
    rm -rf "$tmp"
    touch "$mark"
}

# AARs that only the tests use (Robolectric's androidx.test): their classes go to target/test-classes.
mkdir -p "$T/test-classes"
for aar in "$T"/test-aars/*.aar; do
    [ -e "$aar" ] || continue
    [ -e "$T/aars/$(basename "$aar")" ] && continue
    unzip_classes "$aar" "$T/test-classes"
done

packages=()
res_args=(-S src/main/res)
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        if [ -d "$dir/res" ]; then
            rm -rf "$dir"/res/*-v3[1-9]* "$dir"/res/*-v[4-9][0-9]*
            find "$dir/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
                -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" name="\1" format="fraction">\2</item>#g' \
                -e '/<attr name="android:lStar"[[:space:]]*\/>/d'
            python3 scripts/inline_macros.py "$dir/res"
            find "$dir/res" -name '*.xml' -not -path '*values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
        fi
        touch "$dir/.done"
    fi
    unzip_classes "$aar" "$T/classes"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
while read -r p; do packages+=("$p"); done < <(grep -rhoE '^import [A-Za-z0-9_.]+\.R$' src/main/java stubs 2>/dev/null \
    | sed -e 's/^import //' -e 's/\.R$//' | sort -u)
extra=$(printf '%s\n' "${packages[@]}" | grep -vx com.sugarmeet | sort -u | paste -sd: -)

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res_args[@]}" "${asset_args[@]}" -I "$FRAMEWORK" \
    --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
