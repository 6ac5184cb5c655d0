#!/bin/bash
# generate-sources: unpack AARs from target/aar, aapt them with src/main/res, build + compile all R classes.
# The app's R is com.my.mail; the packages below get a copy of it too (their code imports one).
OWN_R_PACKAGES=(
  com.vk.superapp.apps
  com.vk.superapp.browser
  com.vk.superapp.vkpay.checkout
  com.vk.superapp.vkrun
  com.vk.qr
  com.vk.superapp.ui.widgets
  ru.pelraro.auth
  ru.pelraro.statusbar
  com.vk.core.tips
  com.vk.auth.common
  com.vk.auth.client
)
set -euo pipefail
T=target; APK=$T/resources.ap_; GEN=$T/r
if [ -f $APK ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml aapt.sh $T/aar -newer $APK | head -1)" ]; then
  exit 0
fi
rm -rf $T/aars $GEN $APK; mkdir -p $T/aars $T/classes $GEN
res=()
for aar in $T/aar/*.aar; do
  d=$T/aars/$(basename $aar .aar)
  unzip -qo $aar -d $d
  for j in $d/classes.jar $(ls $d/libs/*.jar 2>/dev/null); do unzip -qo $j -d $T/classes; done
  if [ -d $d/res ]; then res+=(-S $d/res); fi
done
# aapt2-isms that aapt 10 rejects: <id name=".."/>, format= on redeclared android: attrs, forward @id/ refs
grep -lE '<id |name="android:[^"]*"[^>]*format=|format="[^"]*" name="android:' $T/aars/*/res/values*/*.xml |
  xargs -r sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' -e '/name="android:/s# format="[^"]*"##' || true
find $T/aars/*/res -name '*.xml' -not -path '*/values*' | xargs grep -l '"@id/' | xargs -r sed -i 's#"@id/#"@+id/#g' || true
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $GEN --output-text-symbols $T -F $APK
# rclass PKG SYMBOLS: an R class for PKG holding the app's values of the symbols listed in SYMBOLS
rclass() {
  mkdir -p $GEN/${1//.//}
  awk -v pkg=$1 'NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    ($2 " " $3) in val { v = val[$2 " " $3]; if ($1 == "int[]") { gsub(/[{}]/, "", v); v = "{" v "}" }
      f[$2] = f[$2] "    public static final " $1 " " $3 " = " v ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (t in f) print "  public static final class " t " {\n" f[t] "  }"; print "}" }' \
    $T/R.txt $2 > $GEN/${1//.//}/R.java
}
for d in $T/aars/*; do
  [ -s $d/R.txt ] || continue
  rclass $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml) $d/R.txt
done
for pkg in "${OWN_R_PACKAGES[@]}"; do rclass $pkg $T/R.txt; done
javac -nowarn -encoding UTF-8 -d $T/classes $(find $GEN -name R.java)
