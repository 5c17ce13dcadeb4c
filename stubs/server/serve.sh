#!/usr/bin/env bash
# Starts the stand-in metadata/asset server (server.py) on 127.0.0.1:80 and :443.
#   serve.sh            run the server in the foreground (Ctrl-C stops it)
#   serve.sh CMD ARGS   start it in the background, run CMD, stop it, exit with CMD's status
# Makes tls/cert.pem, tls/key.pem and tls/truststore.jks (password changeit) on first use.
# The JVM that talks to it needs: -Djdk.net.hosts.file=<dir>/hosts
#   -Djavax.net.ssl.trustStore=<dir>/tls/truststore.jks -Djavax.net.ssl.trustStorePassword=changeit
set -euo pipefail
DIR="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
TLS="$DIR/tls"

if [ ! -s "$TLS/cert.pem" ] || [ ! -s "$TLS/key.pem" ] || [ ! -s "$TLS/truststore.jks" ]; then
  mkdir -p "$TLS"
  rm -f "$TLS/cert.pem" "$TLS/key.pem" "$TLS/truststore.jks"
  out=$(openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=www.logo-data.example" \
    -addext "subjectAltName=DNS:www.logo-data.example,DNS:assets.example,DNS:www.asset-host.example" \
    -keyout "$TLS/key.pem" -out "$TLS/cert.pem" 2>&1) || { echo "$out" >&2; exit 1; }
  out=$(keytool -importcert -noprompt -alias stand-in -file "$TLS/cert.pem" \
    -keystore "$TLS/truststore.jks" -storetype JKS -storepass changeit 2>&1) || { echo "$out" >&2; exit 1; }
fi

if [ $# -eq 0 ]; then
  exec python3 "$DIR/server.py" "$TLS/cert.pem" "$TLS/key.pem"
fi

LOG="$DIR/server.log"
python3 "$DIR/server.py" "$TLS/cert.pem" "$TLS/key.pem" >"$LOG" 2>&1 &
PID=$!
trap 'kill "$PID" 2>/dev/null; wait "$PID" 2>/dev/null || true' EXIT

up() { (exec 3<>/dev/tcp/127.0.0.1/"$1") 2>/dev/null; }
for _ in $(seq 100); do
  if ! kill -0 "$PID" 2>/dev/null; then
    echo "serve.sh: server failed to start:" >&2; cat "$LOG" >&2; exit 1
  fi
  grep -q '^serving' "$LOG" && up 80 && up 443 && break
  sleep 0.1
done
if ! { grep -q '^serving' "$LOG" && up 80 && up 443; }; then
  echo "serve.sh: server did not answer on ports 80 and 443:" >&2; cat "$LOG" >&2; exit 1
fi

status=0
"$@" || status=$?
exit "$status"
