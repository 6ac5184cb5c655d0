#!/bin/bash
# generate-sources: copies src/main/java and stubs/ into target/src, where Kotlin and Java are
# compiled together.
set -euo pipefail
rm -rf target/src; mkdir -p target/src
cp -a src/main/java/. target/src/
if [ -d stubs ]; then cp -a stubs/. target/src/; fi
