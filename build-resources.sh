#!/usr/bin/env bash
# Packages the Android resources for the Robolectric build (called by Maven, see pom.xml).
#   build-resources.sh            unpack the AAR dependencies, run aapt, write test_config.properties
#   build-resources.sh check-ids  fail when R.java's layout, id or string values differ from aapt's
set -euo pipefail
cd "$(dirname "$0")"
root=$(pwd)
target=$root/target
app_package=com.soldetia.jzmnq.zjb
framework=/usr/share/android-framework-res/framework-res.apk

if [[ ${1:-} == check-ids ]]; then
    # Each "name = value" of R.java's layout, id and string classes must stand the same in aapt's R.
    generated=$target/gen/${app_package//.//}/R.java
    status=0
    for type in layout id string; do
        while read -r name value; do
            packaged=$(awk -v t="class $type " -v n="$name" '
                index($0, t) { inside = 1; next }
                inside && /^    }/ { inside = 0 }
                inside && $0 ~ "int " n "=" { sub(/.*=/, ""); sub(/;.*/, ""); print }' "$generated")
            if [[ ${packaged,,} != "${value,,}" ]]; then
                echo "R.$type.$name is $value in R.java but ${packaged:-missing} in the packaged table" >&2
                status=1
            fi
        done < <(awk -v t="class $type " '
            index($0, t) { inside = 1; next }
            inside && /^  }/ { inside = 0 }
            inside && /static final int/ { sub(/.*int /, ""); sub(/;.*/, ""); split($0, p, " = "); print p[1], p[2] }' \
            src/main/java/${app_package//.//}/R.java)
    done
    exit $status
fi

rm -rf "$target/aar-unpacked" "$target/gen" "$target/gen-libs"
mkdir -p "$target/aar-unpacked" "$target/gen" "$target/gen-libs" "$target/classes" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
    dir=$target/aar-unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [[ -f $dir/classes.jar ]]; then
        unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes" 2>/dev/null || [[ $? == 11 ]]
    fi
    if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
        # aapt 1 does not know the <id name="x"/> form
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$framework" --extra-packages "$extra" \
    -J "$target/gen" -F "$target/resources.ap_"

# The libraries' R classes are compiled with the app; the app's own R is the checked-in R.java.
for package in "${packages[@]}"; do
    mkdir -p "$target/gen-libs/${package//.//}"
    cp "$target/gen/${package//.//}/R.java" "$target/gen-libs/${package//.//}/"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
EOF
