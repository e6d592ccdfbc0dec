#!/usr/bin/env bash
# Android step of the Maven build (exec-maven-plugin runs it in generate-sources, after
# maven-dependency-plugin copied the AARs to target/aars/main (main scope) and target/aars/all (+ test)):
#  1. merge every AAR's classes.jar (+ libs/*.jar) into target/classes (main AARs) or target/test-classes
#     (AARs only the tests use), so kotlinc, kapt, javac and surefire see them with no class-path tricks;
#  2. compile the AARs' and the app's res/ with aapt2 (Debian package aapt) and link them against the
#     framework of android-all-14 into target/app.ap_ (resource apk for Robolectric), with R.java for
#     the app package and, via --extra-packages, for every AAR package (AAR code needs its own R class);
#  3. compile those R.java files into target/classes.
# First, every build: link the sources into target/main-sources (src/main/java and stubs/), less the
# files that sources-out.txt names (out of the build for good, see README).
# Usage: android-res.sh <basedir> <app package> <minSdk> <targetSdk> <more R packages, colon-separated>
set -euo pipefail
B=$1; PKG=$2; MIN=$3; TGT=$4; OWN=$5
T=$B/target; A=$T/aar; C=$T/classes; FRAMEWORK=$T/android-framework.jar; STAMP=$T/android-res.stamp
rm -rf "$T/main-sources"; mapfile -t out < <(cat "$B"/sources-out.txt | sed -e 's/#.*//' -e 's/[[:space:]]*$//' | grep .)
(cd "$B" && find src/main/java $(ls -d stubs 2>/dev/null) -type f \( -name '*.kt' -o -name '*.java' \) 2>/dev/null) | while read -r f; do
  for p in "${out[@]}"; do [[ $f == $p ]] && continue 2; done
  d=$T/main-sources/${f#*/java/}; [[ $f == stubs/* ]] && d=$T/main-sources/${f#stubs/}
  mkdir -p "$(dirname "$d")"; ln -s "$B/$f" "$d"
done
if [ -f "$STAMP" ] && [ -f "$C/${PKG//.//}/R.class" ] && [ -z "$(find "$B/pom.xml" "$B/src/main/res" \
     "$B/src/main/AndroidManifest.xml" "$0" -newer "$STAMP" -print -quit)" ]; then
  echo "android-res: up to date"; exit 0
fi
rm -rf "$A" "$T/aapt" "$T/generated-sources/r" "$T/app.ap_" "$STAMP"
mkdir -p "$A" "$C" "$T/test-classes" "$T/aapt/flat" "$T/generated-sources/r"
packages=()
for f in "$T"/aars/all/*.aar; do
  n=$(basename "$f" .aar); d=$A/$n
  unzip -qo "$f" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  if [ -f "$T/aars/main/$n.aar" ]; then out=$C; else out=$T/test-classes; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi; done
  [ -f "$T/aars/main/$n.aar" ] || continue            # resources of main AARs only
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    if grep -rqs "<macro " "$d/res"; then perl -x "$0" "$d/res"; fi   # aapt2 of Android 10 has no <macro>
    # this aapt2 crashes on a reference to android:drawable/sym_def_app_icon (core-splashscreen): take the mipmap of that icon
    grep -rlsF '@android:drawable/sym_def_app_icon' "$d/res" | xargs -r sed -i 's#@android:drawable/sym_def_app_icon#@android:mipmap/sym_def_app_icon#g' || true
    aapt2 compile --dir "$d/res" -o "$T/aapt/flat/$n.zip"
  fi
done
# SmartRefreshLayout (io.github.scwang90, every version on Maven Central) is built on the old support
# library: point its classes' references at the AndroidX classes of the same names, as Jetifier would.
find "$C/com/scwang" -name '*.class' 2>/dev/null | xargs -r grep -lF 'android/support/' | xargs -r perl -e '
  my @map = (["android/support/annotation/", "androidx/annotation/"], ["android/support/v4/content/", "androidx/core/content/"],
    ["android/support/v4/view/animation/", "androidx/interpolator/view/animation/"], ["android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"],
    ["android/support/v4/view/", "androidx/core/view/"], ["android/support/v4/widget/", "androidx/core/widget/"],
    ["android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"],
    ["android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"],
    ["android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"]);
  my %size = (3 => 4, 4 => 4, 5 => 8, 6 => 8, 7 => 2, 8 => 2, 16 => 2, 19 => 2, 20 => 2, 9 => 4, 10 => 4, 11 => 4, 12 => 4, 17 => 4, 18 => 4, 15 => 3);
  for my $f (@ARGV) {                       # rewrite the Utf8 entries of the constant pool, keep the rest
    open(my $in, "<:raw", $f) or die; local $/; my $c = <$in>; close $in;
    my $n = unpack("n", substr($c, 8, 2)); my ($p, $out) = (10, substr($c, 0, 10));
    for (my $i = 1; $i < $n; $i++) {
      my $t = ord(substr($c, $p, 1));
      if ($t == 1) { my $l = unpack("n", substr($c, $p + 1, 2)); my $u = substr($c, $p + 3, $l);
        for my $m (@map) { my ($a, $b) = @$m; $u =~ s/\Q$a\E/$b/g } $out .= pack("Cn", 1, length $u) . $u; $p += 3 + $l; next }
      defined $size{$t} or die "$f: constant tag $t"; $out .= substr($c, $p, 1 + $size{$t}); $p += 1 + $size{$t}; $i++ if $t == 5 || $t == 6;
    }
    open(my $o, ">:raw", $f) or die; print $o $out . substr($c, $p); close $o;
  }'
aapt2 compile --dir "$B/src/main/res" -o "$T/aapt/app.zip"
R=(); for z in "$T"/aapt/flat/*.zip; do R+=(-R "$z"); done
extra=$(printf '%s\n' "${packages[@]}" ${OWN//:/ } | sort -u | grep -vx "$PKG" | paste -sd:)
# later -R overlays win: libraries first, the app last
aapt2 link -I "$FRAMEWORK" --manifest "$B/src/main/AndroidManifest.xml" --min-sdk-version "$MIN" \
  --target-sdk-version "$TGT" "${R[@]}" -R "$T/aapt/app.zip" --auto-add-overlay \
  --custom-package "$PKG" --extra-packages "$extra" --java "$T/generated-sources/r" \
  --output-text-symbols "$T/R.txt" -o "$T/app.ap_" 2>&1 | { grep -v "Unknown chunk type" || true; }
[ -f "$T/app.ap_" ] || { echo "android-res: aapt2 link failed" >&2; exit 1; }
find "$T/generated-sources/r" -name R.java > "$T/aapt/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$C" @"$T/aapt/r-sources.txt"
touch "$STAMP"; echo "android-res: $(ls "$T"/aars/all | wc -l) AARs merged, resources in target/app.ap_"
exit 0

#!perl
# perl -x android-res.sh RESDIR : replace @macro/NAME by the macro's value and drop the <macro> lines
my $dir = shift; my %m; local $/;
my @files = split /\n/, `grep -rl "macro" $dir`;
for my $f (@files) { open F, "<$f"; my $c = <F>; close F; $m{$1} = $2 while $c =~ m{<macro name="([^"]+)">([^<]*)</macro>}g }
for (1..5) { for my $k (keys %m) { $m{$k} =~ s{\@macro/([\w.]+)}{$m{$1} // "\@macro/$1"}ge } }
for my $f (@files) { open F, "<$f"; my $c = <F>; close F;
  $c =~ s{\n\s*<macro name="[^"]+">[^<]*</macro>}{}g;
  $c =~ s{\@macro/([\w.]+)}{$m{$1} // die "undefined macro $1 in $f\n"}ge;
  open F, ">$f"; print F $c; close F }
