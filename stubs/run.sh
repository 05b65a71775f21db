#!/bin/bash
# Stand-in for the company's servers, for local runs and tests.
# Usage: stubs/run.sh <command...>
# Compiles the stand-in into target/stubs/classes, makes its TLS key store and the trust store
# target/stubs/truststore.p12 (password changeit) when missing, resets its state dir
# target/stubs/state (payments.tsv, outbox.log, uploads/), starts it on 127.0.0.1:443 (log
# target/stubs/server.log), runs the command, stops the stand-in and exits with the command's status.
set -e
cd "$(dirname "$0")/.."
out=target/stubs
hosts=(portal.example api.example app.example mapp.powerco.example mapp.example upload.example
       mapp.power-utility.example mapp.power.example payment.example)

mkdir -p "$out/classes"
javac -d "$out/classes" stubs/src/*.java

if [ ! -f "$out/server.p12" ] || [ ! -f "$out/truststore.p12" ]; then
    rm -f "$out/server.p12" "$out/truststore.p12" "$out/server.crt"
    san=$(printf 'dns:%s,' "${hosts[@]}")
    keytool -genkeypair -noprompt -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=portal.example, O=Stand-in for local tests" -ext "SAN=${san%,}" \
        -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
    keytool -exportcert -rfc -alias standin -keystore "$out/server.p12" -storepass changeit -file "$out/server.crt"
    keytool -importcert -noprompt -alias standin -file "$out/server.crt" \
        -keystore "$out/truststore.p12" -storetype PKCS12 -storepass changeit
fi

rm -rf "$out/state"
mkdir -p "$out/state"
: > "$out/state/outbox.log"

java -cp "$out/classes" StandInServer stubs/data "$out/state" "$out/server.p12" changeit > "$out/server.log" 2>&1 &
pid=$!
trap 'kill $pid 2>/dev/null || true' EXIT
for i in $(seq 1 100); do
    if ! kill -0 $pid 2>/dev/null; then
        echo "stand-in server did not start:" >&2
        cat "$out/server.log" >&2
        exit 1
    fi
    if grep -q '^listening' "$out/server.log" && (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
        break
    fi
    if [ $i = 100 ]; then
        echo "stand-in server did not answer on 127.0.0.1:443" >&2
        exit 1
    fi
    sleep 0.2
done

set +e
"$@"
status=$?
kill $pid 2>/dev/null
wait $pid 2>/dev/null
exit $status
