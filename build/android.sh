#!/usr/bin/env bash
# Run by the pom (antrun, generate-sources): puts the AARs' classes on the class path, makes R
# with Debian's aapt, writes Robolectric's resource config, and links the Kotlin files that the
# pom's exclude list does not name into target/kotlin-src.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar $T/aar-test

unpack() {  # $1: an .aar; unzips it beside itself once, and its classes into target/classes
  local aar=$1 dir=${1%.aar}
  [ -f "$dir/.done" ] && return 0
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes -x 'META-INF/*'
  done
  if [ -d "$dir/res" ]; then   # edits that Debian's aapt 1 needs to read AAR resources
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
  fi
  touch "$dir/.done"
}
for aar in $T/aar/*.aar $T/aar-test/*.aar; do [ -f "$aar" ] && unpack "$aar"; done

# R for the app and every library with resources (test-scope AARs stay out).
res_args=() pkgs=()
[ -d src/main/res ] && res_args+=(-S src/main/res)
for dir in $T/aar/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.simulizitamutz.app
PROPS

# Kotlin sources: every .kt under src/main/java that the pom does not exclude.
rm -rf $T/kotlin-src; mkdir -p $T/kotlin-src
excluded=$(sed -n 's/.*<exclude>\(.*\.kt\)<\/exclude>.*/\1/p' pom.xml)
(cd src/main/java && find . -name '*.kt' | sed 's|^\./||') | while read -r kt; do
  grep -qxF "$kt" <<<"$excluded" && continue
  mkdir -p "$T/kotlin-src/$(dirname "$kt")"
  ln -sf "$(pwd)/src/main/java/$kt" "$T/kotlin-src/$kt"
done
