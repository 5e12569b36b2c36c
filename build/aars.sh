#!/usr/bin/env bash
# Build step (generate-sources): unzips each AAR that Maven copied under target/aar/, puts its
# classes on the main or test class path, and makes R for the app and every library package plus
# the resource APK with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res=(); pkgs=()
for kind in main test; do
  classes=$t/classes; [[ $kind == test ]] && classes=$t/test-classes
  mkdir -p "$classes"
  for aar in "$t"/aar/$kind/*.aar; do
    [[ -e $aar ]] || continue
    d=$t/aar/$kind-x/$(basename "$aar" .aar)
    if [[ ! -d $d || $aar -nt $d || ! -e $classes/.aars ]]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      # aapt 1 rejects three spellings that some AARs use
      if [[ -d $d/res ]]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
          -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      fi
      for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [[ -e $jar ]] && unzip -qo "$jar" -d "$classes"
      done
    fi
    if [[ $kind == main && -s $d/R.txt ]]; then
      [[ -d $d/res ]] && [[ -n $(ls -A "$d/res") ]] && res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
touch $t/classes/.aars $t/test-classes/.aars
# aapt 1 takes one assets folder: src/main/assets plus pdf.js (unpacked by Maven) for viewer.html
rm -rf $t/assets; mkdir -p $t/assets
[[ -d src/main/assets ]] && cp -r src/main/assets/. $t/assets/
find $t/pdfjs -name 'pdf*.min.js' -exec cp {} $t/assets/ \;
assets=(-A $t/assets)
# R goes to a scratch folder first; only changed files are copied, so unchanged R keeps its time
rm -rf $t/r-new; mkdir -p $t/r-new $t/generated-sources/r
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" "${assets[@]}" \
  -J $t/r-new -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
(cd $t/r-new && find . -name R.java) | while read -r f; do
  cmp -s "$t/r-new/$f" "$t/generated-sources/r/$f" || { mkdir -p "$(dirname "$t/generated-sources/r/$f")"; cp "$t/r-new/$f" "$t/generated-sources/r/$f"; }
done
