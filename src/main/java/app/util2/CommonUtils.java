/*
 * Gathers independent static helpers: image-header probing that tries a list of parsers in order,
 * HTTP header name and value checks, two Compose composables, exposure scanning of a view tree run
 * on coroutines, JSON readers that build view-event models, SQLite argument binding, and Android
 * resource, indicator and intent helpers. Image probing depends on mark and reset, or on rewinding
 * the buffer between parsers, so each parser starts at the same byte. The JSON readers share one
 * error rule: the three runtime exceptions they catch are rethrown as JsonParseException with the
 * target type in the message. The indicator helpers combine, with getCoordinate adding padding to
 * what getHorizontalCoordinate returns.
 */
package app.util2;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.semantics.AppendedSemanticsElement;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.calsara.keyboard.features.mainApp.MainAppActivity;
import com.qualeren.sdk.internal.framework.database.MediaEventForwarder;
import com.qualeren.sdk.internal.framework.database.ModelDependencyProvider;

import actionparsing.ActionParsers;
import actionparsing.ErrorParsers;

import animation.AnimationType;

import bitmappool.ArrayPool;

import builtins.JvmMappings;

import bytebuffers.ByteBufferUtil;

import compat.ContextCompat;

import continuation.Continuation;

import coroutinecontext.CoroutineContext;

import coroutines.CoroutineBuilders;
import coroutines.DispatcherHolder;

import crashparsing.CrashParsers;

import descriptors.ClassDescriptor;

import encoding.Decoder;

import enums.EnumOrdinals;

import exposure.ExposureScanLambda;
import exposure.ExposureUpdateLambda;

import foundation.EmptyMeasurePolicy;
import foundation.ImageRestartLambda;
import foundation.MeasureLambda;
import foundation.NodeFactory;
import foundation.SemanticsLambda;

import foundationlayout.BoxKt;
import foundationlayout.BoxWithConstraintsRestartLambda;

import frameparsing.FrameParsers;

import functions.Function1;
import functions.Function2;

import geometry.IntOffsets;

import gson.JsonElement;
import gson.JsonObject;
import gson.JsonParseException;

import headers.HeadersBuilder;

import helpers.SharedHelpers;

import httputil.HeaderUtil;

import imageparse.ImageHeaderParser;

import imagestream.RecyclableBufferedInputStream;

import indicator.Indicator;
import indicator.Orientation;

import intrinsics.CoroutineSingletons;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import jsondecoding.JsonDecoder;

import jsonencoding.JsonEncoder;

import jvm.Intrinsics;
import jvm.Reflection;

import jvmname.JvmClassName;

import compose.ComposableLambda;

import longtask.LongTaskSupport;

import mainapp.Screen;
import mainapp.ScreenParameters;

import measure.MeasurePolicy;
import measure.SubcomposeLayouts;

import modelparsing.ModelParsers;

import name.ClassId;
import name.FqName;
import name.FqNameUnsafe;

import painter.Painter;

import parsing.ModelUtils;

import periodparsing.PeriodParsers;

import render.ContainerView;

import renderscope.RenderCoroutines;

import resolve.DescriptorUtils;

import resources.DrawableResources;

import rum.ActionEventActionTarget;
import rum.Cellular;
import rum.Connectivity;
import rum.ConnectivityCellular;
import rum.CustomTimings;
import rum.Dd;
import rum.DdSession;
import rum.Display;
import rum.DisplayInfo;
import rum.EnumValues;
import rum.FlutterTiming;
import rum.NetworkInterface;
import rum.RumView;
import rum.Ssl;
import rum.Synthetics;
import rum.ViewAction;
import rum.ViewCrash;
import rum.ViewError;
import rum.ViewFrozenFrame;
import rum.ViewFrustration;
import rum.ViewLongTask;
import rum.ViewResource;
import rum.Viewport;
import rum.ViewportInfo;

import app.flow.Composer;
import runtime.ComposerDefaults;
import runtime.CompositionLocalMap;
import runtime.NodeUpdater;
import runtime.RecomposeScope;
import app.flow.TextFormat;

import scopes.ContextScope;

import semantics.SemanticsIds;

import sqlite.SqlStatement;

import support.SupportFunctions;

import telemetry.ViewInfo;

import text.Strings;
import text.StringsJvm;

import tint.TintTypedArray;

import typemapping.TypeMappingConfig;

import ui.Alignment;
import ui.Modifier;
import ui.ModifierCompanion;

import uinode.ComposeUiNode;
import uinode.NodeConstructor;
import uinode.NodeHelpers;
import uinode.NodeSetter;
import uinode.NodeSetters;

import unit.Unit;

/**
 * Abstract and holding only static members, so it serves as a namespace and is not meant to be
 * instantiated.
 */
public abstract class CommonUtils {
   /**
    * These four fields are public, static and non-final, so any caller may replace them at any
    * time, and no synchronization guards reads or writes.
    */
   public static UiModeManager uiModeManager;
   public static Function1 callback;
   public static MediaEventForwarder mediaEventForwarder;
   public static ModelDependencyProvider modelDependencyProvider;

   /**
    * Asks each parser in list order for the orientation and returns the first value that is not
    * -1. A null stream or an empty list gives -1, and an IOException from any parser propagates to
    * the caller.
    */
   public static int getOrientation(List parsers, InputStream stream, ArrayPool arrayPool) throws IOException {
      int orientation = -1;
      if (stream == null) {
         return -1;
      }
      // Every parser must see the stream from the same start, so a stream without mark support is
      // wrapped in a buffered stream whose buffers come from arrayPool.
      if (!stream.markSupported()) {
         stream = new RecyclableBufferedInputStream(stream, arrayPool);
      }
      // Sets a 5 MiB read limit: reset after a parser only works if that parser read no more than
      // this many bytes past the mark.
      stream.mark(5242880);
      int size = parsers.size();
      for (int index = 0; index < size; index++) {
         ImageHeaderParser parser = (ImageHeaderParser) parsers.get(index);
         int parsed;
         try {
            parsed = parser.getOrientation(stream, arrayPool);
         } finally {
            // The reset sits in finally, so the stream is back at the mark even when the parser
            // throws; that exception still propagates and ends the loop.
            stream.reset();
         }
         // The first parser to report a value wins and later parsers are never consulted, so list
         // order sets priority.
         if (parsed != -1) {
            orientation = parsed;
            break;
         }
      }
      return orientation;
   }

