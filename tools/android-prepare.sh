#!/usr/bin/env bash
# Android build steps that Maven cannot do by itself. Run by exec-maven-plugin in the
# generate-sources phase, after maven-dependency-plugin (initialize phase) has copied:
#   target/aar/main/*.aar          AARs of scope compile/runtime
#   target/aar/all/*.aar           AARs of every scope (test-only = all - main)
#   target/aar/framework.jar       android-all 14 (API 34): the framework aapt2 links against
# It produces:
#   target/classes/...             classes.jar (+ libs/*.jar) of every main AAR, unpacked
#   target/test-classes/...        the same for test-only AARs
#   target/generated-sources/r     R.java of the app (all resources, final ids) and of every
#                                  library package (its own R.txt symbols, ids of this link)
#   target/android/resources.ap_   linked resource apk (resources.arsc + binary manifest + assets)
#   target/android/AndroidManifest.xml   app manifest + <activity> entries of test-only AARs
#   target/test-classes/com/android/tools/test_config.properties   read by Robolectric
# Needs: aapt2 and unzip (Debian: apt-get install aapt unzip), perl.
set -euo pipefail

BASEDIR=${BASEDIR:?BASEDIR not set}
TARGET=${TARGET:?TARGET not set}
MAIN=$BASEDIR/src/main
AAR=$TARGET/aar
X=$AAR/x
OUT=$TARGET/android
GEN=$TARGET/generated-sources/r
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes
FRAMEWORK=$AAR/framework.jar

for tool in aapt2 unzip perl; do
  command -v "$tool" >/dev/null || { echo "android-prepare: '$tool' not found (apt-get install aapt unzip)" >&2; exit 1; }
done

# ---- skip everything when inputs are unchanged and outputs exist --------------------------
stamp=$( { ls -l "$AAR"/all "$AAR"/main; cat "$0";
           find "$MAIN/res" "$MAIN/AndroidManifest.xml" "$MAIN/assets" "$BASEDIR/tools/stable-ids.txt" -printf '%P %s %T@\n' 2>/dev/null || true; } | sha1sum | cut -c1-40)
if [[ -f $OUT/stamp && $(cat "$OUT/stamp") == "$stamp" && -f $OUT/resources.ap_ && -d $GEN \
      && -f $TEST_CLASSES/com/android/tools/test_config.properties && -d $CLASSES/androidx ]]; then
  echo "android-prepare: up to date"
  exit 0
fi
rm -rf "$X" "$OUT" "$GEN" "$AAR/flat"
mkdir -p "$X" "$OUT" "$GEN" "$AAR/flat" "$CLASSES" "$TEST_CLASSES/com/android/tools"

# ---- app package (manifest package attribute, or ANDROID_NAMESPACE) -----------------------
APP_PKG=${ANDROID_NAMESPACE:-}
if [[ -z $APP_PKG ]]; then
  APP_PKG=$(perl -0ne 'print $1 if /<manifest\b[^>]*\bpackage="([^"]+)"/s' "$MAIN/AndroidManifest.xml")
fi
[[ -n $APP_PKG ]] || { echo "android-prepare: no package in manifest and ANDROID_NAMESPACE unset" >&2; exit 1; }

# ---- unpack AARs -------------------------------------------------------------------------
overlays=()
extra_activities=""
declare -A rtxt_of_pkg=()
for f in "$AAR"/all/*.aar; do
  n=$(basename "$f" .aar)
  d=$X/$n
  mkdir -p "$d"
  unzip -qo "$f" -d "$d"
  if [[ -f $AAR/main/$n.aar ]]; then dest=$CLASSES; scope=main; else dest=$TEST_CLASSES; scope=test; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [[ -f $j ]]; then unzip -qo "$j" -d "$dest"; fi
  done
  rm -f "$dest/module-info.class" "$dest/META-INF/MANIFEST.MF"
  pkg=$(perl -0ne 'print $1 if /<manifest\b[^>]*\bpackage="([^"]+)"/s' "$d/AndroidManifest.xml")
  if [[ -s $d/R.txt && -n $pkg && $pkg != "$APP_PKG" ]]; then
    rtxt_of_pkg[$pkg]="${rtxt_of_pkg[$pkg]:-} $d/R.txt"
  fi
  # test-only AARs may declare activities (e.g. ui-test-manifest's ComponentActivity)
  if [[ $scope == test ]]; then
    extra_activities+=$(perl -0ne 'while (/(<activity\b[^>]*\/>|<activity\b[^>]*>.*?<\/activity>)/sg) { print "$1\n" }' "$d/AndroidManifest.xml")$'\n'
  fi
  if [[ -d $d/res && -n $(ls -A "$d/res") ]]; then
    # aapt2 of Debian (Android 10) does not know <macro> (material >= 1.5): inline the macros.
    if grep -qs '<macro ' "$d"/res/values*/*.xml; then
      perl -0ne 'while (/<macro name="([^"]+)">([^<]*)<\/macro>/g) { print "$1\t$2\n" }' "$d"/res/values*/*.xml > "$d/macros.tsv"
      perl -0pi -e 's/[ \t]*<macro name="[^"]+">[^<]*<\/macro>\n?//g' "$d"/res/values*/*.xml
      grep -rlZ '@macro/' "$d/res" | xargs -0 -r perl -pi -e '
        BEGIN { open F, "<", "'"$d/macros.tsv"'" or die; while (<F>) { chomp; ($k, $v) = split /\t/; $m{$k} = $v } }
        s/\@macro\/(\w+)/exists $m{$1} ? $m{$1} : die "unknown macro $1"/ge'
    fi
    aapt2 compile --dir "$d/res" -o "$AAR/flat/$n.zip"
    overlays+=(-R "$AAR/flat/$n.zip")
  fi
