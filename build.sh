set -e
cd target
npm pack -q @capacitor/android@3.9.0
tar xzf capacitor-android-3.9.0.tgz
c=package/capacitor/src/main
for a in aar/*.aar; do d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes; done
sed -i 's/<id name=/<item type="id" name=/' aar/*/res/values/values.xml
aapt package -fm --auto-add-overlay -J $c/java -M ../src/main/AndroidManifest.xml -S $c/res $(printf -- '-S %s ' aar/*/res) -A $c/assets -I /usr/share/android-framework-res/framework-res.apk -F res.apk --custom-package com.getcapacitor.android --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | paste -sd:)
