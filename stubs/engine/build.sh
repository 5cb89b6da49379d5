#!/bin/sh
# Builds the engine stand-in and installs a copy of it under every name the Java code passes to
# System.loadLibrary. Usage: build.sh <java.home> <output folder>
set -eu
here="$(cd "$(dirname "$0")" && pwd)"
src="$here/../../src/main/java"
out="$2"
mkdir -p "$out"
gcc -shared -fPIC -O2 -I"$1/include" -I"$1/include/linux" -o "$out/engine.so" "$here/engine.c"
grep -rhoE 'System\.loadLibrary\("[^"]+"\)' "$src" | sed 's/.*("\(.*\)")/\1/' | sort -u | while read -r name; do
	cp "$out/engine.so" "$out/lib$name.so"
done
