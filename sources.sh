#!/bin/bash
# generate-sources: copies src/main/java and stubs/ into target/src, less the first-commit files
# that excluded-sources.txt names (those that don't compile yet).
set -euo pipefail
rm -rf target/src; mkdir -p target/src
cp -a src/main/java/. target/src/
if [ -d stubs ]; then cp -a stubs/. target/src/; fi
{ grep -v '^#' excluded-sources.txt || true; } | sed 's#^src/main/java/##' | (cd target/src && xargs -r rm -f)
