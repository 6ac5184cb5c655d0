#!/bin/bash
# Starts the app under Robolectric (the host): MailApplication as the manifest names it, then the
# launcher activity, which opens the login screen. Prints the texts that screen shows and saves a
# screenshot (Robolectric's native graphics).
set -euo pipefail
cd "$(dirname "$0")"
log=$(mktemp)
rm -f target/start/launcher.png
if ! mvn -q test -Dtest=LauncherStartTest -Dsurefire.failIfNoSpecifiedTests=false \
    -Drobolectric.graphicsMode=NATIVE >"$log" 2>&1; then
  cat "$log"; exit 1
fi
rm -f "$log"
echo "The first screen shows:"
sed 's/^/  /' target/start/screen.txt
if [ -f target/start/launcher.png ]; then echo "Screenshot: target/start/launcher.png"; fi
