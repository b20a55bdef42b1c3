#!/bin/bash
# Called by maven-antrun in generate-sources, after dependency:copy-dependencies put every AAR in target/aars.
set -euo pipefail
cd "$(dirname "$0")"
T=target APP=com.brarora.online_dating_ai FW=/usr/share/android-framework-res/framework-res.apk
COMMITTED_R="src/main/java/com/brarora/online_dating_ai/R.java src/main/java/androidx/cardview/R.java"
rm -rf $T/aar $T/res $T/generated-sources/r; mkdir -p $T/aar $T/res $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
pkgs=() assets=(); [ -d src/main/assets ] && assets+=(-A src/main/assets)
for f in $T/aars/*.aar; do                               # 1. unpack AARs; classes.jar (+libs/*.jar) -> class dirs
  n=$(basename "$f" .aar) d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  case $n in androidx.test.*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then         # 2. compile each AAR's res/ to its own zip of .flat files
    aapt2 compile --dir "$d/res" -o $T/res/$n.zip
    [ -s "$d/R.txt" ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))  # R class only if it has symbols
  fi
done
aapt2 compile --dir stubs/src/main/res -o $T/res/zz-stubs.zip;  pkgs+=(com.brarora.mvpkit)
aapt2 compile --dir src/main/res     -o $T/res/zzz-app.zip   # app last = highest overlay priority
# 3. committed R.java files -> stable ids (styleable skipped, style names get '.' back)
awk -v pkg=$APP '
  match($0, /class [A-Za-z_]+/) { t = substr($0, RSTART + 6, RLENGTH - 6) }
  t != "styleable" && match($0, /static (final )?int [A-Za-z0-9_]+ *= *(0[xX][0-9a-fA-F]+|[0-9]+)/) {
    s = substr($0, RSTART, RLENGTH); sub(/^static (final )?int /, "", s); n = s; sub(/ *=.*/, "", n); v = s; sub(/.*= */, "", v)
    if (t == "style") gsub(/_/, ".", n)
    if (v ~ /^0[xX]/) { v = tolower(substr(v, 3)); while (length(v) < 8) v = "0" v; v = "0x" v } else v = sprintf("0x%08x", v)
    print pkg ":" t "/" n " = " v }' $COMMITTED_R | sort -u > $T/stable-ids.txt
# one type byte per type and back: aapt2 2.19 does not check it and silently files an entry under the wrong type
awk '{ split($1, a, "[:/]"); b = substr($3, 1, 6)
       if ((a[2] in tb && tb[a[2]] != b) || (b in bt && bt[b] != a[2])) { print "stable-ids: type clash " $0 > "/dev/stderr"; bad = 1 }
       tb[a[2]] = b; bt[b] = a[2] } END { exit bad }' $T/stable-ids.txt
# 4. link: every zip as an overlay (-R, last wins), R.java for library packages only (not the app's, not cardview's)
gen=($(printf '%s\n' "${pkgs[@]}" | grep -vx -e $APP -e androidx.cardview | sort -u))
extra=$(IFS=:; echo "${gen[*]:1}")
aapt2 link -o $T/resources.ap_ -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  $(for z in $T/res/*.zip; do echo -R $z; done) "${assets[@]}" --stable-ids $T/stable-ids.txt --emit-ids $T/emitted-ids.txt \
  --java $T/generated-sources/r --custom-package ${gen[0]} --extra-packages $extra
# 5. Robolectric "build system API" config (4.18.1 reads only these three keys)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
EOF
