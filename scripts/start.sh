#!/usr/bin/env bash
# Starts the stand-in server and MainActivity under Robolectric against it; prints the first screen.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  -Dsurefire.useFile=false -Dstandin.port="${1:-0}" -DredirectTestOutputToFile=false
