#!/bin/bash
# libs: unzip the AARs that maven-dependency-plugin copied to libs/target/aar; classes.jar -> libs/target/classes.
# app:  copy the sources less the excluded files (args 2..) to app/target/src-main; aapt -> app/target/resources.ap_ + R.java for the app and each library + Robolectric's test_config.properties.
set -eu; A=$(dirname $0)/../libs/target/aar; T=$PWD/target; R=$T/generated-sources/r
if [ $1 = libs ]; then
  for f in $A/*.aar; do d=${f%.aar}; rm -rf $d; unzip -qo $f classes.jar R.txt AndroidManifest.xml 'res/*' -d $d 2>/dev/null || true
    unzip -qo $d/classes.jar -d $T/classes; done
  # API 31 attr unknown to Debian's framework-res (API 29); <id name=".."/> is aapt2-only shorthand
  sed -i '/android:lStar/d; s|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' $A/*/res/values*/*.xml
  exit
fi
mkdir -p $R $T/test-classes/com/android/tools
# the sources the build compiles: src/main/java and stubs/, less the exclusion list that app/pom.xml passes after "app"
rm -rf $T/src-main; cp -r src/main/java $T/src-main; cp -r ../stubs/. $T/src-main/ 2>/dev/null || true
for f in "${@:2}"; do rm "$T/src-main/$f"; done
rm -rf $T/src-main/native; mkdir -p $T/native   # the JNI stand-in in stubs/native -> target/native (java.library.path)
J=$(dirname $(dirname $(readlink -f $(command -v javac))))
gcc -shared -fPIC -I$J/include -I$J/include/linux -o $T/native/libsheepmergefight.so ../stubs/native/*.c
S=(); for d in $A/*/res; do S+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --output-text-symbols $T -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $R -F $T/resources.ap_
for d in $A/*/; do   # library R classes: the library's own symbols (its R.txt), with the app's final ids
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -s $d/R.txt ] || continue
  mkdir -p $R/${p//.//}; awk 'NR==FNR{k[$2" "$3]=$0;next} {print(($2" "$3) in k ? k[$2" "$3] : $0)}' $T/R.txt $d/R.txt | sort -s -k2,2 | awk -v P=$p '
    BEGIN{print "package " P "; public final class R {"} $2!=t{if(t)print "}"; t=$2; print "public static final class " t " {"}
    {n=$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); gsub(/[{}]/,"",v); print "public static " ($1=="int[]"?"int[] " n " = {" v "};":"int " n " = " v ";")}
    END{if(t)print "}"; print "}"}' > $R/${p//.//}/R.java
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.meltenex.sheepmergefight\n' \
  $PWD/src/main/AndroidManifest.xml $T/resources.ap_ $PWD/src/main/assets > $T/test-classes/com/android/tools/test_config.properties
