#!/usr/bin/env bash
# The one start command: the launcher against the stand-ins for the game's download servers
# (stubs/DownloadServer.java) and for the game itself (stubs/GameStandIn.java).
# Usage: bash stubs/run.sh [launcher arguments]; standard input goes to the game stand-in.
set -e
cd "$(dirname "$0")/.."
launcher=target/quaveno-1.0.0.jar
[ -f "$launcher" ] || mvn -B -q package -DskipTests

# The game stand-in's jar and the server's folder, from the files in stubs/
work=target/stand-ins
rm -rf "$work"
mkdir -p "$work/classes" "$work/server/libraries" "$work/server/natives" "$work/server/assets"
javac -cp "$launcher" -d "$work/classes" stubs/GameStandIn.java
jar cf "$work/server/client.jar" -C "$work/classes" .
jar cf "$work/server/libraries/stand-in-library.jar" -C stubs/library .
jar cfM "$work/server/natives/stand-in-natives.jar" -C stubs/natives .
cp stubs/assets/* "$work/server/assets/"

java stubs/DownloadServer.java "$work/server" > "$work/server.log" 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
until [ -s "$work/server/port" ]; do
    kill -0 $server 2>/dev/null || { cat "$work/server.log"; exit 1; }
    sleep 0.2
done
url=http://127.0.0.1:$(cat "$work/server/port")

set +e
java -Dquaveno.manifestUrl=$url/manifest.json -Dquaveno.resourcesUrl=$url -jar "$launcher" "$@"
exit $?
