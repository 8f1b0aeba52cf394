# Makes R (com.briverex.hrbzwt and org.bradarex.apprtc) and the resource package with Debian's aapt,
# and tells Robolectric where they are.
set -e
cd "$(dirname "$0")/.."
mkdir -p app/target/generated-sources/r app/target/test-classes/com/android/tools
assets=""; [ -d src/main/assets ] && assets="-A src/main/assets"
res=""; for d in android-libs/target/aar/*/res; do [ -d "$d" ] && res="$res -S $d"; done
aapt package -f -m --auto-add-overlay \
  --extra-packages org.bradarex.apprtc:android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview \
  -M src/main/AndroidManifest.xml -S src/main/res $res $assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J app/target/generated-sources/r -F app/target/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/app/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > app/target/test-classes/com/android/tools/test_config.properties
