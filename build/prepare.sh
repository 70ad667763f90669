#!/usr/bin/env bash
# Runs before the compilers (generate-sources):
# - copies src/main/java and stubs/ into target/sources, less the files that build/left-out.txt
#   names (a path under src/main/java a line, then why it is left out);
# - unpacks the AARs that Maven copied to target/aars and puts their classes in target/classes;
# - links src/main/res with every AAR's res through Debian's aapt2 into target/resources.apk,
#   the resource APK that Robolectric loads, and compiles the R classes that the link writes;
# - links with them the licences screen's raw files: a line for each library that pom.xml declares
#   for the app, pointing to the licence name and address that its POM (or a parent POM) gives.
# Usage: prepare.sh <basedir> <target> <local repository>
set -euo pipefail
base=$1
target=$2
repo=$3
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
unpacked=$target/aar
compiled=$target/aapt2
rdir=$target/generated-r
mkdir -p "$unpacked" "$compiled" "$target/classes"

rm -rf "$target/sources"
cp -rp "$base/src/main/java" "$target/sources"
# stubs/servers holds the stand-in servers: test sources, not the app's
if [ -d "$base/stubs" ]; then tar -C "$base/stubs" --exclude=./servers -cf - . | tar -C "$target/sources" -xf -; fi
sed '/^#/d' "$base/build/left-out.txt" | while read -r path reason; do
  [ -n "$path" ] && rm -f "$target/sources/$path"
done

stamp=$target/resources.stamp
if [ -f "$stamp" ] && [ -z "$(find "$base/src/main/res" "$manifest" "$base/pom.xml" "$base/build/prepare.sh" "$base/build/stable-ids.txt" "$target/aars" -newer "$stamp" -print -quit)" ]; then
  exit 0
fi

packages=()
links=()
for aar in $(find "$target/aars" -name '*.aar' | sort); do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -n "$jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' || true
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    if [ ! -f "$compiled/$name.zip" ]; then
      aapt2 compile --dir "$dir/res" -o "$compiled/$name.zip"
    fi
    links+=(-R "$compiled/$name.zip")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # androidx.cardview.R stands in src/main/java; its ids are pinned by build/stable-ids.txt
  if [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ]; then
    packages+=("$pkg")
  fi
done

mkdir -p "$target/licenses/raw"
python3 - "$base/pom.xml" "$repo" "$target/licenses/raw" <<'PY'
import sys, xml.etree.ElementTree as ET
pom, repo, out = sys.argv[1:]
m = '{*}'  # some POMs have no namespace
def licence(g, a, v):
    p = ET.parse(f"{repo}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom").getroot()
    l, parent = p.find(f'{m}licenses/{m}license'), p.find(m + 'parent')
    if l is None: return licence(*(parent.findtext(m + k) for k in ('groupId', 'artifactId', 'version')))
    return f"{l.findtext(m + 'name')}\n{l.findtext(m + 'url')}\n".encode()
texts, lines = b'', ''
for d in ET.parse(pom).getroot().findall(f'{m}dependencies/{m}dependency'):
    if d.findtext(m + 'scope') not in ('test', 'provided'):
        g, a, v = (d.findtext(m + k) for k in ('groupId', 'artifactId', 'version'))
        text = licence(g, a, v)
        lines += f"{len(texts)}:{len(text)} {g}:{a}\n"
        texts += text
open(f"{out}/third_party_licenses", 'wb').write(texts)
open(f"{out}/third_party_license_metadata", 'w').write(lines)
PY
rm -f "$compiled/app.zip" "$compiled/licenses.zip"
aapt2 compile --dir "$target/licenses" -o "$compiled/licenses.zip"
aapt2 compile --dir "$base/src/main/res" -o "$compiled/app.zip"
rm -rf "$rdir"
aapt2 link -o "$target/resources.apk" -I "$framework" --manifest "$manifest" \
  --auto-add-overlay --no-version-vectors --stable-ids "$base/build/stable-ids.txt" \
  --java "$rdir" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  "${links[@]}" -R "$compiled/licenses.zip" -R "$compiled/app.zip"

find "$rdir" -name R.java > "$target/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$target/classes" @"$target/r-sources.txt"
touch "$stamp"
