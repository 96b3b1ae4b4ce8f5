#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies put in $1/aars (once; clean to redo): their classes go into this
# module's classes, their res and manifest package beside. Then Debian's aapt (v1, against the API 29 framework) makes R for
# com.olimp.app, the packages the code imports R from, and every library package, plus the resource apk.
set -euo pipefail
T=$1; MAIN=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/generated-sources/r"; mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
pkgs="com.work.app:com.work.app.uiCoreCompose:com.appsflyer"
res=(-S "$MAIN/res")
for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar); d="$T/aar/$n"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -qo "$f" -d "$d" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*.jar' 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then
        unzip -qqo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' 2>/dev/null || true
      fi
    done
    if [ -d "$d/res" ]; then python3 "$(dirname "$0")/fixres.py" "$d/res"; fi
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
aapt package -f -m --auto-add-overlay -M "$MAIN/AndroidManifest.xml" -I "$FRAMEWORK" "${res[@]}" -A "$MAIN/assets" \
  -J "$T/generated-sources/r" --extra-packages "$pkgs" -F "$T/resources.ap_"
# aapt v1 has no navigation type: the graphs stand in res/xml, and R.navigation names the same ids
R="$T/generated-sources/r/com/olimp/app/R.java"
nav=""
for g in $(grep -l '<navigation' "$MAIN"/res/xml/*.xml); do
  n=$(basename "$g" .xml)
  nav="$nav public static final int $n=$(sed -n "/class xml {/,/}/ s/.*int $n=\(0x[0-9a-f]*\);/\1/p" "$R");"
done
sed -i '$ d' "$R"; echo "    public static final class navigation {$nav }
}" >> "$R"
cat > "$T/generated-sources/r/com/olimp/app/BuildConfig.java" <<'JAVA'
package com.olimp.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.olimp.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
JAVA
