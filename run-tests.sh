#!/usr/bin/env bash
# Builds the app and runs every test. Installs Debian's aapt and framework-res.apk first if they are missing.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update && apt-get install -y aapt android-framework-res
fi
mvn -B test "$@"
