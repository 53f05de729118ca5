#!/usr/bin/env bash
# Builds and runs the tests on a clean checkout: installs Debian's aapt and framework-res.apk if missing,
# stores the AAR-only classes Maven asks for as jars (build/AarShim.java), then mvn test.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
java build/AarShim.java
mvn -B test "$@"
