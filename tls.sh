#!/bin/sh
# Self-signed certificate for every host name in the stand-in hosts file: server.jks is the key of
# the stand-in backend, trust.jks the certificate alone, given to the JVM as
# -Djavax.net.ssl.trustStore. Also <out dir>/hosts, the JVM's hosts file: stubs/hosts with a
# loopback address of this checkout's own, so that checkouts side by side can run at once.
# usage: tls.sh <out dir> <keytool> <hosts file>
set -eu
out=$1 kt=$2 hosts=$3
rm -rf "$out"; mkdir -p "$out"
san=$(awk '!/^#/ { for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }' "$hosts")
sum=$(printf %s "$out" | cksum | cut -d' ' -f1)
sed "s/^127\.0\.0\.1 /127.$((sum % 250 + 1)).$((sum / 250 % 250 + 1)).$((sum / 62500 % 250 + 1)) /" "$hosts" > "$out/hosts"
exec >"$out/keytool.log" 2>&1
"$kt" -genkeypair -keystore "$out/server.jks" -storetype JKS -storepass changeit -keypass changeit \
  -alias fleet -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.fleetapp.example -ext "SAN=$san"
"$kt" -exportcert -keystore "$out/server.jks" -storepass changeit -alias fleet -file "$out/fleet.cer"
"$kt" -importcert -noprompt -keystore "$out/trust.jks" -storetype JKS -storepass changeit \
  -alias fleet -file "$out/fleet.cer"
