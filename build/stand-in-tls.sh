#!/usr/bin/env bash
# Makes, once, the TLS material of the stand-in backend (stubs/server): a CA, a server key and certificate
# naming every host of stubs/hosts, the server's PKCS12 store and the app's trust store holding the CA.
set -euo pipefail
dir=$1
keytool=$2
hosts="$(cd "$(dirname "$0")/.." && pwd)/stubs/hosts"
[ -f "$dir/trust.p12" ] && exit 0
mkdir -p "$dir"
cd "$dir"
rm -f ca.p12 server.p12 trust.p12 *.pem *.csr
san=$(awk '$1 != "" && $1 !~ /^#/ {for (i = 2; i <= NF; i++) printf "dns:%s,", $i}' "$hosts" | sed 's/,$//')
kt() { "$keytool" "$@" -storepass changeit -keypass changeit -storetype PKCS12 -noprompt; }
kt -genkeypair -alias ca -keyalg RSA -keysize 2048 -dname CN=stand-in-ca -validity 3650 \
  -ext bc:c -ext ku:c=keyCertSign,cRLSign -keystore ca.p12
kt -exportcert -alias ca -rfc -keystore ca.p12 -file ca.pem
kt -genkeypair -alias server -keyalg RSA -keysize 2048 -dname CN=stand-in -validity 3650 -keystore server.p12
kt -certreq -alias server -keystore server.p12 -file server.csr
kt -gencert -alias ca -keystore ca.p12 -infile server.csr -outfile server.pem -rfc -validity 3650 \
  -ext "san=$san" -ext eku=serverAuth
kt -importcert -alias ca -file ca.pem -keystore server.p12
kt -importcert -alias server -file server.pem -keystore server.p12
kt -importcert -alias ca -file ca.pem -keystore trust.p12
