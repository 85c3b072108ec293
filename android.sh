#!/bin/bash
# Android build steps that Maven has no plugin for; pom.xml calls them.
#   resources:  unzips each AAR's classes into target/classes, links all resources with aapt into
#               target/android/app.ap_ (read by Robolectric) and writes the R classes;
#               copies the Kotlin sources to target/kt for kapt.
#   after-kapt: removes kapt's copies of the Dagger/Hilt classes that src/main/java holds.
set -e
T=target
if [ "$1" = after-kapt ]; then
  for f in $(cd src/main/java && find . -name '*.java'); do rm -f $T/generated-sources/kapt/compile/$f; done
  rm -rf $T/kt
  exit
fi
rm -rf $T/classes $T/kt $T/res $T/android $T/generated-sources/r
mkdir -p $T/classes $T/res $T/android $T/generated-sources/r
(cd src/main/java && find . -name '*.kt' -exec install -D {} ../../../$T/kt/{} \;)
S=() P=()
for a in $T/aar/*.aar; do
  d=$T/res/$(basename $a .aar)
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/classes; done
  P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
  [ -d $d/res ] && S+=(-S $d/res)
done
# aapt 1 knows neither the <id name=""/> shorthand nor android:lStar (API 31)
sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; /<attr name="android:lStar"/d' $T/res/*/res/values/values.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${S[@]}" \
  --extra-packages $(IFS=:; echo "${P[*]}") -J $T/generated-sources/r -F $T/android/app.ap_
# androidx.core still reads this index: it points at core's own lStar attribute
sed -i -E 's/(public static final int )ColorStateListItem_lStar = ([0-9]+);/&\n\1ColorStateListItem_android_lStar = \2;/' \
  $(find $T/generated-sources/r -name R.java)