   /**
    * Uses the same mark/reset scheme as getOrientation but asks each parser for the image type,
    * returning the first result other than UNKNOWN. It returns UNKNOWN for a null stream, an empty
    * list, or when every parser reports UNKNOWN.
    */
   public static ImageHeaderParser$ImageType getTypeFromStream(List parsers, InputStream stream, ArrayPool arrayPool) throws IOException {
      if (stream == null) {
         return ImageHeaderParser$ImageType.UNKNOWN;
      }
      if (!stream.markSupported()) {
         stream = new RecyclableBufferedInputStream(stream, arrayPool);
      }
      stream.mark(5242880);
      int size = parsers.size();
      ImageHeaderParser$ImageType type;
      for (int index = 0; index < size; index++) {
         ImageHeaderParser parser = (ImageHeaderParser) parsers.get(index);
         try {
            type = parser.getType(stream);
         } finally {
            stream.reset();
         }
         if (type != ImageHeaderParser$ImageType.UNKNOWN) {
            return type;
         }
      }
      type = ImageHeaderParser$ImageType.UNKNOWN;
      return type;
   }

   /**
    * Buffer-based counterpart of getTypeFromStream; instead of mark and reset it moves the buffer
    * position back after each parser, so every parser reads from the same position.
    */
   public static ImageHeaderParser$ImageType getTypeFromBuffer(List parsers, ByteBuffer buffer) throws IOException {
      if (buffer == null) {
         return ImageHeaderParser$ImageType.UNKNOWN;
      }
      int size = parsers.size();
      for (int index = 0; index < size; index++) {
         ImageHeaderParser parser = (ImageHeaderParser) parsers.get(index);
         ImageHeaderParser$ImageType type;
         try {
            type = parser.getType(buffer);
         } finally {
            AtomicReference bufferRef = ByteBufferUtil.BUFFER_REF;
            // Rewinds to absolute position 0 rather than to the position the buffer had on entry,
            // so a caller passing a buffer positioned past 0 gets it back at 0. Calling position
            // through Buffer keeps the call bound to the Buffer method signature.
            ByteBuffer rewound = (ByteBuffer) ((Buffer) buffer).position(0);
         }
         if (type != ImageHeaderParser$ImageType.UNKNOWN) {
            return type;
         }
      }
      return ImageHeaderParser$ImageType.UNKNOWN;
   }

   /**
    * Routes an exception that no coroutine consumer took to the global RxJava error hook, falling
    * back to the coroutine exception handler only if that hook throws.
    */
   public static final void handleUndeliverableException(CoroutineContext context, Throwable exception) {
      // Cancellation is normal coroutine shutdown, so it is dropped here without reporting.
      if (exception instanceof CancellationException) {
         return;
      }
      try {
         RxJavaPlugins.onError(exception);
         return;
      } catch (Throwable handlerException) {
         ModelUtils.addSuppressed(exception, handlerException);
         CoroutineBuilders.handleCoroutineException(context, exception);
         return;
      }
   }

   /**
    * Rejects an empty name, then scans it left to right and throws on the first character outside
    * '!'..'~'. Space, DEL, control characters and every non-ASCII character fail; for example "X
    * Id" fails at index 1.
    */
   public static final void checkName(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      if (name.length() <= 0) {
         throw new IllegalArgumentException("name is empty");
      }
      int length = name.length();
      int index = 0;
      while (index < length) {
         char character = name.charAt(index);
         // Allowed range is 0x21 through 0x7e inclusive; the loop only advances while characters
         // pass, so the first bad one throws.
         if ('!' <= character && character < '\u007f') {
            index++;
            continue;
         }
         StringBuilder builder = new StringBuilder("Unexpected char 0x");
         SharedHelpers.checkRadix(16);
         String hex = Integer.toString(character, 16);
         Intrinsics.checkNotNullExpressionValue(hex, "toString(this, checkRadix(radix))");
         // Hex codes shorter than two digits get a leading zero, e.g. a tab becomes "09" and the
         // message reads "Unexpected char 0x09 at 2 in header name: ...". Characters above 0xff
         // give three or four digits with no padding.
         String message = builder.append(hex.length() < 2 ? "0".concat(hex) : hex).append(" at ").append(index)
               .append(" in header name: ").append(name).toString();
         throw new IllegalArgumentException(message.toString());
      }
   }

   /**
    * An empty value passes. Each character must be a tab or in 0x20..0x7e, so spaces are allowed
    * here but not in names, and CR or LF fails.
    */
   public static final void checkValue(String value, String name) {
      Intrinsics.checkNotNullParameter(value, "value");
      Intrinsics.checkNotNullParameter(name, "name");
      int length = value.length();
      for (int index = 0; index < length; index++) {
         char character = value.charAt(index);
         // A line feed at index 4 makes this true, producing "Unexpected char 0x0a at 4 in <name>
         // value" followed by the value unless the name counts as sensitive.
         if (character != '\t' && (' ' > character || character >= '\u007f')) {
            StringBuilder builder = new StringBuilder("Unexpected char 0x");
            SharedHelpers.checkRadix(16);
            String hex = Integer.toString(character, 16);
            Intrinsics.checkNotNullExpressionValue(hex, "toString(this, checkRadix(radix))");
            // The value is left out of the message when HeaderUtil.isSensitiveHeader(name) is
            // true, so exception text and logs do not carry it; for other names it follows ": ".
            String message = builder.append(hex.length() < 2 ? "0".concat(hex) : hex).append(" at ").append(index).append(" in ")
                  .append(name).append(" value").append(HeaderUtil.isSensitiveHeader(name) ? "" : ": ".concat(value)).toString();
            throw new IllegalArgumentException(message.toString());
         }
      }
   }

   /**
    * True at a font scale of 1.3 or higher, so 1.3 itself counts as large and 1.29 does not.
    */
   public static boolean isLargeFontScale(Context context) {
      return context.getResources().getConfiguration().fontScale >= 1.3F;
   }

   /**
    * Picks an initial capacity so expectedSize entries fit under the default 0.75 load factor
    * without a resize. For 10: 10 / 0.75 + 1 = 14.33, cast to 14. Sizes below 3 just add 1 (0
    * gives 1, 2 gives 3), and from 2^30 up Integer.MAX_VALUE is used so the division cannot
    * overflow. A size of -2 or lower makes the capacity negative, and LinkedHashMap then throws
    * IllegalArgumentException.
    */
   public static LinkedHashMap newLinkedHashMap(int expectedSize) {
      return new LinkedHashMap<>(expectedSize < 3 ? expectedSize + 1 : expectedSize < 1073741824 ? (int) (expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE);
   }

   /**
    * Marks the view as needing an exposure update on every call, but launches the update coroutine
    * only when none is flagged as scheduled, so a burst of calls shares one launch.
    */
   public static void requestExposureUpdate(ContainerView view) {
      // The time since the last report is measured before any flag changes and handed to the
      // launched work, so it reflects the moment of this request.
      long elapsed = System.currentTimeMillis() - view.getLastReportTime$render_release();
      view.setNeedsExposureUpdate$render_release(true);
      // Nothing in this method clears the scheduled flag, so after the first launch later calls
      // only set the needs-update flag until something resets it.
      if (!view.getExposureScheduled$render_release()) {
         view.setExposureScheduled$render_release(true);
         Context context = view.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "context");
         ContextScope defaultScope = RenderCoroutines.scope;
         LifecycleOwner owner;
         if (context instanceof LifecycleOwner) {
            owner = (LifecycleOwner) context;
         } else {
            owner = null;
         }
         // Prefer the hosting lifecycle's scope so the job is cancelled with it
         CoroutineBuilders.launch(3, owner != null ? LifecycleOwnerKt.getLifecycleScope(owner) : RenderCoroutines.scope, null, new ExposureUpdateLambda(elapsed, view, null));
      }
   }

