#!/bin/bash
# Unpacks the AAR dependencies onto the class paths and compiles the resources with Debian's aapt
# into the app's R, each library's R and the resources APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r

# 1. unpack each AAR once: its res/ for aapt, its classes onto the class path of its scope
for scope in compile runtime provided test; do
  for aar in $T/aar-files/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    [ -e "$dir/.stamp" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$dest" >/dev/null
    done
    rm -f "$dest/META-INF/MANIFEST.MF"
    [ $scope = test ] && echo test > "$dir/.test"
    if [ -d "$dir/res/values" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
        -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
    fi
    touch "$dir/.stamp"
  done
done

# 2. aapt: the app's resources first (the app wins), then every main-scope AAR's res/
args=(-S src/main/res)
libs=()
for dir in $T/aar/*/; do
  [ -e "$dir/.test" ] && continue
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] && libs+=("$dir")
done
[ -d src/main/assets ] && args+=(-A src/main/assets)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r $T/r-txt
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${args[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --output-text-symbols $T/r-txt -F $T/resources.ap_

# 3. each library's R.java: its own symbols with the app's final values
awk '{ print $2" "$3" "substr($0, index($0,$4)) }' $T/r-txt/R.txt > $T/r-txt/values
for dir in "${libs[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -z "$pkg" ] && continue
  out=$T/generated-sources/r/${pkg//.//}/R.java
  [ -e "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { v[$1" "$2] = substr($0, length($1) + length($2) + 3); next }
    { k = $2" "$3; if (!(k in v)) next; t[$2] = t[$2] "    public static final " ($1 == "int[]" ? "int[]" : "int") " " $3 " = " v[k] ";\n" }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (c in t) print "  public static final class " c " {\n" t[c] "  }"
      print "}"
    }' $T/r-txt/values "$dir/R.txt" > "$out"
done

# 4. where Robolectric finds the manifest and the compiled resources
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.elnorio.luyinji
EOF
