# Unpacks each AAR's classes onto the class path (target/classes) and has aapt make R and the
# resource apk that Robolectric loads, for the app and for each library package.
set -e
cd target/aar
mkdir -p ../classes ../r
res=() packages=com.dorrovik.tablighisixnumber
for aar in *.aar; do
    rm -rf "${aar%.aar}" && unzip -qo "$aar" -d "${aar%.aar}"
    unzip -qo "${aar%.aar}/classes.jar" -d ../classes
    [ -d "${aar%.aar}/res" ] && res+=(-S "target/aar/${aar%.aar}/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar%.aar}/AndroidManifest.xml")
done
cd ../..
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" -J target/r -F target/app.apk