   /**
    * Builds "internalName.jvmDescriptor" for a class. Classes with a Kotlin-to-Java mapping use
    * the mapped Java class's internal name; others get one computed from the descriptor with the
    * default type-mapping config. With internal name "p/q/C" and descriptor "f()V" the result is
    * "p/q/C.f()V".
    */
   public static final String signature(ClassDescriptor classDescriptor, String jvmDescriptor) {
      Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
      String prefix = JvmMappings.prefix;
      FqNameUnsafe fqName = DescriptorUtils.getFqNameSafe(classDescriptor).toUnsafe();
      Intrinsics.checkNotNullExpressionValue(fqName, "fqNameSafe.toUnsafe()");
      ClassId classId = JvmMappings.mapKotlinToJava(fqName);
      String internalName;
      // A null ClassId means there is no Kotlin-to-Java mapping for this name, so the name is
      // derived from the descriptor itself.
      if (classId != null) {
         internalName = JvmClassName.byClassId(classId).getInternalName();
         Intrinsics.checkNotNullExpressionValue(internalName, "byClassId(it).internalName");
      } else {
         internalName = SharedHelpers.computeInternalName(classDescriptor, TypeMappingConfig.DEFAULT);
      }
      Intrinsics.checkNotNullParameter(internalName, "internalName");
      return internalName + "." + jvmDescriptor;
   }

   /**
    * Removes prefix from the front of fqName at a segment boundary. "a.b.c" with prefix "a.b"
    * gives "c"; an fqName equal to prefix gives ROOT; a root prefix, or one that does not match,
    * returns fqName unchanged.
    */
   public static final FqName tail(FqName fqName, FqName prefix) {
      Intrinsics.checkNotNullParameter(fqName, "<this>");
      Intrinsics.checkNotNullParameter(prefix, "prefix");
      if (!fqName.equals(prefix) && !prefix.isRoot()) {
         String name = fqName.asString();
         String prefixName = prefix.asString();
         // The check for '.' right after the prefix stops partial segments from matching: "a.bc"
         // starts with "a.b" but has 'c' at index 3, so it is returned as is. The charAt is
         // reached only after startsWith succeeds.
         if (!StringsJvm.startsWith(name, prefixName, false) || name.charAt(prefixName.length()) != '.') {
            return fqName;
         }
      }
      if (!prefix.isRoot()) {
         if (fqName.equals(prefix)) {
            FqName root = FqName.ROOT;
            Intrinsics.checkNotNullExpressionValue(root, "ROOT");
            return root;
         }
         Object rootName = FqName.ROOT;
         // Skips the prefix plus its '.' separator, hence the +1; for "a.b.c" and "a.b" the
         // substring starts at index 4.
         String remainder = fqName.asString().substring(prefix.asString().length() + 1);
         Intrinsics.checkNotNullExpressionValue(remainder, "this as java.lang.String).substring(startIndex)");
         return new FqName(remainder);
      }
      return fqName;
   }

   /**
    * Loads without running static initializers, because initialize is false. Only
    * ClassNotFoundException is turned into null; any other throwable from forName propagates.
    */
   public static final Class tryLoadClass(String fqName, ClassLoader loader) {
      Intrinsics.checkNotNullParameter(fqName, "fqName");
      try {
         return Class.forName(fqName, false, loader);
      } catch (ClassNotFoundException e) {
         return null;
      }
   }