done

# ---- manifest for the resource apk / Robolectric -------------------------------------------
MANIFEST=$OUT/AndroidManifest.xml
EXTRA="$extra_activities" PKG="$APP_PKG" perl -0pe '
  s/(<manifest\b)(?![^>]*\bpackage=)/$1 package="$ENV{PKG}"/s;
  s/(<\/application>)/$ENV{EXTRA}\n$1/s if length $ENV{EXTRA};' "$MAIN/AndroidManifest.xml" > "$MANIFEST"

# ---- link all resources: app last (= highest priority overlay) ----------------------------
app_args=()
if [[ -d $MAIN/res && -n $(ls -A "$MAIN/res") ]]; then
  aapt2 compile --dir "$MAIN/res" -o "$AAR/flat/_app.zip"
  app_args=(-R "$AAR/flat/_app.zip")
fi
assets_args=()
[[ -d $MAIN/assets ]] && assets_args=(-A "$MAIN/assets")
aapt2 link -o "$OUT/resources.ap_" -I "$FRAMEWORK" --manifest "$MANIFEST" \
  --rename-manifest-package com.elsalix.cyrara.ai --extra-packages com.elsalix.core \
  --stable-ids "$BASEDIR/tools/stable-ids.txt" \
  "${overlays[@]}" "${app_args[@]}" "${assets_args[@]}" --auto-add-overlay \
  --java "$GEN" --output-text-symbols "$OUT/R.txt" 2>&1 | grep -v "Unknown chunk type '200'" || true
[[ -f $OUT/resources.ap_ ]] || { echo "android-prepare: aapt2 link failed" >&2; exit 1; }

# ---- R classes of library packages: their own symbols, with the ids of this link ---------
for pkg in "${!rtxt_of_pkg[@]}"; do
  # shellcheck disable=SC2086
  perl -e '
    my ($pkg, $appR, $gen, @libR) = @ARGV;
    my (%val, %jt);
    open my $a, "<", $appR or die; while (<$a>) { chomp; my ($t, $type, $name, $v) = split / /, $_, 4; $val{"$type $name"} = $v; $jt{"$type $name"} = $t; }
    my %by_type;
    for my $f (@libR) { open my $l, "<", $f or die; while (<$l>) { chomp; next unless /\S/;
      my ($t, $type, $name) = split / /, $_, 4; my $k = "$type $name";
      next unless exists $val{$k};   # symbol of an older dependency version, gone from this link
      $by_type{$type}{$name} = ($jt{$k} eq "int[]" ? "int[] $name = $val{$k}" : "int $name = $val{$k}"); } }
    (my $dir = "$gen/$pkg") =~ s/\./\//g; system("mkdir", "-p", $dir) == 0 or die;
    open my $o, ">", "$dir/R.java" or die;
    print $o "/* generated by tools/android-prepare.sh */\npackage $pkg;\n\npublic final class R {\n";
    for my $type (sort keys %by_type) {
      print $o "  public static final class $type {\n";
      print $o "    public static final $by_type{$type}{$_};\n" for sort keys %{$by_type{$type}};
      print $o "  }\n";
    }
    print $o "}\n";' "$pkg" "$OUT/R.txt" "$GEN" ${rtxt_of_pkg[$pkg]}
done

# ---- Robolectric: binary resources from the apk ------------------------------------------
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "$stamp" > "$OUT/stamp"
echo "android-prepare: $(ls "$AAR"/all/*.aar | wc -l) AARs, $(ls "$AAR"/flat | wc -l) resource sets linked, ${#rtxt_of_pkg[@]} library R classes"
