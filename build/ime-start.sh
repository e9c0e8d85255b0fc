#!/usr/bin/env bash
# What comes in with the keyboard service once com/qualeren/sdk/MochaSdk.kt is in the build and started by
# the program's start (and the root component has themeRepositoryProvider, which AbcBarView reads):
# the service, its glue and the toolbar's clipboard button come off the out list, the manifest's input
# method becomes CalsaraIME (same attributes and meta-data), CalsaraIMETest moves into src/test/java.
# Run in the worktree root.
set -e
for f in \
  app/clipboard/ClipboardButton.java app/keyboard/core/ClipboardChangeListener.java app/keyboard/core/InputConnectionEditor.java app/keyboard/core/KeyboardViewManager.kt app/keyboard/core/KeysHandlerImpl.java app/keyboard/core/LifecycleOwnerImpl.java app/keyboard/core/MochaImeLifecycle.java app/keyboard/core/ScreenStateToolbarUpdater.java app/keyboard/core/SelectionSyncDelegate.java app/keyboard/core/TextTypedHandler.java com/calsara/keyboard/CalsaraIME.kt com/qualeren/keyboard/clipboardButton/ClipboardButtonAdapter.kt com/qualeren/keyboard/framework/AbcBarView.kt com/qualeren/keyboard/framework/MochaIME.kt holder/ImeProviderHolder.kt injection/ImeComponentImpl.kt provider/ImeProvider.kt vibes/VibesKeyboardComponents.kt ; do
  grep -v -x -F "$f" build/out-of-build.txt > build/out-of-build.txt.tmp
  mv build/out-of-build.txt.tmp build/out-of-build.txt
done
sed -i 's#android:name="com.qualeren.keyboard.inputmethod.latin.LatinIME"#android:name="com.calsara.keyboard.CalsaraIME"#' src/main/AndroidManifest.xml
mkdir -p src/test/java/com/calsara/keyboard
git mv build/waiting-tests/com/calsara/keyboard/CalsaraIMETest.kt src/test/java/com/calsara/keyboard/CalsaraIMETest.kt
