#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# listed every AAR in target/aars.txt.  Args: <basedir> <build dir> <app package>
set -euo pipefail
base=$1 out=$2 pkg=$3 aar=$2/aar

# 0. unpack each AAR into target/aar/<n>-<file name>/ (numbered: two AARs are named runtime-1.1.1)
mkdir -p "$aar" "$out/classes"
i=0
for f in $(tr ':' ' ' < "$out/aars.txt"); do
  i=$((i+1)); d="$aar/$i-$(basename "$f" .aar)"
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
done

# 1. each AAR's classes.jar and libs/*.jar -> target/classes (javac, kotlinc and surefire all see it)
for jar in "$aar"/*/classes.jar "$aar"/*/libs/*.jar; do
  [ -f "$jar" ] || continue
  # no META-INF: a Kotlin 2 .kotlin_module would crash kotlinc 1.7
  unzip -qo "$jar" -d "$out/classes" -x 'META-INF/*' 2> >(grep -v '^caution: excluded' >&2)
done

# 2. aapt: R.java for the app and for each library package whose code reads an R, and the
#    resource APK (resources.arsc + compiled XML + manifest) that Robolectric loads
res=() pkgs=()
for d in "$aar"/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$pkg" | sort -u | paste -sd:)
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"

# 3. point Robolectric at them (read from the test class path)
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
PROPS
