#!/usr/bin/env bash
# Links src/main/res with Debian's aapt2 (package aapt) against framework-res.apk; every id keeps
# the value that the committed R.java gives it, read from R.java's own lines.
# Usage: link-resources.sh FRAMEWORK_RES_APK OUTPUT_AP_
set -euo pipefail
cd "$(dirname "$0")/.."
work=target/res
mkdir -p "$work"
awk '/public static final class/ { type = $5 }
     /public static final int/ { split($5, a, "="); sub(";", "", a[2]);
       print "org.garvivo.android.samuraimemonew:" type "/" a[1] " = " a[2] }' \
  src/main/java/org/garvivo/android/samuraimemonew/R.java > "$work/stable-ids.txt"
rm -f "$work/compiled.zip"
aapt2 compile --dir src/main/res -o "$work/compiled.zip"
aapt2 link -o "$2" -I "$1" --manifest src/main/AndroidManifest.xml \
  --stable-ids "$work/stable-ids.txt" "$work/compiled.zip"
