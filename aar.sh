#!/bin/sh
# Unpacks the AARs that Maven resolved into target/classes, and links their res and the app's with aapt.
set -e
rm -rf target/aar target/r
mkdir -p target/aar target/r target/classes
res=""
pkgs=""
for f in $(grep '\.aar$' target/deps | sed 's/^[^=]*=//' | sort -u); do
  d=target/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
  if [ -d "$d/res" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
sed -i 's/<id /<item type="id" /g; s/<attr format="[^"]*" name="android:/<attr name="android:/g; s/"@id\//"@+id\//g' target/aar/*/res/*/*.xml
aapt p -fm --auto-add-overlay -J target/r -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -F target/res.apk
