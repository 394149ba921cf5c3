#!/usr/bin/env bash
# Builds and signs the applet jar, writes its JNLP and starts it in IcedTea-Web (javaws).
# Needs: a JDK 17, Maven and the Debian package icedtea-netx; under no display run it with xvfb-run -a.
set -e
cd "$(dirname "$0")"
root=$(pwd)
mvn -q -B package -DskipTests
# self-signed key, made once and kept in target/ (never committed)
[ -f target/talraRio.jks ] || keytool -genkeypair -keystore target/talraRio.jks -storepass talraRio \
  -alias talraRio -keyalg RSA -validity 3650 -dname "CN=TalraRio" >/dev/null 2>&1
jarsigner -keystore target/talraRio.jks -storepass talraRio target/talraRio.jar talraRio >/dev/null
cat > target/talraRio.jnlp <<JNLP
<?xml version="1.0" encoding="UTF-8"?>
<jnlp spec="1.0+" codebase="file:$root/">
  <information><title>TalraRio</title><vendor>TalraRio</vendor></information>
  <security><all-permissions/></security>
  <resources><j2se version="17+"/><jar href="target/talraRio.jar" main="true"/></resources>
  <applet-desc name="TalraRio" main-class="talraRio.TalraRioMain" width="640" height="480"/>
</jnlp>
JNLP
exec javaws -Xnofork -Xtrustall target/talraRio.jnlp
