#!/usr/bin/env bash
# Build step run by Maven in generate-sources:
#  - unpacks each AAR dependency (classes into target/classes, resources into target/aar-res),
#  - runs Debian's aapt over the app's and the libraries' resources (R classes, resources.ap_),
#  - copies src/main/java, less the files listed in pom.xml's build.outside, to the compiled source root.
set -euo pipefail
cd "$(dirname "$0")/.."
T="${1:-target}"
jh="${2:-${JAVA_HOME:-}}"
outside="${3:-}"
mkdir -p $T/classes $T/aar $T/aar-res $T/generated-sources/aapt $T/generated-sources/main
pkgs=()
resdirs=()
IFS=: read -r -a aars < $T/aars.txt || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -n "$jar" -d $T/classes
    done
    if [ -d "$dir/res" ]; then
      rm -rf "$T/aar-res/$name"; cp -r "$dir/res" "$T/aar-res/$name"
      # aapt 1 reads no aapt2-only syntax
      find "$T/aar-res/$name" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$T/aar-res/$name" -name '*.xml' -path '*/values*' -exec perl -0pi -e \
        's#(<declare-styleable.*?</declare-styleable>)#my $s=$1; $s=~s/<attr format="[^"]*" (name="android:)/<attr $1/g; $s=~s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; $s#gse' {} +
      find "$T/aar-res/$name" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$T/aar-res/$name" ] && resdirs+=(-S "$T/aar-res/$name")
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf $T/generated-sources/aapt/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${resdirs[@]}" --extra-packages "$extra" \
  -J $T/generated-sources/aapt -F $T/resources.ap_
# Compiled sources: src/main/java less the files still outside the build
rm -rf $T/generated-sources/main; cp -r src/main/java $T/generated-sources/main
for f in $outside; do rm -f "$T/generated-sources/main/$f"; done
# JNI stand-ins under stubs/native
mkdir -p $T/native
for c in stubs/native/*.c; do
  [ -f "$c" ] || continue
  gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$T/native/lib$(basename "$c" .c).so" "$c"
done
