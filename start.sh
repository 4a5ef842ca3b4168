#!/usr/bin/env bash
# Builds the plug-in and the stand-in server, then starts the stand-in server's console in
# ./server with the plug-in jar in ./server/plugins. Type lines as README.md describes.
set -e
cd "$(dirname "$0")"
mvn -B -q package -DskipTests
mkdir -p server/plugins
cp dshout/target/dshout-1.0.jar server/plugins/
cd server
exec java -jar ../stubs/target/stubs-1.0.jar
