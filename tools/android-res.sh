#!/usr/bin/env bash
# Android build steps Maven has no plugin for. Run by exec-maven-plugin (phase generate-sources) in the module dir.
#  1. unpack the AARs that Maven copied to target/aar-files/{main,test}
#  2. put their classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test-only)
#  3. copy app + AAR res/ into target/aapt/res/, rewriting what aapt v1 + the API-29 framework cannot link
#  4. aapt v1: -> target/resources.ap_ (Robolectric's resource APK, with assets) and
#     target/generated-sources/r: R.java for the app package and a thin R for every AAR package
set -euo pipefail
FW=${1:?framework-res.apk}
T=target
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf $T/aars $T/aapt $T/generated-sources/r
mkdir -p $T/aars $T/aapt/res $T/aapt/assets $T/classes $T/test-classes $T/generated-sources/r
unz() { # unz ZIP -d DIR
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$3"; else local z=$(realpath "$1"); mkdir -p "$3"; (cd "$3" && jar xf "$z"); fi
}
pkgs=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aar-files/$scope/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar); d=$T/aars/$n
    unz "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" -d "$out"; done
    [ -d "$d/assets" ] && cp -r "$d/assets/." $T/aapt/assets/
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -s "$d/R.txt" ] && [ -n "$p" ]; then pkgs+=("$p"); fi
    if [ -d "$d/res" ]; then
      r=$T/aapt/res/$n; cp -r "$d/res" "$r"
    fi
  done
done
# --- make AAR resources digestible for aapt v1 (it predates these aapt2-only forms) ---
R=$T/aapt/res
cp -r src/main/res $R/_app     # the app's own res, fixed up like the AARs' (and listed first for aapt)
# res/navigation is unknown to aapt v1: move graphs to res/xml (R.navigation becomes an alias of R.xml below)
for n in $R/*/navigation*; do [ -d "$n" ] || continue; x=$(dirname $n)/xml${n##*/navigation}; mkdir -p $x; mv $n/* $x/; rmdir $n; done
grep -rlZ '@navigation/' $R | xargs -0r sed -i 's#@navigation/#@xml/#g' || true
# <id name="x"/> (aapt2 shorthand) -> <item type="id" name="x"/>
grep -rlZ '<id name=' $R | xargs -0r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' || true
# <attr format=".." name="android:x"/> inside a styleable: an android: attr cannot be redefined -> drop the format
grep -rlZ 'name="android:' $R | xargs -0r sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g; s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' || true
# <macro name="m">value</macro> (aapt2 only): inline every @macro/m, then delete the macros
grep -rh '<macro name=' $R | sed -n 's#^ *<macro name="\([^"]*\)">\(.*\)</macro>.*#s|@macro/\1([<"])|\2\\1|g#p' > $T/aapt/macros.sed || true
grep -rlZ '@macro/' $R | xargs -0r sed -i -E -f $T/aapt/macros.sed || true
grep -rlZ '<macro name=' $R | xargs -0r sed -i '/<macro name=/d' || true
# resources for API 30+ (qualifier -v30 and up) reference attrs/colors the API-29 framework lacks: drop them
find $R -mindepth 2 -maxdepth 2 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
# android:lStar (API 31) is declared in androidx.core's ColorStateListItem styleable: drop it here and alias
# R.styleable.ColorStateListItem_android_lStar to ColorStateListItem_lStar in the R classes afterwards
grep -rlZ 'android:lStar' $R | xargs -0r sed -i -E '/<attr name="android:lStar"\s*\/>/d; s# android:lStar="[^"]*"##g' || true
# aapt v1 wants an id declared (@+id) before a plain @id reference in the same file
grep -rlZ --exclude-dir='values*' '"@id/' $R | xargs -0r sed -i 's#"@id/#"@+id/#g' || true
# <dimen name="x">30%</dimen>: aapt v1 allows a fraction only as <item type="dimen" format="fraction">
grep -rlZ '<dimen name="[^"]*">[-0-9.]*%</dimen>' $R | xargs -0r sed -i -E 's#<dimen name="([^"]*)">([-0-9.]*%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' || true
[ -d src/main/assets ] && cp -r src/main/assets/. $T/aapt/assets/
sargs=(-S $R/_app); for r in $R/*; do [ "$r" = $R/_app ] || sargs+=(-S "$r"); done   # app first: the first -S wins on duplicates
mkdir -p $T/aapt/r
cmd=(aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" "${sargs[@]}"
     -A $T/aapt/assets -J $T/aapt/r -F $T/resources.ap_)
echo "${cmd[*]}" > $T/aapt/aapt.cmd
"${cmd[@]}" > $T/aapt/aapt.log 2>&1 || { cat $T/aapt/aapt.log >&2; exit 1; }
# R classes: the app's full R (classes made non-final), and for each AAR package a thin R whose nested
# classes extend the app's (the JVM resolves R$id.foo through the superclass), instead of aapt's
# --extra-packages which writes a ~2.5 MB copy of the whole R per package (39 packages: 100 MB of source)
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
rj=$T/aapt/r/${app//.//}/R.java; out=$T/generated-sources/r
mkdir -p $out/${app//.//}
sed -E 's/public static final class ([a-z_]+) \{/public static class \1 {/;
        s/^(\s*)public static final int ColorStateListItem_lStar\s*=\s*([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' $rj > $out/${app//.//}/R.java
types=$(sed -n 's/^ *public static final class \([a-z_]*\) {.*/\1/p' $rj)
if grep -q 'public static class xml {' $out/${app//.//}/R.java; then   # R.navigation.x -> R.xml.x
  sed -i 's/^}$/    public static class navigation extends xml {}\n}/' $out/${app//.//}/R.java; types="$types navigation"
fi
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = "$app" ] && continue
  mkdir -p $out/${p//.//}
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $app.R.$t {}"; done; echo "}"; } > $out/${p//.//}/R.java
done
echo "android-res: $(( $(ls $R | wc -l) - 1 )) AAR res dirs, R for $app + ${#pkgs[@]} library packages, $(du -h $T/resources.ap_ | cut -f1) resource APK"