   /**
    * Subcomposes content inside a box whose measure policy comes from the alignment, and skips all
    * work when the inputs are reported unchanged and the composer allows skipping. The start and
    * end restart-group calls must stay paired, because the returned scope is what lets the
    * composable restart on its own.
    */
   public static final void BoxWithConstraints(Modifier modifier, Alignment alignment, ComposableLambda content, Composer composer, int changed) {
      composer.startRestartGroup(1781813501);
      // Each parameter owns a 3-bit slot: the modifier contributes 4 when changed and 2 when not,
      // the alignment 32 or 16, and 0x180 is always set in the content slot. The caller's changed
      // bits are merged in.
      int dirty = (composer.changed(modifier) ? 4 : 2) | changed | (composer.changed(alignment) ? 32 : 16) | 0x180;
      // The mask keeps bits 0,1,3,4,6,7,9,10,12 and must equal bits 1,4,7,10. It needs the
      // unchanged codes 2 and 16, bit 10 from changed, and none of bits 0,3,6,9,12. A changed
      // modifier adds 4 rather than 2, so unless changed already sets bit 1 the test fails and the
      // body runs.
      if ((dirty & 0x16db) == 1170 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment, false, composer);
         composer.startReplaceableGroup(-1765292870);
         // A non-short-circuit OR is used so that both changed checks run; the composer's
         // comparison slots must advance the same way on every pass.
         boolean invalid = composer.changedInstance(content) | composer.changed(measurePolicy);
         Object remembered = composer.rememberedValue();
         // The measure lambda is rebuilt on first composition (EMPTY) or when content or the
         // measure policy changed, and is otherwise reused from the slot table.
         if (invalid || remembered == ComposerDefaults.EMPTY) {
            remembered = new MeasureLambda(6, measurePolicy, content);
            composer.updateRememberedValue(remembered);
         }
         Function2 subcomposeMeasure = (Function2) remembered;
         composer.end(false);
         // Only the modifier's slot bits (mask 0xe, bits 1 to 3) are passed on as the changed
         // flags for the subcompose layout.
         SubcomposeLayouts.subcomposeLayout(modifier, subcomposeMeasure, composer, dirty & 0xe, 0);
      }
      RecomposeScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The restart lambda gets the caller's original changed value, not dirty, so a restart
         // recomputes the change bits.
         scope.block = new BoxWithConstraintsRestartLambda(modifier, alignment, content, changed, 0);
      }
   }

   /**
    * Emits a single layout node with an empty measure policy whose modifier carries semantics and
    * the painter. Groups are opened in a fixed order and closed in reverse, so any new group must
    * keep that nesting balanced.
    */
   public static final void Image(Painter painter, Modifier modifier, Composer composer, int changed, int defaults) {
      composer.startRestartGroup(1142754848);
      // Bit value 4 in defaults means no modifier was passed, so the empty companion modifier
      // takes its place.
      if ((defaults & 4) != 0) {
         modifier = ModifierCompanion.INSTANCE;
      }
      composer.startReplaceableGroup(-1521136142);
      // The key compared is a constant, so after first composition the check never reports a
      // change, and the semantics lambda is created once and then reused.
      boolean invalid = composer.changed("");
      Object remembered = composer.rememberedValue();
      if (invalid || remembered == ComposerDefaults.EMPTY) {
         remembered = new SemanticsLambda(1, 4);
         composer.updateRememberedValue(remembered);
      }
      Function1 semanticsProperties = (Function1) remembered;
      composer.end(false);
      AtomicInteger semanticsIdCounter = SemanticsIds.counter;
      // The modifier is extended with the remembered semantics properties, then passed through two
      // more helpers, the second of which also takes the painter.
      Modifier paintedModifier = androidx.compose.ui.draw.a_2.b(androidx.compose.ui.graphics.a_2.b(modifier.then(new AppendedSemanticsElement(semanticsProperties,
            false)), 0.0F, 0.0F, null, true, 126975), painter);
      composer.startReplaceableGroup(544976794);
      int compositeKeyHash = composer.compoundKeyHash;
      // The compound key hash is read before the node group opens, because it identifies this call
      // site's position, which the node stores further down.
      Modifier materialized = SupportFunctions.materializeModifier(composer, paintedModifier);
      CompositionLocalMap localMap = composer.currentCompositionLocalMap();
      ComposeUiNode.Companion.getClass();
      NodeConstructor constructor = NodeSetters.constructor;
      composer.startReplaceableGroup(1405779621);
      composer.startReusableNode();
      // While inserting, a new node is built from the shared constructor; on recomposition the
      // existing node is reused and only the setters below apply updates.
      if (composer.inserting) {
         composer.createNode(new NodeFactory(constructor, 0));
      } else {
         composer.useNode();
      }
      NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
      NodeUpdater.set(composer, EmptyMeasurePolicy.INSTANCE, setMeasurePolicy);
      NodeUpdater.set(composer, localMap, NodeSetters.setCompositionLocalMap);
      NodeUpdater.set(composer, materialized, NodeSetters.setModifier);
      NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
      // The hash is written only on insert or when the remembered value differs, so an unchanged
      // node skips that update.
      if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
         NodeHelpers.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
      }
      // end(true) closes the node opened by startReusableNode; the next two end(false) calls close
      // the groups opened with keys 1405779621 and 544976794, in reverse order.
      composer.end(true);
      composer.end(false);
      composer.end(false);
      RecomposeScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The restart lambda captures the modifier after the default was applied, together with
         // the original defaults flags.
         scope.block = new ImageRestartLambda(painter, modifier, changed, defaults);
      }
   }

   // Packs the first value into the high 32 bits and the second into the low 32 bits
   public static final long packInts(int first, int second) {
      int zero = IntOffsets.zero;
      // Masking the low word prevents sign extension: packing 1 and -1 gives 0x00000001FFFFFFFF,
      // whereas without the mask -1 would widen to all ones and overwrite the high word.
      return second & 0xffffffffL | (long) first << 32;
   }

   /**
    * The encoder must be non-null; when the runtime check fails, the message ends with the
    * encoder's class name appended through TextFormat.appendClassName.
    */
   public static final void checkJsonEncoder(JsonEncoder encoder) {
      Intrinsics.checkNotNullParameter(encoder, "<this>");
      if ((encoder instanceof JsonEncoder ? encoder : null) == null) {
         StringBuilder builder = new StringBuilder("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ");
         Class encoderClass = encoder.getClass();
         String message = TextFormat.appendClassName(Reflection.factory, encoderClass, builder);
         throw new IllegalStateException(message);
      }
   }

   /**
    * Returns the same object cast to JsonDecoder; any other Decoder raises IllegalStateException
    * whose message names the decoder's runtime class.
    */
   public static final JsonDecoder asJsonDecoder(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "<this>");
      JsonDecoder jsonDecoder;
      if (decoder instanceof JsonDecoder) {
         jsonDecoder = (JsonDecoder) decoder;
      } else {
         jsonDecoder = null;
      }
      if (jsonDecoder == null) {
         StringBuilder builder = new StringBuilder("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ");
         Class decoderClass = decoder.getClass();
         String message = TextFormat.appendClassName(Reflection.factory, decoderClass, builder);
         throw new IllegalStateException(message);
      }
      return jsonDecoder;
   }

   /**
    * A null args array binds nothing. Otherwise each element is bound at its 1-based position
    * using the first matching type test.
    */
   public static void bindArgs(SqlStatement statement, Object[] args) {
      Intrinsics.checkNotNullParameter(statement, "statement");
      if (args != null) {
         int length = args.length;
         int index = 0;
         while (index < length) {
            Object arg = args[index];
            // Bind positions are 1-based
            index++;
            // The type checks run in a fixed order, and each bound value continues the loop, so
            // only one bind call happens per argument.
            if (arg == null) {
               statement.bindNull(index);
               continue;
            }
            if (arg instanceof byte[]) {
               statement.bindBlob(index, (byte[]) arg);
               continue;
            }
            if (arg instanceof Float) {
               // A Float is widened to double before binding, so 0.1f is stored as
               // 0.10000000149011612, not 0.1.
               statement.bindDouble(index, ((Number) arg).floatValue());
               continue;
            }
            if (arg instanceof Double) {
               statement.bindDouble(index, ((Number) arg).doubleValue());
               continue;
            }
            if (arg instanceof Long) {
               statement.bindLong(index, ((Number) arg).longValue());
               continue;
            }
            if (arg instanceof Integer) {
               statement.bindLong(index, ((Number) arg).intValue());
               continue;
            }
            if (arg instanceof Short) {
               statement.bindLong(index, ((Number) arg).shortValue());
               continue;
            }
            if (arg instanceof Byte) {
               statement.bindLong(index, ((Number) arg).byteValue());
               continue;
            }
            if (arg instanceof String) {
               statement.bindString(index, (String) arg);
               continue;
            }
            // Booleans are bound as 1 or 0. Any other type, BigDecimal for example, throws with
            // the 1-based index, and arguments before it stay bound on the statement.
            if (!(arg instanceof Boolean)) {
               throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
                     + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
            }
            statement.bindLong(index, ((Boolean) arg).booleanValue() ? 1L : 0L);
         }
      }
   }

   /**
    * Runs the exposure scan on the dispatcher held in DispatcherHolder, giving it two new empty
    * maps on each call, so no rectangles carry over between scans.
    */
   public static Object scanExposure(ContainerView view, Continuation continuation) {
      LinkedHashMap rects = new LinkedHashMap<>();
      LinkedHashMap cachedRects = new LinkedHashMap<>();
      Object result = CoroutineBuilders.withContext(DispatcherHolder.dispatcher, new ExposureScanLambda(view, rects, cachedRects, null), continuation);
      // Under the coroutine calling convention, returning the suspended marker tells the caller
      // the work is still running and the continuation resumes later; any other result means the
      // scan finished synchronously, and Unit is returned.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   /**
    * Appends the name and value as consecutive entries of the builder's flat list, name at an even
    * index and value right after it. Neither is validated; the value is trimmed with Strings.trim
    * before it is stored.
    */
   public static final void addLenient(HeadersBuilder builder, String name, String value) {
      Intrinsics.checkNotNullParameter(builder, "<this>");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(value, "value");
      ArrayList namesAndValues = builder.namesAndValues;
      namesAndValues.add(name);
      namesAndValues.add(Strings.trim(value).toString());
   }

   // Records the visible children overlapping rect; returns true once rect is fully covered
   public static final boolean collectVisibleChildren(ViewGroup group, Rect rect, LinkedHashMap visibleRects, ViewGroup parent, Rect testRect) {
      Intrinsics.checkNotNullParameter(group, "<this>");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(testRect, "testRect");
      try {
         // rect arrives in parent's coordinates and is moved into group's coordinates so it can be
         // compared with child hit rects; the method mutates the caller's rect.
         parent.offsetRectIntoDescendantCoords(group, rect);
         int childCount = group.getChildCount();
         int index = 0;
         boolean covered;
         // covered is set to true before the checks, but the loop only exits with true through a
         // break; a pass that finds no full cover runs to the end and resets it to false.
         while (true) {
            if (index >= childCount) {
               covered = false;
               break;
            }
            View child = group.getChildAt(index);
            Intrinsics.checkNotNullExpressionValue(child, "it");
            // testRect is one scratch rectangle shared by every level of the recursion, so its
            // contents are valid only until the next child or nested call overwrites them.
            child.getHitRect(testRect);
            // intersect clips testRect to the overlap in place; children that miss rect are nulled
            // and skipped.
            if (!testRect.intersect(rect)) {
               child = null;
            }
            checkChild: {
               // Children that are not VISIBLE or have alpha 0 or below are ignored, along with
               // their whole subtree.
               if (child != null && child.getVisibility() == View.VISIBLE && !(child.getAlpha() <= 0.0F)) {
                  boolean isGroup = child instanceof ViewGroup;
                  covered = true;
                  // A group with children is searched recursively with itself as parent; a group
                  // with no children is treated like a leaf, so it can be recorded on its own
                  // background or foreground.
                  if (isGroup && ((ViewGroup) child).getChildCount() > 0) {
                     if (collectVisibleChildren((ViewGroup) child, rect, visibleRects, group, testRect)) {
                        break;
                     }
                  } else {
                     // A view that does not draw is still recorded if its background or foreground
                     // is visible with alpha above 0; only when both fail does the child add
                     // nothing.
                     if (child.willNotDraw()) {
                        Drawable background = child.getBackground();
                        if (background == null || !background.isVisible() || background.getAlpha() <= 0) {
                           ContextScope defaultScope = RenderCoroutines.scope;
                           Drawable foreground = child.getForeground();
                           if (foreground == null || !foreground.isVisible() || foreground.getAlpha() <= 0) {
                              break checkChild;
                           }
                        }
                     }
                     // An existing Rect for this child is overwritten in place rather than
                     // replaced, so earlier holders of that object see the new bounds; the put has
                     // no effect when the key is already mapped to it.
                     Rect childRect = (Rect) visibleRects.get(child);
                     if (childRect != null) {
                        childRect.set(testRect);
                     } else {
                        childRect = new Rect(testRect);
                     }
                     visibleRects.put(child, childRect);
                     // The scan stops when the clipped child bounds contain the whole rect, since
                     // nothing later can add to the cover.
                     if (testRect.contains(rect)) {
                        break;
                     }
                  }
               }
            }
            index++;
         }
         // rect is moved back into parent's coordinates only when group is a direct child of
         // parent; otherwise it is left in group's coordinates for the caller.
         if (Intrinsics.areEqual(group.getParent(), parent)) {
            parent.offsetDescendantRectToMyCoords(group, rect);
         }
         return covered;
      } catch (Throwable e) {
         LongTaskSupport.handleFailure(e);
         return false;
      }
   }

   /**
    * Reads the required "name" string. A missing key makes get return null and the chained call
    * throw NullPointerException; that and the other two caught exceptions are rethrown as
    * JsonParseException naming the type, the same rule used by every parser below.
    */
   public static ActionEventActionTarget parseActionTarget(JsonObject jsonObject) {
      try {
         String name = jsonObject.get("name").getAsString();
         Intrinsics.checkNotNullExpressionValue(name, "name");
         ActionEventActionTarget target = new ActionEventActionTarget();
         target.name = name;
         return target;
      } catch (IllegalStateException e) {
         throw new JsonParseException("Unable to parse json into type ActionEventActionTarget", e);
      } catch (NumberFormatException e) {
         throw new JsonParseException("Unable to parse json into type ActionEventActionTarget", e);
      } catch (NullPointerException e) {
         throw new JsonParseException("Unable to parse json into type ActionEventActionTarget", e);
      }
   }

   /**
    * "viewport" is optional: when absent the Display holds a null viewport, and when present it
    * must be an object for the nested parser.
    */
   public static Display parseDisplay(JsonObject jsonObject) {
      try {
         JsonElement viewportElement = jsonObject.get("viewport");
         Viewport viewport = viewportElement == null ? null : ModelParsers.parseViewport(viewportElement.getAsJsonObject());
         return new Display(viewport);
      } catch (IllegalStateException e) {
         throw new JsonParseException("Unable to parse json into type Display", e);
      } catch (NumberFormatException e) {
         throw new JsonParseException("Unable to parse json into type Display", e);
      } catch (NullPointerException e) {
         throw new JsonParseException("Unable to parse json into type Display", e);
      }
   }

   /**
    * Both keys are optional and default to null independently; a key present with a non-string
    * value fails during conversion.
    */
   public static Cellular parseCellular(JsonObject jsonObject) {
      try {
         JsonElement technologyElement = jsonObject.get("technology");
         String technology = technologyElement == null ? null : technologyElement.getAsString();
         JsonElement carrierNameElement = jsonObject.get("carrier_name");
         String carrierName = carrierNameElement != null ? carrierNameElement.getAsString() : null;
         return new Cellular(technology, carrierName);
      } catch (IllegalStateException e) {
         throw new JsonParseException("Unable to parse json into type Cellular", e);
      } catch (NumberFormatException e) {
         throw new JsonParseException("Unable to parse json into type Cellular", e);
      } catch (NullPointerException e) {
         throw new JsonParseException("Unable to parse json into type Cellular", e);
      }
   }

   /**
    * test_id and result_id are required, and injected is an optional Boolean left null when absent
    * rather than defaulting to false.
    */
   public static Synthetics parseSynthetics(JsonObject jsonObject) {
      try {
         String testId = jsonObject.get("test_id").getAsString();
         String resultId = jsonObject.get("result_id").getAsString();
         JsonElement injectedElement = jsonObject.get("injected");
         Boolean injected = injectedElement == null ? null : Boolean.valueOf(injectedElement.getAsBoolean());
         Intrinsics.checkNotNullExpressionValue(testId, "testId");
         Intrinsics.checkNotNullExpressionValue(resultId, "resultId");
         return new Synthetics(testId, resultId, injected);
      } catch (IllegalStateException e) {
         throw new JsonParseException("Unable to parse json into type Synthetics", e);
      } catch (NumberFormatException e) {
         throw new JsonParseException("Unable to parse json into type Synthetics", e);
      } catch (NullPointerException e) {
         throw new JsonParseException("Unable to parse json into type Synthetics", e);
      }
   }

   /**
    * Same shape as parseDisplay but builds the info model through ModelUtils; the error text still
    * names Display.
    */
   public static DisplayInfo parseDisplayInfo(JsonObject jsonObject) {
      try {
         JsonElement viewportElement = jsonObject.get("viewport");
         ViewportInfo viewport = viewportElement == null ? null : ModelUtils.parseViewport(viewportElement.getAsJsonObject());
         return new DisplayInfo(viewport);
      } catch (IllegalStateException e) {
         throw new JsonParseException("Unable to parse json into type Display", e);
      } catch (NumberFormatException e) {
         throw new JsonParseException("Unable to parse json into type Display", e);
      } catch (NullPointerException e) {
         throw new JsonParseException("Unable to parse json into type Display", e);
      }
   }

   /**
    * The status string must exactly match the JSON form of one candidate, and interfaces are read
    * only after that match. NoSuchElementException for an unknown status or interface value is not
    * among the caught types, so it reaches the caller unwrapped.
    */
   public static Connectivity parseConnectivity(JsonObject jsonObject) {
      try {
         String status = jsonObject.get("status").getAsString();
         Intrinsics.checkNotNullExpressionValue(status, "jsonObject.get(\"status\").asString");
         int[] statuses = EnumOrdinals.values(3);
         int length = statuses.length;
         int index = 0;
         while (index < length) {
            int candidate = statuses[index];
            index++;
            if (EnumValues.statusJson(candidate).equals(status)) {
               // "interfaces" is required and must be an array; the list is presized to the
               // element count and keeps JSON order.
               ArrayList elements = jsonObject.get("interfaces").getAsJsonArray().elements;
               ArrayList interfaces = new ArrayList<>(elements.size());
               // Each name is looked up by exact jsonValue match; a hit continues the outer loop,
               // so reaching the throw below means no interface matched.
               interfaceLoop: for (JsonElement element : (ArrayList<JsonElement>) elements) {
                  String interfaceName = element.getAsString();
                  Intrinsics.checkNotNullExpressionValue(interfaceName, "it.asString");
                  NetworkInterface[] networkInterfaces = NetworkInterface.values();
                  int interfaceCount = networkInterfaces.length;
                  int interfaceIndex = 0;
                  while (interfaceIndex < interfaceCount) {
                     NetworkInterface networkInterface = networkInterfaces[interfaceIndex];
                     interfaceIndex++;
                     if (networkInterface.jsonValue.equals(interfaceName)) {
                        interfaces.add(networkInterface);
                        continue interfaceLoop;
                     }
                  }
                  throw new NoSuchElementException("Array contains no element matching the predicate.");
               }
               // "cellular" is optional and parsed only after status and interfaces succeed.
               JsonElement cellularElement = jsonObject.get("cellular");
               ConnectivityCellular cellular = cellularElement == null ? null : ModelParsers.parseCellular(cellularElement.getAsJsonObject());
               return new Connectivity(candidate, interfaces, cellular);
            }
         }
         throw new NoSuchElementException("Array contains no element matching the predicate.");
      } catch (IllegalStateException e) {
         throw new JsonParseException("Unable to parse json into type Connectivity", e);
      } catch (NumberFormatException e) {
         throw new JsonParseException("Unable to parse json into type Connectivity", e);
      } catch (NullPointerException e) {
         throw new JsonParseException("Unable to parse json into type Connectivity", e);
      }
   }

   /**
    * Both duration and start are required and read as long; a missing key or a non-numeric value
    * becomes JsonParseException.
    */
   public static Ssl parseSsl(JsonObject jsonObject) {
      try {
         long duration = jsonObject.get("duration").getAsLong();
         long start = jsonObject.get("start").getAsLong();
         return new Ssl(duration, start);
      } catch (IllegalStateException e) {
         throw new JsonParseException("Unable to parse json into type Ssl", e);
      } catch (NumberFormatException e) {
         throw new JsonParseException("Unable to parse json into type Ssl", e);
      } catch (NullPointerException e) {
         throw new JsonParseException("Unable to parse json into type Ssl", e);
      }
   }

   /**
    * session and browser_sdk_version are optional, while document_version is required.
    */
   public static Dd parseDd(JsonObject jsonObject) {
      try {
         JsonElement sessionElement = jsonObject.get("session");
         DdSession session = sessionElement == null ? null : com.bumptech.glide.c_2.x(sessionElement.getAsJsonObject());
         JsonElement sdkVersionElement = jsonObject.get("browser_sdk_version");
         String browserSdkVersion = sdkVersionElement != null ? sdkVersionElement.getAsString() : null;
         long documentVersion = jsonObject.get("document_version").getAsLong();
         return new Dd(session, browserSdkVersion, documentVersion);
      } catch (IllegalStateException e) {
         throw new JsonParseException("Unable to parse json into type Dd", e);
      } catch (NumberFormatException e) {
         throw new JsonParseException("Unable to parse json into type Dd", e);
      } catch (NullPointerException e) {
         throw new JsonParseException("Unable to parse json into type Dd", e);
      }
   }

   /**
    * id, url, time_spent, action, error and resource are required; every other key is optional and
    * becomes null when absent. Rate, memory, CPU and layout-shift values stay as Number, so their
    * JSON numeric form is kept, while the timing keys become boxed Long.
    */
   public static RumView parseView(JsonObject jsonObject) {
      try {
         String id = jsonObject.get("id").getAsString();
         JsonElement referrerElement = jsonObject.get("referrer");
         String referrer = referrerElement == null ? null : referrerElement.getAsString();
         String url = jsonObject.get("url").getAsString();
         JsonElement nameElement = jsonObject.get("name");
         String name = nameElement == null ? null : nameElement.getAsString();
         JsonElement loadingTimeElement = jsonObject.get("loading_time");
         Long loadingTime = loadingTimeElement == null ? null : Long.valueOf(loadingTimeElement.getAsLong());
         JsonElement loadingTypeElement = jsonObject.get("loading_type");
         // loading_type defaults to 0 when the key is absent. A present value must match one
         // candidate's JSON form, otherwise NoSuchElementException escapes unwrapped.
         int loadingType = 0;
         if (loadingTypeElement != null) {
            String loadingTypeValue = loadingTypeElement.getAsString();
            if (loadingTypeValue != null) {
               int[] loadingTypes = EnumOrdinals.values(8);
               int length = loadingTypes.length;
               int index = 0;
               int candidate;
               // The bound check runs before each read, so an empty candidate array throws instead
               // of reading past the end.
               do {
                  if (index >= length) {
                     throw new NoSuchElementException("Array contains no element matching the predicate.");
                  }
                  candidate = loadingTypes[index];
                  index++;
               } while (!EnumValues.loadingTypeJson(candidate).equals(loadingTypeValue));
               loadingType = candidate;
            }
         }
         long timeSpent = jsonObject.get("time_spent").getAsLong();
         JsonElement firstContentfulPaintElement = jsonObject.get("first_contentful_paint");
         Long firstContentfulPaint = firstContentfulPaintElement == null ? null : Long.valueOf(firstContentfulPaintElement.getAsLong());
         JsonElement largestContentfulPaintElement = jsonObject.get("largest_contentful_paint");
         Long largestContentfulPaint = largestContentfulPaintElement == null ? null : Long.valueOf(largestContentfulPaintElement.getAsLong());
         JsonElement firstInputDelayElement = jsonObject.get("first_input_delay");
         Long firstInputDelay = firstInputDelayElement == null ? null : Long.valueOf(firstInputDelayElement.getAsLong());
         JsonElement firstInputTimeElement = jsonObject.get("first_input_time");
         Long firstInputTime = firstInputTimeElement == null ? null : Long.valueOf(firstInputTimeElement.getAsLong());
         JsonElement layoutShiftElement = jsonObject.get("cumulative_layout_shift");
         Number cumulativeLayoutShift = layoutShiftElement == null ? null : layoutShiftElement.getAsNumber();
         JsonElement domCompleteElement = jsonObject.get("dom_complete");
         Long domComplete = domCompleteElement == null ? null : Long.valueOf(domCompleteElement.getAsLong());
         JsonElement domContentLoadedElement = jsonObject.get("dom_content_loaded");
         Long domContentLoaded = domContentLoadedElement == null ? null : Long.valueOf(domContentLoadedElement.getAsLong());
         JsonElement domInteractiveElement = jsonObject.get("dom_interactive");
         Long domInteractive = domInteractiveElement == null ? null : Long.valueOf(domInteractiveElement.getAsLong());
         JsonElement loadEventElement = jsonObject.get("load_event");
         Long loadEvent = loadEventElement == null ? null : Long.valueOf(loadEventElement.getAsLong());
         JsonElement firstByteElement = jsonObject.get("first_byte");
         Long firstByte = firstByteElement == null ? null : Long.valueOf(firstByteElement.getAsLong());
         JsonElement customTimingsElement = jsonObject.get("custom_timings");
         CustomTimings customTimings = customTimingsElement == null ? null : SupportFunctions.parseCustomTimings(customTimingsElement.getAsJsonObject());
         JsonElement isActiveElement = jsonObject.get("is_active");
         Boolean isActive = isActiveElement == null ? null : Boolean.valueOf(isActiveElement.getAsBoolean());
         JsonElement isSlowRenderedElement = jsonObject.get("is_slow_rendered");
         Boolean isSlowRendered = isSlowRenderedElement == null ? null : Boolean.valueOf(isSlowRenderedElement.getAsBoolean());
         ViewAction action = ActionParsers.parseAction(jsonObject.get("action").getAsJsonObject());
         ViewError error = ErrorParsers.parseError(jsonObject.get("error").getAsJsonObject());
         JsonElement crashElement = jsonObject.get("crash");
         ViewCrash crash = crashElement == null ? null : CrashParsers.parseCrash(crashElement.getAsJsonObject());
         JsonElement longTaskElement = jsonObject.get("long_task");
         ViewLongTask longTask = longTaskElement == null ? null : LongTaskSupport.parseLongTask(longTaskElement.getAsJsonObject());
         JsonElement frozenFrameElement = jsonObject.get("frozen_frame");
         ViewFrozenFrame frozenFrame = frozenFrameElement == null ? null : FrameParsers.parseFrozenFrame(frozenFrameElement.getAsJsonObject());
         ViewResource resource = SharedHelpers.parseResource(jsonObject.get("resource").getAsJsonObject());
         JsonElement frustrationElement = jsonObject.get("frustration");
         ViewFrustration frustration = frustrationElement == null ? null : ModelUtils.parseFrustration(frustrationElement.getAsJsonObject());
         JsonElement foregroundPeriodsElement = jsonObject.get("in_foreground_periods");
         ArrayList inForegroundPeriods;
         if (foregroundPeriodsElement == null) {
            inForegroundPeriods = null;
         } else {
            // Periods are parsed in array order into a list presized to the array length; one bad
            // element fails the whole view.
            ArrayList periodElements = foregroundPeriodsElement.getAsJsonArray().elements;
            int size = periodElements.size();
            inForegroundPeriods = new ArrayList<>(size);
            for (JsonElement periodElement : (ArrayList<JsonElement>) periodElements) {
               inForegroundPeriods.add(PeriodParsers.parseInForegroundPeriod(periodElement.getAsJsonObject()));
            }
         }
         JsonElement memoryAverageElement = jsonObject.get("memory_average");
         Number memoryAverage = memoryAverageElement == null ? null : memoryAverageElement.getAsNumber();
         JsonElement memoryMaxElement = jsonObject.get("memory_max");
         Number memoryMax = memoryMaxElement == null ? null : memoryMaxElement.getAsNumber();
         JsonElement cpuTicksCountElement = jsonObject.get("cpu_ticks_count");
         Number cpuTicksCount = cpuTicksCountElement == null ? null : cpuTicksCountElement.getAsNumber();
         JsonElement cpuTicksPerSecondElement = jsonObject.get("cpu_ticks_per_second");
         Number cpuTicksPerSecond = cpuTicksPerSecondElement == null ? null : cpuTicksPerSecondElement.getAsNumber();
         JsonElement refreshRateAverageElement = jsonObject.get("refresh_rate_average");
         Number refreshRateAverage = refreshRateAverageElement == null ? null : refreshRateAverageElement.getAsNumber();
         JsonElement refreshRateMinElement = jsonObject.get("refresh_rate_min");
         Number refreshRateMin = refreshRateMinElement == null ? null : refreshRateMinElement.getAsNumber();
         JsonElement flutterBuildTimeElement = jsonObject.get("flutter_build_time");
         FlutterTiming flutterBuildTime = flutterBuildTimeElement == null ? null : ActionParsers.parseFlutterTiming(flutterBuildTimeElement.getAsJsonObject());
         JsonElement flutterRasterTimeElement = jsonObject.get("flutter_raster_time");
         FlutterTiming flutterRasterTime = flutterRasterTimeElement == null ? null : ActionParsers.parseFlutterTiming(flutterRasterTimeElement.getAsJsonObject());
         JsonElement jsRefreshRateElement = jsonObject.get("js_refresh_rate");
         FlutterTiming jsRefreshRate = jsRefreshRateElement == null ? null : ActionParsers.parseFlutterTiming(jsRefreshRateElement.getAsJsonObject());
         // These null checks run only after every other field has been read, so a null id or url
         // is reported after the rest of the parse succeeded.
         Intrinsics.checkNotNullExpressionValue(id, "id");
         Intrinsics.checkNotNullExpressionValue(url, "url");
         return new RumView(id, referrer, url, name, loadingTime, loadingType, timeSpent, firstContentfulPaint, largestContentfulPaint,
               firstInputDelay, firstInputTime, cumulativeLayoutShift, domComplete, domContentLoaded, domInteractive, loadEvent, firstByte,
               customTimings, isActive, isSlowRendered, action, error, crash, longTask, frozenFrame, resource, frustration, inForegroundPeriods,
               memoryAverage, memoryMax, cpuTicksCount, cpuTicksPerSecond, refreshRateAverage, refreshRateMin, flutterBuildTime,
               flutterRasterTime, jsRefreshRate);
      } catch (IllegalStateException e) {
         throw new JsonParseException("Unable to parse json into type View", e);
      } catch (NumberFormatException e) {
         throw new JsonParseException("Unable to parse json into type View", e);
      } catch (NullPointerException e) {
         throw new JsonParseException("Unable to parse json into type View", e);
      }
   }

   /**
    * Only the required id is read; other keys are ignored.
    */
   public static ViewInfo parseViewInfo(JsonObject jsonObject) {
      try {
         String id = jsonObject.get("id").getAsString();
         Intrinsics.checkNotNullExpressionValue(id, "id");
         return new ViewInfo(id);
      } catch (IllegalStateException e) {
         throw new JsonParseException("Unable to parse json into type View", e);
      } catch (NumberFormatException e) {
         throw new JsonParseException("Unable to parse json into type View", e);
      } catch (NullPointerException e) {
         throw new JsonParseException("Unable to parse json into type View", e);
      }
   }

   /**
    * A resource reference is resolved through ContextCompat, which can load a stateful color list
    * from its resource. When the attribute has no resource id (0) or that lookup returns null, the
    * TypedArray's own conversion is used.
    */
   public static ColorStateList getColorStateList(Context context, TypedArray array, int index) {
      if (array.hasValue(index)) {
         int resourceId = array.getResourceId(index, 0);
         if (resourceId != 0) {
            ColorStateList colorStateList = ContextCompat.getColorStateList(context, resourceId);
            if (colorStateList != null) {
               return colorStateList;
            }
         }
      }
      return array.getColorStateList(index);
   }

   /**
    * Same lookup as getColorStateList, but the resource id is read from the wrapped TypedArray
    * while the fallback goes through the tint wrapper.
    */
   public static ColorStateList getTintColorStateList(Context context, TintTypedArray tintArray, int index) {
      TypedArray array = (TypedArray) tintArray.wrapped;
      if (array.hasValue(index)) {
         int resourceId = array.getResourceId(index, 0);
         if (resourceId != 0) {
            ColorStateList colorStateList = ContextCompat.getColorStateList(context, resourceId);
            if (colorStateList != null) {
               return colorStateList;
            }
         }
      }
      return tintArray.getColorStateList(index);
   }

   /**
    * Returns the pixel position of the indicator at position along its main axis, plus left
    * padding when the orientation is horizontal and top padding otherwise; a null indicator gives
    * 0.
    */
   public static int getCoordinate(Indicator indicator, int position) {
      if (indicator == null) {
         return 0;
      }
      Orientation orientation = indicator.orientation();
      AnimationType drop = AnimationType.DROP;
      Orientation horizontal = Orientation.HORIZONTAL;
      int coordinate;
      int padding;
      // orientation() is called again inside each branch. When it returns the same value each
      // time, both branches reach getHorizontalCoordinate, and the radius value (tripled for DROP)
      // applies only when a later call returns a different orientation.
      if (orientation == horizontal) {
         if (indicator.orientation() == horizontal) {
            coordinate = getHorizontalCoordinate(indicator, position);
         } else {
            coordinate = indicator.radius;
            if (indicator.animationType() == drop) {
               coordinate *= 3;
            }
         }
         padding = indicator.paddingLeft;
      } else {
         if (indicator.orientation() == horizontal) {
            coordinate = indicator.radius;
            if (indicator.animationType() == drop) {
               coordinate *= 3;
            }
         } else {
            coordinate = getHorizontalCoordinate(indicator, position);
         }
         padding = indicator.paddingTop;
      }
      return coordinate + padding;
   }

   public static Drawable getDrawable(Context context, TypedArray array, int index) {
      if (array.hasValue(index)) {
         int resourceId = array.getResourceId(index, 0);
         if (resourceId != 0) {
            Drawable drawable = DrawableResources.getDrawable(context, resourceId);
            if (drawable != null) {
               return drawable;
            }
         }
      }
      return array.getDrawable(index);
   }

   /**
    * Walks indicators left to right, placing each center half a stroke inside its slot. For a
    * position outside 0..count-1 it returns the end of the last slot, plus twice the radius for
    * DROP.
    */
   public static int getHorizontalCoordinate(Indicator indicator, int position) {
      int count = indicator.count;
      int radius = indicator.radius;
      int stroke = indicator.stroke;
      int padding = indicator.padding;
      int coordinate = 0;
      for (int index = 0; index < count; index++) {
         int halfStroke = stroke / 2;
         int center = radius + halfStroke + coordinate;
         if (position == index) {
            return center;
         }
         // With radius 6, stroke 4 and padding 8, centers are 8, 32, 56, ...: each step adds
         // 2*radius + padding + 2*(stroke/2) = 24. An odd stroke loses 1 per step to integer
         // halving.
         coordinate = radius + padding + halfStroke + center;
      }
      // Only reached when position matched no index, which includes a count of 0; DROP then adds
      // 2*radius of extra room.
      if (indicator.animationType() == AnimationType.DROP) {
         return radius * 2 + coordinate;
      }
      return coordinate;
   }

   /**
    * screen must be non-null while parameters may be null; the receiving activity has to read
    * these two extras under the same keys.
    */
   public static Intent createMainAppIntent(Context context, Screen screen, ScreenParameters parameters) {
      Intrinsics.checkNotNullParameter(screen, "screen");
      Intent intent = new Intent(context, MainAppActivity.class);
      // 32768 is the value of Intent.FLAG_ACTIVITY_CLEAR_TASK.
      intent.addFlags(32768);
      intent.putExtra("EXTRA_SCREEN_TYPE", screen);
      intent.putExtra("parameter", parameters);
      return intent;
   }

   /**
    * Prepends a fixed prefix; an empty name returns the prefix alone.
    */
   public static final String prefixedName(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      return "com.qualeren.keyboard_".concat(name);
   }
}
