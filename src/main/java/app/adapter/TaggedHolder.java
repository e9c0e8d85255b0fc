/*
 * Bundles many unrelated helpers behind one holder: the integer kind records which constructor
 * built it, and the two untyped slots, value and extra, carry that constructor's collaborators.
 * Methods that read the slots cast them to the types their own constructor stored, so each such
 * method expects an instance built by the matching constructor; writeEvent and toString switch on
 * kind to pick a branch. Most type-context methods hand their work to TypeOps, while
 * intersectTypes and isEqualTypeConstructors add logic of their own. Other groups handle SQL
 * binding and product lookup, a keystore master-key builder, pack-stream timestamp seeking, a
 * grouped linked map of buckets, child visibility checks, logging, event writing and upload
 * scheduling.
 */
package app.adapter;

import editing.EditorHandle;
import editing.InputEditor;
import editing.SearchCallback;
import editing.SearchRequest;
import editing.SearchSource;

import descriptors.Geo;

import media.BranchError;
import media.ByteScanner;
import media.ExtSerializer;
import media.MediaUtil;

import lookup.ViewBindings;

import recycler.RegsSerializer;
import recycler.ScratchBuffer;

import room.RoomDatabase;
import room.RoomStatement;

import android.content.Context;
import android.database.Cursor;
import android.security.keystore.KeyGenParameterSpec;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qualeren.sdk.internal.framework.database.Database_Impl;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.database.PlatformInfoBuilder;
import com.qualeren.sdk.internal.framework.database.ProductEntity;

import app.core2.StringFormat;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyGenerator;

import runtime.ClassNames;
import runtime.Intrinsics;

import app.dispatch.ClassType;
import app.dispatch.DynType;
import app.dispatch.FlexType;
import app.dispatch.NotNullType;
import app.dispatch.SimpleKotlinType;
import app.dispatch.TypeChecks;
import app.dispatch.TypeCtor;
import app.dispatch.TypeFactory;
import app.dispatch.TypeParam;

import types.captured.CapturedInfo;
import types.captured.CapturedKind;
import types.captured.EqualityAxioms;
import types.captured.QuickLinkViewType;
import types.captured.TypeContext;
import types.captured.TypeOps;

import markers.ArgumentList;
import markers.ArgumentListMarker;
import markers.CapturedMarker;
import markers.ConstructorMarker;
import markers.SimpleMarker;
import markers.TypeMarker;

import finder.ClassData;
import finder.ClassFinder;

import sqlite.SqlProgram;
import sqlite.SqlQuery;

import seek.SeekInput;
import seek.SeekResult;
import seek.TimestampSeeker;

import core.Component;

import persistence.Storage;
import persistence.UploadScheduler;

import enums.Ordinals;

import logging.BatchWriter;
import logging.LogTarget;

import rumevents.ViewEvent;

import encoding.Encoders;

import mapping.EventMapper;

import ids.ClassKey;

import binary.ClassResolver;

import deser.DataFinder;

import kclass.BinaryClass;

import reflection.ClassIdOf;

import metadata.VersionInfo;

import bitmap.LinkedEntry;
import bitmap.PoolKey;

import textops.StringOps;

import builders.BuilderOps;

import sqlutil.Placeholders;

import dbutil.Queries;

import helpers.Support;

import collections.ListOps;
import collections.Sizes;

import errorfactory.ErrorTypeKind;
import errorfactory.ErrorTypes;

import errortypes.ErrorType;

import stubs.StubType;
import stubs.TypeArgument;

import variances.Variances;

import suspension.SuspendMarker;

import basics.LazyMode;
import basics.UnitValue;

import binding.Binder;

import upload.UploadRunnable;

import scheduling.ExecutorUtils;

import mpegps.PackReader;

import psreader.ScrParser;

import keystore.KeyAliases;
import keystore.KeyLock;

import session.MasterKeyHandle;
import session.SessionHolder;
import session.SessionManager;

import settings.SettingsSnapshot;

import motion.PivotSource;
import motion.VariableRow;

import concat.Joiner;

import monitor.EventSink;

import telemetry.Telemetry;

import logs.LogDefaults;

import clock.TimeSnapshot;

import network.NetworkInfoProvider;

import sysinfo.SystemInfoProvider;

import dataupload.DataUploader;

import contextprov.ContextProvider;

import workdb.DatabaseHolder;

import lambdas.Thunk;

import emoji.EditTextWatcher;
import emoji.SpanFactory;

import spans.SpanEvent;

import spanmapping.SpanMapper;

public final class TaggedHolder implements SearchSource, SuccessContinuation, ClassFinder, SqlQuery, TimestampSeeker, TypeContext, Component, UploadScheduler {
   /**
    * Tag set by every constructor. writeEvent and toString branch on it, and the int-only
    * constructor uses its argument directly as the tag. Changing a constructor's tag changes which
    * of those branches its instances take.
    */
   public int kind;
   /**
    * Primary slot whose runtime type depends on the constructor. Examples: the query text for kind
    * 14, the key alias for kind 13, the head entry of the bucket list for kind 10, the executor
    * for kind 23.
    */
   public Object value;
   /**
    * Secondary slot, again typed by the constructor. Examples: bind arguments for kind 14, the key
    * spec for kind 13, the key-to-entry map for kind 10, the upload runnable for kind 23, the
    * scratch bounds buffer for kind 11.
    */
   public Object extra;

   /**
    * Kind 28 is the default branch of writeEvent: the span mapper and the second holder are both
    * passed to Encoders.toBytes for each span event.
    */
   public TaggedHolder(SpanMapper descriptor, TaggedHolder internalLogger) {
      this.kind = 28;
      Intrinsics.f(internalLogger, "internalLogger");
      this.value = descriptor;
      this.extra = internalLogger;
   }

   /**
    * Kind 18 serves isEqualTypeConstructors, which reads the map as extra matching pairs and the
    * axioms as the first equality test after direct comparison. The map may be null; in that case
    * only the first two tests can succeed.
    */
   public TaggedHolder(HashMap declarationDescriptors, EqualityAxioms equalityAxioms) {
      this.kind = 18;
      Intrinsics.f(equalityAxioms, "equalityAxioms");
      this.value = declarationDescriptors;
      this.extra = equalityAxioms;
   }

   /**
    * Kind 26 makes writeEvent route to writeEncoded, which encodes view events with this mapper
    * and the second holder.
    */
   public TaggedHolder(EventMapper descriptor, TaggedHolder internalLogger) {
      this.kind = 26;
      Intrinsics.f(internalLogger, "internalLogger");
      this.value = descriptor;
      this.extra = internalLogger;
   }

   /**
    * Kind 27 holds the application context only through a WeakReference, so this holder does not
    * by itself keep the context reachable.
    */
   public TaggedHolder(NetworkInfoProvider networkInfoProvider, Context appContext) {
      this.kind = 27;
      Intrinsics.f(networkInfoProvider, "networkInfoProvider");
      this.value = networkInfoProvider;
      this.extra = new WeakReference<>(appContext);
   }

   /**
    * Kind 23 stores the executor in value and an UploadRunnable built from every argument in
    * extra. startUploads later schedules that runnable on that executor, so nothing runs until
    * startUploads is called.
    */
   public TaggedHolder(int uploadFrequency, SystemInfoProvider systemInfoProvider, DataUploader context, ScheduledThreadPoolExecutor executor, ContextProvider contextProvider, Storage storage, NetworkInfoProvider networkInfoProvider) {
      this.kind = 23;
      Intrinsics.f(storage, "storage");
      Intrinsics.f(contextProvider, "contextProvider");
      Intrinsics.f(networkInfoProvider, "networkInfoProvider");
      Intrinsics.f(systemInfoProvider, "systemInfoProvider");
      StringFormat.checkParam(uploadFrequency, "uploadFrequency");
      this.value = executor;
      this.extra = new UploadRunnable(uploadFrequency, systemInfoProvider, context, executor, contextProvider, storage, networkInfoProvider);
   }

   /**
    * Kind 13 is the master-key builder. value holds the fixed alias that setKeyGenParameterSpec
    * compares against. extra stays null until a spec is set, and build rejects the call while it
    * is null.
    */
   public TaggedHolder(Context context) {
      this.kind = 13;
      context.getApplicationContext();
      this.value = "_androidx_security_master_key_";
   }

   /**
    * Kind 15 is the timestamp seeker. The serializer converts raw clock values into comparable
    * times. The ByteScanner in extra is a reusable scratch buffer: findTimestamp refills it on
    * each call and clear empties it.
    */
   public TaggedHolder(ExtSerializer statement) {
      this.kind = 15;
      this.value = statement;
      this.extra = new ByteScanner();
   }

   /**
    * Without arguments, extra is null, and bindStatement passes that null array straight to
    * Binder.bindAll.
    */
   public TaggedHolder(String query) {
      this(query, (Object[]) null);
   }

   /**
    * Kind 14 pairs SQL text with its bind arguments. getName returns the text and bindStatement
    * binds the array in order.
    */
   public TaggedHolder(String query, Object[] args) {
      this.kind = 14;
      Intrinsics.f(query, "query");
      this.value = query;
      this.extra = args;
   }

   /**
    * The argument itself becomes the kind. Kind 10 builds a grouped linked map: a head entry with
    * a null key, which the bucket methods use as the start and end of the circular list, plus a
    * map from key to entry. Kinds 22 and 25 have their own setups, and any other number gets two
    * empty LinkedHashMaps.
    */
   public TaggedHolder(int suffixPadding) {
      this.kind = suffixPadding;
      switch (suffixPadding) {
         case 10: {
            this.value = new LinkedEntry(null);
            this.extra = new HashMap<>();
            return;
         }
         case 22: {
            // The logger dependency goes in value, which logToTarget uses for target ordinal 0.
            // extra is null, so target ordinal 1 logs nothing on this instance.
            this.value = new com.qualeren.sdk.gifs.di.SdkDependencies(LogDefaults.INSTANCE);
            this.extra = null;
            return;
         }
         case 25: {
            // Both slots refer to the same empty list object.
            this.extra = this.value = Collections.EMPTY_LIST;
            return;
         }
         default: {
            this.value = new LinkedHashMap<>();
            this.extra = new LinkedHashMap<>();
            return;
         }
      }
   }

   /**
    * Kind 9 fills only extra. value stays null, so toString's kind-9 branch skips its nine-value
    * loop for an instance built here.
    */
   public TaggedHolder(PivotSource breadCrumb) {
      this.kind = 9;
      this.extra = breadCrumb;
   }

   /**
    * Kind 8 keeps the navigation view and the toolbar. The constraint layout argument is not
    * stored.
    */
   public TaggedHolder(ConstraintLayout constraintLayout, BottomNavigationView bottomNavigationView, Toolbar toolbar) {
      this.kind = 8;
      this.value = bottomNavigationView;
      this.extra = toolbar;
   }

   /**
    * Kind 1: launchSearch runs its work through the editor in extra, and value holds a handle
    * wrapping that same editor.
    */
   public TaggedHolder(InputEditor view) {
      this.kind = 1;
      this.extra = view;
      this.value = new EditorHandle(view);
   }

   /**
    * Kind 2 attaches a change watcher to the field and replaces the field's editable factory with
    * one shared SpanFactory. That factory is created at most once, through double-checked locking
    * on SpanFactory.LOCK.
    */
   public TaggedHolder(EditText noCopySpanChars, boolean includeNonEditableChars) {
      this.kind = 2;
      this.value = noCopySpanChars;
      EditTextWatcher watcher = new EditTextWatcher(noCopySpanChars, includeNonEditableChars);
      this.extra = watcher;
      noCopySpanChars.addTextChangedListener(watcher);
      // The outer check avoids taking the lock on every construction once the factory exists. The
      // inner check, under the lock, stops two threads that both saw null from creating two
      // factories.
      if (SpanFactory.instance == null) {
         Object lock;
         lock = SpanFactory.LOCK;
         synchronized (lock) {
            if (SpanFactory.instance == null) {
               SpanFactory factory = new SpanFactory();
               try {
                  // Failing to load this class is ignored: the factory is still published, only
                  // without a watcher class set.
                  SpanFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, SpanFactory.class.getClassLoader());
               } catch (Throwable ignored) {
               }

               SpanFactory.instance = factory;
            }
         }
      }

      // This runs after the block, so every field gets the shared instance, including fields built
      // after the first one.
      noCopySpanChars.setEditableFactory(SpanFactory.instance);
   }

   /**
    * Kind 3 serves then(): extra supplies the session manager and value is the executor used to
    * load the source. The header argument is not kept.
    */
   public TaggedHolder(SessionHolder timesource, Executor aggregatorExecutor, String baggageHeader) {
      this.kind = 3;
      this.extra = timesource;
      this.value = aggregatorExecutor;
   }

   /**
    * Kind 4 keeps the view and, in extra, a lazily produced value whose producer is a Thunk bound
    * to this holder.
    */
   public TaggedHolder(View view) {
      this.kind = 4;
      this.value = view;
      this.extra = Support.lazyOf(LazyMode.NONE, new Thunk(this, 17));
   }

   /**
    * Kind 0 keeps the database together with a DatabaseHolder built around that same database.
    */
   public TaggedHolder(WorkDatabase_Impl database) {
      this.kind = 0;
      this.value = database;
      this.extra = new DatabaseHolder(database, false, 26);
   }

   /**
    * Kind 11 is the visibility helper. Its ScratchBuffer is reused by findFirstVisibleItem and
    * isViewFullyVisible, which overwrite all four bounds and the flags before each check, so no
    * state carries over between calls.
    */
   public TaggedHolder(RegsSerializer layout) {
      this.kind = 11;
      this.value = layout;
      ScratchBuffer layoutParams = new ScratchBuffer();
      layoutParams.flags = 0;
      this.extra = layoutParams;
   }

   /**
    * Kind 16 copies parallel lists into primitive arrays: colors in value and stop positions in
    * extra. positionList must have at least as many elements as alphaList, or get throws
    * IndexOutOfBoundsException; a null element fails on unboxing. Example: [255, 0] with [0.0,
    * 1.0] gives value {255, 0} and extra {0.0, 1.0}.
    */
   public TaggedHolder(ArrayList alphaList, ArrayList positionList) {
      this.kind = 16;
      int size = alphaList.size();
      this.value = new int[size];
      this.extra = new float[size];

      for (int index = 0; index < size; index++) {
         ((int[]) this.value)[index] = (Integer) alphaList.get(index);
         ((float[]) this.extra)[index] = (Float) positionList.get(index);
      }
   }

   /**
    * Two colors at stops 0 and 1, in the same kind-16 layout as the list constructor.
    */
   public TaggedHolder(int startColor, int endColor) {
      this.kind = 16;
      this.value = new int[]{startColor, endColor};
      this.extra = new float[]{0.0F, 1.0F};
   }

   /**
    * Three colors spaced evenly: stops 0, 0.5 and 1.
    */
   public TaggedHolder(int startColor, int midColor, int endColor) {
      this.kind = 16;
      this.value = new int[]{startColor, midColor, endColor};
      this.extra = new float[]{0.0F, 0.5F, 1.0F};
   }

   /**
    * Only the kind is set, to the size argument. The boolean is ignored and both slots stay null.
    */
   public TaggedHolder(int size, boolean arrayPoolSize) {
      this.kind = size;
   }

   /**
    * General form for callers that supply the tag and both slots themselves, with no checks on how
    * they match.
    */
   public TaggedHolder(int kind, Object value, Object extra) {
      this.kind = kind;
      this.value = value;
      this.extra = extra;
   }

   @Override
   public void ensureClassifier(TypeMarker $this$ensureClassifier) {
      Intrinsics.f($this$ensureClassifier, "<this>");
      TypeOps.representativeOf($this$ensureClassifier);
   }

   @Override
   public SimpleMarker getExpandedTypeOf(SimpleMarker $this$getExpandedTypeOf) {
      Intrinsics.f($this$getExpandedTypeOf, "<this>");
      NotNullType constructor = TypeOps.declaredClassOf($this$getExpandedTypeOf);
      if (constructor != null) {
         ClassType subType = TypeOps.subtypeOf(constructor);
         if (subType != null) {
            return subType;
         }
      }

      return $this$getExpandedTypeOf;
   }

   @Override
   public ClassType getRawType(SimpleMarker $this$getRawType) {
      return TypeOps.rawTypeOf($this$getRawType);
   }

   @Override
   public Collection getSupertypes(ConstructorMarker $this$getSupertypes) {
      return TypeOps.supertypesOf($this$getSupertypes);
   }

   @Override
   public TypeCtor getTypeConstructor(TypeMarker $this$getTypeConstructor) {
      Intrinsics.f($this$getTypeConstructor, "<this>");
      ClassType classifier = TypeOps.simpleTypeOf($this$getTypeConstructor);
      return TypeOps.constructorOf(classifier == null ? this.getUpperBoundOrFallback($this$getTypeConstructor) : classifier);
   }

   @Override
   public CapturedMarker getClassifierOf(SimpleMarker $this$getClassifierOf) {
      return TypeOps.classifierOf(this, $this$getClassifierOf);
   }

   @Override
   public TypeCtor getTypeConstructorForType(SimpleMarker $this$getTypeConstructor) {
      return TypeOps.constructorOf($this$getTypeConstructor);
   }

   @Override
   public int getTypeParameterCount(TypeParam $this$getTypeParameterCount) {
      return TypeOps.typeParameterCount($this$getTypeParameterCount);
   }

   @Override
   public String getName() {
      return (String) this.value;
   }

   @Override
   public boolean isStarProjection(TypeParam $this$isStarProjection) {
      return TypeOps.isStarProjection($this$isStarProjection);
   }

   @Override
   public TypeParam getTypeProjection(TypeArgument typeArgument) {
      return TypeOps.projectionOf(typeArgument);
   }

   @Override
   public ClassType getSubtypeOfConstructor(NotNullType $this$getSubtypeOfConstructor) {
      return TypeOps.subtypeOf($this$getSubtypeOfConstructor);
   }

   @Override
   public int getVarianceKind(Geo $this$getVarianceKind) {
      Intrinsics.f($this$getVarianceKind, "$receiver");
      int variance = $this$getVarianceKind.varianceCode();
      StringFormat.checkValue(variance, "this.variance");
      return Variances.toKind(variance);
   }

   @Override
   public SimpleKotlinType getTypeProjectionType(TypeParam $this$getTypeProjectionType) {
      return TypeOps.projectionType($this$getTypeProjectionType);
   }

   @Override
   public boolean isNothingConstructor(ConstructorMarker $this$isNothingConstructor) {
      return TypeOps.isNothingConstructor($this$isNothingConstructor);
   }

   @Override
   public boolean isCaptured(ConstructorMarker $this$isCaptured) {
      return TypeOps.isCaptured($this$isCaptured);
   }

   @Override
   public boolean isCapturedType(ConstructorMarker $this$isCapturedType) {
      return TypeOps.isCapturedType($this$isCapturedType);
   }

   @Override
   public CapturedKind getCaptured(CapturedMarker $this$getCaptured) {
      return TypeOps.capturedOf($this$getCaptured);
   }

   @Override
   public boolean isAnyConstructor(ConstructorMarker $this$isAnyConstructor) {
      return TypeOps.isAnyConstructor($this$isAnyConstructor);
   }

   @Override
   public SimpleKotlinType getTypeOfArgument(CapturedMarker argument) {
      return TypeOps.typeOfArgument(argument);
   }

   @Override
   public void bindStatement(SqlProgram statement) {
      Intrinsics.f(statement, "statement");
      Binder.bindAll(statement, (Object[]) this.extra);
   }

   @Override
   public boolean isNothing(SimpleMarker $this$isNothing) {
      Intrinsics.f($this$isNothing, "<this>");
      return TypeOps.isNothingConstructor(TypeOps.constructorOf($this$isNothing));
   }

   @Override
   public boolean isNothingOrNullable(ConstructorMarker $this$isNothingOrNullable) {
      return TypeOps.isNothingOrNullable($this$isNothingOrNullable);
   }

   @Override
   public TypeParam getArgumentOrNull(SimpleMarker $this$getArgumentOrNull, int index) {
      Intrinsics.f($this$getArgumentOrNull, "<this>");
      if (index >= 0 && index < TypeOps.argumentsCount($this$getArgumentOrNull)) {
         return TypeOps.argumentAt($this$getArgumentOrNull, index);
      }
      return null;
   }

   @Override
   public boolean isUnitType(ConstructorMarker $this$isUnitType) {
      return TypeOps.isUnitType($this$isUnitType);
   }

   @Override
   public ArgumentListMarker getArgumentsOf(SimpleMarker $this$getArgumentsOf) {
      return TypeOps.argumentsOf($this$getArgumentsOf);
   }

   @Override
   public void reportError(SimpleMarker $this$reportError) {
      TypeOps.reportError($this$reportError);
   }

   @Override
   public ClassType getClassifierOrNull(TypeMarker $this$getClassifierOrNull) {
      return TypeOps.simpleTypeOf($this$getClassifierOrNull);
   }

   @Override
   public ClassType getUpperBoundOrFallback(TypeMarker $this$getUpperBound) {
      Intrinsics.f($this$getUpperBound, "<this>");
      FlexType supertypeRepresentative = TypeOps.representativeOf($this$getUpperBound);
      if (supertypeRepresentative != null) {
         ClassType constructorUpperBoundRepresentative = TypeOps.lowerBoundOf(supertypeRepresentative);
         if (constructorUpperBoundRepresentative != null) {
            return constructorUpperBoundRepresentative;
         }
      }

      ClassType simpleType = TypeOps.simpleTypeOf($this$getUpperBound);
      Intrinsics.c(simpleType);
      return simpleType;
   }

   @Override
   public ClassType getLowerBoundOfFlexible(FlexType $this$getLowerBoundIfFlexible) {
      return TypeOps.lowerBoundOf($this$getLowerBoundIfFlexible);
   }

   @Override
   public ClassType getLowerBound(TypeMarker $this$getLowerBound) {
      Intrinsics.f($this$getLowerBound, "<this>");
      FlexType supertypeRepresentative = TypeOps.representativeOf($this$getLowerBound);
      if (supertypeRepresentative != null) {
         ClassType bound = TypeOps.simpleUpperBound(supertypeRepresentative);
         if (bound != null) {
            return bound;
         }
      }

      ClassType simpleType = TypeOps.simpleTypeOf($this$getLowerBound);
      Intrinsics.c(simpleType);
      return simpleType;
   }

   @Override
   public FlexType getRepresentativeUpperBound(TypeMarker $this$getRepresentativeUpperBound) {
      return TypeOps.representativeOf($this$getRepresentativeUpperBound);
   }

   @Override
   public boolean hasClassifier(SimpleMarker $this$hasClassifier) {
      Intrinsics.f($this$hasClassifier, "<this>");
      ClassType it = TypeOps.simpleTypeOf($this$hasClassifier);
      return (it != null ? TypeOps.classifierOf(this, it) : null) != null;
   }

   @Override
   public ClassType withNullability(SimpleMarker $this$withNullability, boolean isNullable) {
      return TypeOps.withNullability($this$withNullability, isNullable);
   }

   @Override
   public DynType getTypeAliasForType(TypeMarker $this$getTypeAliasForType) {
      return TypeOps.typeAliasOf($this$getTypeAliasForType);
   }

   @Override
   public Geo getTypeParameterAt(ConstructorMarker $this$getTypeParameterAt, int index) {
      return TypeOps.typeParameterAt($this$getTypeParameterAt, index);
   }

   @Override
   public boolean isDefinitelyNotNull(SimpleMarker $this$isDefinitelyNotNull) {
      Intrinsics.f($this$isDefinitelyNotNull, "<this>");
      return TypeOps.isNothingOrNullable(this.getTypeConstructor($this$isDefinitelyNotNull)) && !TypeOps.hasNotNullMark($this$isDefinitelyNotNull);
   }

   @Override
   public CapturedInfo getCapturedInfo(SimpleMarker $this$getCapturedInfo) {
      return TypeOps.capturedInfoOf(this, $this$getCapturedInfo);
   }

   @Override
   public int getVariance(ConstructorMarker $this$getVariance) {
      return TypeOps.varianceOf($this$getVariance);
   }

   @Override
   public SimpleKotlinType intersectTypes(ArrayList types) {
      int size = types.size();
      if (size == 0) {
         throw new IllegalStateException("Expected some types");
      }
      if (size != 1) {
         // Sizes.sizeOrDefault only sets the initial capacity; the lists still grow as elements
         // are added.
         ArrayList list = new ArrayList<>(Sizes.sizeOrDefault(types, 10));
         Iterator iterator = types.iterator();
         boolean isErrorTypeEncountered = false;
         boolean isDefinitelyNotNullTypeEncountered = false;
         while (iterator.hasNext()) {
            SimpleKotlinType it = (SimpleKotlinType) iterator.next();
            isErrorTypeEncountered = isErrorTypeEncountered || TypeChecks.isError(it);
            ClassType simpleType;
            if (it instanceof ClassType) {
               simpleType = (ClassType) it;
            } else {
               if (!(it instanceof FlexType)) {
                  throw new BranchError(0);
               }
               Intrinsics.f(it, "<this>");
               simpleType = ((FlexType) it).lower;
               isDefinitelyNotNullTypeEncountered = true;
            }
            list.add(simpleType);
         }
         // Errors are checked only after the loop, so every element first passes the ClassType or
         // FlexType check. Any error element turns the whole result into an intersection error
         // type carrying the list's text.
         if (isErrorTypeEncountered) {
            String[] arguments = {types.toString()};
            return ErrorTypes.create(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, arguments);
         }
         QuickLinkViewType intersector = QuickLinkViewType.INSTANCE;
         // With no flexible element, one intersection of the collected simple types is the answer.
         if (!isDefinitelyNotNullTypeEncountered) {
            return intersector.intersect(list);
         }
         // Example: for [A, F] where F is flexible with lower bound B, list is [A, B] and
         // notNullList holds the not-nullable forms of A and F. The result is a flexible type
         // spanning intersect([A, B]) and the intersection of those not-nullable forms.
         ArrayList notNullList = new ArrayList<>(Sizes.sizeOrDefault(types, 10));
         Iterator notNullIterator = types.iterator();
         while (notNullIterator.hasNext()) {
            notNullList.add(TypeChecks.toNotNullable((SimpleKotlinType) notNullIterator.next()));
         }
         return TypeFactory.flexible(intersector.intersect(list), intersector.intersect(notNullList));
      }
      return (SimpleKotlinType) ListOps.single(types);
   }

   @Override
   public boolean isStubType(CapturedMarker $this$isStubType) {
      Intrinsics.f($this$isStubType, "$receiver");
      // A plain instanceof test, so no TypeOps lookup is involved.
      return $this$isStubType instanceof StubType;
   }

   @Override
   public TypeParam getArgument(ArgumentListMarker $this$getArgument, int index) {
      Intrinsics.f($this$getArgument, "<this>");
      if ($this$getArgument instanceof SimpleMarker) {
         return TypeOps.argumentAt((TypeMarker) $this$getArgument, index);
      }
      if (!($this$getArgument instanceof ArgumentList)) {
         throw new IllegalStateException("unknown type argument list type: " + $this$getArgument + ", " + ClassNames.FACTORY.classOf($this$getArgument.getClass()));
      }
      Object argument = ((ArgumentList) $this$getArgument).get(index);
      Intrinsics.e(argument, "get(index)");
      return (TypeParam) argument;
   }

   @Override
   public int getArgumentCount(ArgumentListMarker $this$getArgumentCount) {
      Intrinsics.f($this$getArgumentCount, "<this>");
      if ($this$getArgumentCount instanceof SimpleMarker) {
         return TypeOps.argumentsCount((TypeMarker) $this$getArgumentCount);
      }
      if (!($this$getArgumentCount instanceof ArgumentList)) {
         throw new IllegalStateException("unknown type argument list type: " + $this$getArgumentCount + ", " + ClassNames.FACTORY.classOf($this$getArgumentCount.getClass()));
      }
      return ((ArgumentList) $this$getArgumentCount).size();
   }

   @Override
   public boolean isAnyType(SimpleMarker $this$isAnyType) {
      Intrinsics.f($this$isAnyType, "<this>");
      return TypeOps.isAnyConstructor(TypeOps.constructorOf($this$isAnyType));
   }

   @Override
   public boolean isPrimitiveType(CapturedMarker $this$isPrimitiveType) {
      return TypeOps.isPrimitiveType($this$isPrimitiveType);
   }

   public void setKeyGenParameterSpec(KeyGenParameterSpec keyGenParameterSpec) {
      // The spec's alias must equal the alias fixed at construction. Example: a spec aliased other
      // throws IllegalArgumentException naming both aliases, and extra keeps its previous spec. On
      // a match, the spec is stored for build.
      String alias = (String) this.value;
      if (!alias.equals(KeyAliases.aliasOf(keyGenParameterSpec))) {
         throw new IllegalArgumentException(StringFormat.concat("KeyGenParamSpec's key alias does not match provided alias (", alias, " vs ").append(KeyAliases.aliasOf(keyGenParameterSpec)).toString());
      }
      this.extra = keyGenParameterSpec;
   }

   @Override
   public ClassType getSimpleUpperBound(FlexType $this$getSimpleUpperBound) {
      return TypeOps.simpleUpperBound($this$getSimpleUpperBound);
   }

   @Override
   public boolean isSameType(SimpleMarker a, SimpleMarker b) {
      return TypeOps.isSameType(a, b);
   }

   @Override
   public Collection getSupertypesOf(SimpleMarker $this$getSupertypesOf) {
      return TypeOps.supertypesOfType(this, $this$getSupertypesOf);
   }

   @Override
   public TypeMarker captureFromArguments(TypeMarker $this$captureFromArguments) {
      return TypeOps.captureArguments(this, $this$captureFromArguments);
   }

   @Override
   public boolean writeEvent(BatchWriter writer, Object element) {
      // Kind 26 encodes view events through writeEncoded. Every other kind casts element to a span
      // event and value to a SpanMapper, so it must be an instance from the kind-28 constructor.
      switch (this.kind) {
      case 26:
         return writeEncoded(writer, element);
      default:
         SpanEvent event = (SpanEvent) element;
         Intrinsics.f(writer, "writer");
         byte[] bytes = Encoders.toBytes((SpanMapper) this.value, event, (TaggedHolder) this.extra);
         boolean written;
         // A null encoding means nothing is written and false is returned, without taking the
         // lock.
         if (bytes == null) {
            written = false;
         } else {
            // Holding this holder's monitor keeps byte arrays from concurrent callers from
            // reaching the same writer interleaved; writeEncoded locks the same monitor.
            synchronized (this) {
               written = writer.write(bytes);
            }
         }
         return written;
      }
   }

   @Override
   public SimpleKotlinType getSimpleTypeOf(TypeMarker $this$getSimpleTypeOf) {
      return TypeOps.simpleTypeOfType($this$getSimpleTypeOf);
   }

   @Override
   public boolean isMarkedNullable(ConstructorMarker $this$isMarkedNullable) {
      return TypeOps.isMarkedNullable($this$isMarkedNullable);
   }

   @Override
   public boolean isDynamic(SimpleMarker $this$isDynamic) {
      return TypeOps.isDynamic($this$isDynamic);
   }

   @Override
   public boolean isFlexible(SimpleMarker $this$isFlexible) {
      return TypeOps.isFlexible($this$isFlexible);
   }

   @Override
   public NotNullType getDeclaredClass(SimpleMarker $this$getDeclaredClass) {
      return TypeOps.declaredClassOf($this$getDeclaredClass);
   }

   @Override
   public boolean isDefinitelyNotNullType(TypeMarker $this$isDefinitelyNotNullType) {
      Intrinsics.f($this$isDefinitelyNotNullType, "<this>");
      ClassType it = TypeOps.simpleTypeOf($this$isDefinitelyNotNullType);
      return (it != null ? TypeOps.declaredClassOf(it) : null) != null;
   }

   @Override
   public boolean isEqualTypeConstructors(ConstructorMarker c1, ConstructorMarker c2) {
      Intrinsics.f(c1, "c1");
      Intrinsics.f(c2, "c2");
      if (!(c1 instanceof TypeCtor)) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      if (!(c2 instanceof TypeCtor)) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      if (!TypeOps.sameConstructor(c1, c2)) {
         TypeCtor first = (TypeCtor) c1;
         TypeCtor second = (TypeCtor) c2;
         Map matchingConstructors = (Map) this.value;
         if (!((EqualityAxioms) this.extra).areEqual(first, second)) {
            if (matchingConstructors != null) {
               TypeCtor firstMatch = (TypeCtor) matchingConstructors.get(first);
               TypeCtor secondMatch = (TypeCtor) matchingConstructors.get(second);
               if (firstMatch != null && firstMatch.equals(second) || secondMatch != null && secondMatch.equals(first)) {
                  return true;
               }
            }
            return false;
         }
      }
      return true;
   }

   @Override
   public SimpleKotlinType commonSupertype(SimpleMarker $this$commonSuperType, SimpleMarker supertype) {
      return TypeOps.commonSupertype(this, $this$commonSuperType, supertype);
   }

   @Override
   public TypeParam getArgumentAt(TypeMarker $this$getArgumentAt, int index) {
      return TypeOps.argumentAt($this$getArgumentAt, index);
   }

   public static int errorStringId(int errorCode) {
      // Maps the ordinals 0 through 4 of the code to 2 through 6; any other ordinal throws
      // BranchError. Example: ordinal 3 yields 5. logToTarget uses this to turn a level into the
      // value passed to the logger.
      switch (Ordinals.ordinal(errorCode)) {
      case 0:
         return 2;
      case 1:
         return 3;
      case 2:
         return 4;
      case 3:
         return 5;
      case 4:
         return 6;
      default:
         throw new BranchError(0);
      }
   }

   /**
    * Writes the current time, elapsed time and offset under three separate preference keys, each
    * with its own apply. Holding this holder's lock keeps two concurrent saves from mixing their
    * three values.
    */
   public void saveTimeSnapshot(TimeSnapshot time) {
      synchronized (this) {
         com.google.firebase.messaging.r_2 currentTimePrefs = (com.google.firebase.messaging.r_2) this.value;
         long currentTime = time.currentTime;
         currentTimePrefs.a.edit().putLong("com.lyft.kronos.cached_current_time", currentTime).apply();
         com.google.firebase.messaging.r_2 elapsedTimePrefs = (com.google.firebase.messaging.r_2) this.value;
         long elapsedTime = time.elapsedTime;
         elapsedTimePrefs.a.edit().putLong("com.lyft.kronos.cached_elapsed_time", elapsedTime).apply();
         com.google.firebase.messaging.r_2 offsetPrefs = (com.google.firebase.messaging.r_2) this.value;
         long offset = time.offset;
         offsetPrefs.a.edit().putLong("com.lyft.kronos.cached_offset", offset).apply();
      }
   }

   @Override
   public void startUploads() {
      ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) this.value;
      UploadRunnable runnable = (UploadRunnable) this.extra;
      long delay = runnable.delayMs;
      TimeUnit unit = TimeUnit.MILLISECONDS;
      ExecutorUtils.scheduleSafely(executor, "Data upload", delay, runnable);
   }

   @Override
   public boolean isErrorType(TypeMarker $this$isErrorType) {
      Intrinsics.f($this$isErrorType, "$receiver");
      return $this$isErrorType instanceof ErrorType;
   }

   @Override
   public boolean isFlexibleMismatch(SimpleKotlinType $this$isFlexibleMismatch) {
      Intrinsics.f($this$isFlexibleMismatch, "<this>");
      return TypeOps.isFlexible(this.getUpperBoundOrFallback($this$isFlexibleMismatch)) != TypeOps.isFlexible(this.getLowerBound($this$isFlexibleMismatch));
   }

   @Override
   public ClassData findClassById(ClassKey classId) {
      Intrinsics.f(classId, "classId");
      ClassResolver deserializedDescriptorResolver = (ClassResolver) this.value;
      DataFinder classDataFinder = (DataFinder) this.extra;
      Intrinsics.f(classDataFinder.settings().owner, "<this>");
      BinaryClass classData = ViewBindings.findBinaryClass(deserializedDescriptorResolver, classId, VersionInfo.DEFAULT);
      if (classData == null) {
         return null;
      }
      ClassIdOf.of(classData.header).equals(classId);
      return classDataFinder.findData(classData);
   }

   /**
    * Looks up products whose keyword row equals the trimmed keyword, leaving out the uids in
    * exclude, ordered by the rank column and capped at limit. A null categories set skips the
    * category join; a non-null set adds one. A query that returns no rows gives null, never an
    * empty list.
    */
   public ArrayList findProducts(String keyword, Set categories, int limit, Set exclude) {
      Intrinsics.f(keyword, "keyword");
      Intrinsics.f(exclude, "exclude");
      if (categories == null) {
         DatabaseProvider proxy = (DatabaseProvider) this.value;
         // If Intrinsics.m returns, the throw null statement raises a NullPointerException, so a
         // missing provider never reaches the query.
         if (proxy == null) {
            Intrinsics.m("proxy");
            throw null;
         }
         PlatformInfoBuilder dao = proxy.database().productsDao();
         String trimmedKeyword = StringOps.trim(keyword).toString();
         RoomDatabase database = (Database_Impl) dao.database;
         // The SQL gets one placeholder per excluded uid. Indices are 1-based: keyword at 1, uids
         // from 2, limit last. Example: 3 excluded uids give argCount 5, uids bound at 2, 3 and 4,
         // and the limit at 5.
         StringBuilder builder = BuilderOps.startWith("SELECT DISTINCT p.* FROM products AS p JOIN products_keywords AS k ON p.uid = k.product_uid WHERE k.keyword = ? AND p.uid NOT IN (");
         int excludeCount = exclude.size();
         Placeholders.append(builder, excludeCount);
         String sql = builder.append(") ORDER BY p.mocha_rank LIMIT ").append("?").toString();
         int argCount = excludeCount + 2;
         RoomStatement statement = RoomStatement.acquire(argCount, sql);
         statement.bindString(1, trimmedKeyword);
         int argIndex = 2;
         for (String uid : (Set<String>) exclude) {
            statement.bindString(argIndex, uid);
            argIndex++;
         }
         statement.bindLong(argCount, limit);
         database.b();
         Cursor cursor = Queries.query(database, statement, false);
         ArrayList entities;
         // Column indices are looked up once by name before the row loop. Nullable text columns
         // become null; rowid, uid and the rank are read directly.
         try {
            int rowidIndex = Support.columnIndex(cursor, "rowid");
            int uidIndex = Support.columnIndex(cursor, "uid");
            int nameIndex = Support.columnIndex(cursor, "name");
            int shortNameIndex = Support.columnIndex(cursor, "short_name");
            int sectorIndex = Support.columnIndex(cursor, "sector");
            int priceIndex = Support.columnIndex(cursor, "price");
            int linkIndex = Support.columnIndex(cursor, "link");
            int offerLabelIndex = Support.columnIndex(cursor, "offer_label");
            int rankIndex = Support.columnIndex(cursor, "mocha_rank");
            int rootDomainIndex = Support.columnIndex(cursor, "root_domain");
            int siteIndex = Support.columnIndex(cursor, "site");
            int thumbnailIndex = Support.columnIndex(cursor, "thumbnail");
            int logoIndex = Support.columnIndex(cursor, "logo");
            int keywordsIndex = Support.columnIndex(cursor, "keywords");
            entities = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
               int rowid = cursor.getInt(rowidIndex);
               String uid = cursor.getString(uidIndex);
               String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
               String shortName = cursor.isNull(shortNameIndex) ? null : cursor.getString(shortNameIndex);
               String sector = cursor.isNull(sectorIndex) ? null : cursor.getString(sectorIndex);
               String price = cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex);
               String link = cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex);
               String offerLabel = cursor.isNull(offerLabelIndex) ? null : cursor.getString(offerLabelIndex);
               int rank = cursor.getInt(rankIndex);
               String rootDomain = cursor.isNull(rootDomainIndex) ? null : cursor.getString(rootDomainIndex);
               String site = cursor.isNull(siteIndex) ? null : cursor.getString(siteIndex);
               String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
               String logo = cursor.isNull(logoIndex) ? null : cursor.getString(logoIndex);
               String[] keywords = com.qualeren.sdk.internal.framework.database.KeywordConverter.split(cursor.isNull(keywordsIndex) ? null
                     : cursor.getString(keywordsIndex));
               entities.add(new ProductEntity(rowid, uid, name, shortName, sector, price, link, offerLabel, rank, rootDomain, site, thumbnail, logo, keywords));
            }
         } finally {
            // Both the cursor and the pooled statement are released even if reading a row throws.
            cursor.close();
            statement.release();
         }
         ArrayList products = new ArrayList<>(Sizes.sizeOrDefault(entities, 10));
         for (ProductEntity entity : (ArrayList<ProductEntity>) entities) {
            // The link factory is read and checked per entity, so a missing factory fails only
            // when at least one row was found.
            com.qualeren.sdk.internal.framework.links.LinkFactory linkFactory = (com.qualeren.sdk.internal.framework.links.LinkFactory) this.extra;
            if (linkFactory == null) {
               Intrinsics.m("linkFactory");
               throw null;
            }
            products.add(entity.toProduct(linkFactory));
         }
         if (!products.isEmpty()) {
            return products;
         }
      } else {
         DatabaseProvider proxy = (DatabaseProvider) this.value;
         if (proxy == null) {
            Intrinsics.m("proxy");
            throw null;
         }
         PlatformInfoBuilder dao = proxy.database().productsDao();
         String trimmedKeyword = StringOps.trim(keyword).toString();
         RoomDatabase database = (Database_Impl) dao.database;
         // The category join adds a second placeholder group. Order: keyword at 1, categories from
         // 2, excluded uids from categoryCount + 2, limit at the end. Example: 2 categories and 1
         // uid give categories at 2 and 3, the uid at 4, and the limit at argCount 5.
         StringBuilder builder = BuilderOps.startWith("SELECT DISTINCT p.* FROM products AS p JOIN products_keywords AS k ON p.uid = k.product_uid JOIN products_categories AS c ON p.rowid = c.rowid WHERE k.keyword = ? AND c.category IN (");
         int categoryCount = categories.size();
         Placeholders.append(builder, categoryCount);
         builder.append(") AND p.uid NOT IN (");
         int excludeCount = exclude.size();
         Placeholders.append(builder, excludeCount);
         String sql = builder.append(") ORDER BY p.mocha_rank LIMIT ").append("?").toString();
         // excludeIndex starts as the first uid slot and is advanced by the binding loop below.
         // argCount is computed from it first, so it names the limit slot.
         int excludeIndex = categoryCount + 2;
         int argCount = excludeCount + excludeIndex;
         RoomStatement statement = RoomStatement.acquire(argCount, sql);
         statement.bindString(1, trimmedKeyword);
         int categoryIndex = 2;
         for (String category : (Set<String>) categories) {
            statement.bindString(categoryIndex, category);
            categoryIndex++;
         }
         for (String uid : (Set<String>) exclude) {
            statement.bindString(excludeIndex, uid);
            excludeIndex++;
         }
         statement.bindLong(argCount, limit);
         database.b();
         Cursor cursor = Queries.query(database, statement, false);
         ArrayList entities;
         try {
            int rowidIndex = Support.columnIndex(cursor, "rowid");
            int uidIndex = Support.columnIndex(cursor, "uid");
            int nameIndex = Support.columnIndex(cursor, "name");
            int shortNameIndex = Support.columnIndex(cursor, "short_name");
            int sectorIndex = Support.columnIndex(cursor, "sector");
            int priceIndex = Support.columnIndex(cursor, "price");
            int linkIndex = Support.columnIndex(cursor, "link");
            int offerLabelIndex = Support.columnIndex(cursor, "offer_label");
            int rankIndex = Support.columnIndex(cursor, "mocha_rank");
            int rootDomainIndex = Support.columnIndex(cursor, "root_domain");
            int siteIndex = Support.columnIndex(cursor, "site");
            int thumbnailIndex = Support.columnIndex(cursor, "thumbnail");
            int logoIndex = Support.columnIndex(cursor, "logo");
            int keywordsIndex = Support.columnIndex(cursor, "keywords");
            entities = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
               int rowid = cursor.getInt(rowidIndex);
               String uid = cursor.getString(uidIndex);
               String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
               String shortName = cursor.isNull(shortNameIndex) ? null : cursor.getString(shortNameIndex);
               String sector = cursor.isNull(sectorIndex) ? null : cursor.getString(sectorIndex);
               String price = cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex);
               String link = cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex);
               String offerLabel = cursor.isNull(offerLabelIndex) ? null : cursor.getString(offerLabelIndex);
               int rank = cursor.getInt(rankIndex);
               String rootDomain = cursor.isNull(rootDomainIndex) ? null : cursor.getString(rootDomainIndex);
               String site = cursor.isNull(siteIndex) ? null : cursor.getString(siteIndex);
               String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
               String logo = cursor.isNull(logoIndex) ? null : cursor.getString(logoIndex);
               String[] keywords = com.qualeren.sdk.internal.framework.database.KeywordConverter.split(cursor.isNull(keywordsIndex) ? null
                     : cursor.getString(keywordsIndex));
               entities.add(new ProductEntity(rowid, uid, name, shortName, sector, price, link, offerLabel, rank, rootDomain, site, thumbnail, logo, keywords));
            }
         } finally {
            // Same release rule as the first branch: cursor and statement are freed even when row
            // reading fails.
            cursor.close();
            statement.release();
         }
         ArrayList products = new ArrayList<>(Sizes.sizeOrDefault(entities, 10));
         for (ProductEntity entity : (ArrayList<ProductEntity>) entities) {
            com.qualeren.sdk.internal.framework.links.LinkFactory linkFactory = (com.qualeren.sdk.internal.framework.links.LinkFactory) this.extra;
            if (linkFactory == null) {
               Intrinsics.m("linkFactory");
               throw null;
            }
            products.add(entity.toProduct(linkFactory));
         }
         if (!products.isEmpty()) {
            return products;
         }
      }
      return null;
   }

   @Override
   public SeekResult findTimestamp(SeekInput input, long targetTime) throws IOException {
      long position = input.getPosition();
      // The min keeps the peek inside the stream and the buffer no larger than 20000 bytes, so the
      // int cast cannot overflow.
      int bytesToSearch = (int) Math.min(20000L, input.getLength() - position);
      ByteScanner scanner = (ByteScanner) this.extra;
      scanner.reset(bytesToSearch);
      input.peek(0, scanner.data, bytesToSearch);
      int lastEndPosition = -1;
      int lastScrPosition = -1;
      long lastScrTimeUs = -9223372036854775807L;
      while (scanner.bytesLeft() >= 4) {
         byte[] data = scanner.data;
         // 442 is the pack header start code
         if (PackReader.peekIntAt(scanner.position, data) != 442) {
            // No start code here, so the scan slides forward one byte at a time until four bytes
            // match.
            scanner.skipBytes(1);
            continue;
         }
         scanner.skipBytes(4);
         long scr = ScrParser.readTimestamp(scanner);
         if (scr != -9223372036854775807L) {
            long scrTimeUs = ((ExtSerializer) this.value).adjust(scr);
            // A first time already past the target returns -1 with that time, because there is no
            // earlier pack to point back to. A later time past the target returns 0 at the start
            // of the previous timed pack.
            if (scrTimeUs > targetTime) {
               if (lastScrTimeUs == -9223372036854775807L) {
                  return new SeekResult(-1, scrTimeUs, position);
               }
               return new SeekResult(0, -9223372036854775807L, position + lastScrPosition);
            }
            // Close enough when the time is no more than 100000 below the target. Example: target
            // 1000000 and time 950000 give 1050000 > 1000000, so 0 is returned at the position
            // just after the clock value.
            if (scrTimeUs + 100000L > targetTime) {
               long offset = position + scanner.position;
               return new SeekResult(0, -9223372036854775807L, offset);
            }
            lastScrPosition = scanner.position;
            lastScrTimeUs = scrTimeUs;
         }
         int limit = scanner.limit;
         // skip the rest of the pack header, the system header and following PES packets
         skipHeader: {
            // The rest of the pack header needs 10 bytes. With fewer, the scanner jumps to limit,
            // which ends the outer loop.
            if (scanner.bytesLeft() < 10) {
               scanner.setPosition(limit);
            } else {
               scanner.skipBytes(9);
               // The low three bits give the stuffing length, 0 to 7 bytes. A truncated count also
               // sends the scanner to limit.
               int stuffingLength = scanner.readUnsignedByte() & 7;
               if (scanner.bytesLeft() < stuffingLength) {
                  scanner.setPosition(limit);
               } else {
                  scanner.skipBytes(stuffingLength);
                  if (scanner.bytesLeft() >= 4) {
                     byte[] headerData = scanner.data;
                     // When the next start code is 443, a two-byte length follows and that many
                     // bytes are skipped. If the length overruns the buffer, the labeled break
                     // leaves the block with the scanner at limit.
                     if (PackReader.peekIntAt(scanner.position, headerData) == 443) {
                        scanner.skipBytes(4);
                        int headerLength = scanner.readUnsignedShort();
                        if (scanner.bytesLeft() < headerLength) {
                           scanner.setPosition(limit);
                           break skipHeader;
                        }
                        scanner.skipBytes(headerLength);
                     }
                     while (scanner.bytesLeft() >= 4) {
                        byte[] packetData = scanner.data;
                        int startCode = PackReader.peekIntAt(scanner.position, packetData);
                        // Packet skipping stops at the next 442 or 441, or at four bytes whose top
                        // three bytes are not 0, 0, 1. Those four bytes are left in place for the
                        // outer scan to examine.
                        if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                           break;
                        }
                        scanner.skipBytes(4);
                        if (scanner.bytesLeft() < 2) {
                           scanner.setPosition(limit);
                           break;
                        }
                        int packetLength = scanner.readUnsignedShort();
                        // The skip is clamped to limit, so a packet length longer than the peeked
                        // data ends the scan instead of overrunning it.
                        scanner.setPosition(Math.min(scanner.limit, scanner.position + packetLength));
                     }
                  } else {
                     scanner.setPosition(limit);
                  }
               }
            }
         }
         // The end of the last fully walked pack becomes the resume point reported when no pack
         // passes the target.
         lastEndPosition = scanner.position;
      }
      // Every timed pack was before the target, so -2 returns the last time with the end of the
      // last pack. With no timed pack at all, NOT_FOUND is returned.
      if (lastScrTimeUs != -9223372036854775807L) {
         return new SeekResult(-2, lastScrTimeUs, position + lastEndPosition);
      }
      return SeekResult.NOT_FOUND;
   }

   @Override
   public int getIndex(CapturedMarker $this$getParameterIndex) {
      return TypeOps.indexOf($this$getParameterIndex);
   }

   @Override
   public void clear() {
      // Wraps the shared empty array so the scanner stops referring to the last peeked buffer; the
      // next findTimestamp call resets it again.
      ByteScanner scanner = (ByteScanner) this.extra;
      byte[] empty = MediaUtil.EMPTY_BYTES;
      scanner.wrap(empty.length, empty);
   }

   @Override
   public void makeNotNull(SimpleMarker $this$makeNotNull) {
      TypeOps.makeNotNull($this$makeNotNull);
   }

   /**
    * Checks the stored spec against the only accepted shape: a 256-bit key, GCM as the single
    * block mode, purposes value 3, and NoPadding as the single padding. Each violation throws
    * IllegalArgumentException before the keystore is touched.
    */
   public MasterKeyHandle build() throws IOException, GeneralSecurityException {
      KeyGenParameterSpec spec = (KeyGenParameterSpec) this.extra;
      if (spec == null) {
         throw new IllegalArgumentException("build() called before setKeyGenParameterSpec or setKeyScheme.");
      }
      Object lock = KeyLock.LOCK;
      if (spec.getKeySize() != 256) {
         throw new IllegalArgumentException("invalid key size, want 256 bits got " + spec.getKeySize() + " bits");
      }
      if (!Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
         throw new IllegalArgumentException("invalid block mode, want GCM got " + Arrays.toString(spec.getBlockModes()));
      }
      if (spec.getPurposes() != 3) {
         throw new IllegalArgumentException("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got "
               + spec.getPurposes());
      }
      if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
         throw new IllegalArgumentException("invalid padding mode, want NoPadding got "
               + Arrays.toString(spec.getEncryptionPaddings()));
      }
      // A spec that requires user authentication must allow at least one second of validity.
      // Example: validity 0 with authentication required is rejected, while validity 0 without
      // authentication passes.
      if (spec.isUserAuthenticationRequired() && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
         throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
      }
      // generate the AES key in the Android keystore unless the alias already exists
      synchronized (KeyLock.LOCK) {
         String keystoreAlias = spec.getKeystoreAlias();
         KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
         keyStore.load(null);
         if (!keyStore.containsAlias(keystoreAlias)) {
            try {
               KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
               keyGenerator.init(spec);
               keyGenerator.generateKey();
            } catch (ProviderException exception) {
               throw new GeneralSecurityException(exception.getMessage(), exception);
            }
         }
      }
      String keystoreAlias = spec.getKeystoreAlias();
      // The handle carries the alias together with the spec stored in extra.
      return new MasterKeyHandle(keystoreAlias, (KeyGenParameterSpec) this.extra);
   }

   public void reset() {
      // Clears both slots. Methods that cast them afterwards, such as build, see null.
      this.value = null;
      this.extra = null;
   }

   @Override
   public String toString() {
      switch (this.kind) {
      case 9: {
         VariableRow row = (VariableRow) this.value;
         String text = "[ ";
         if (row != null) {
            for (int index = 0; index < 9; index++) {
               text = BuilderOps.startWith(text).append(((VariableRow) this.value).values[index]).append(" ").toString();
            }
         }
         return Joiner.join(text, "] ").append((VariableRow) this.value).toString();
      }
      case 10: {
         StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
         LinkedEntry head = (LinkedEntry) this.value;
         LinkedEntry last = head.prev;
         boolean hadEntries = false;
         while (!last.equals(head)) {
            builder.append('{');
            builder.append(last.key);
            builder.append(':');
            ArrayList values = last.values;
            builder.append(values != null ? values.size() : 0);
            builder.append("}, ");
            last = last.prev;
            hadEntries = true;
         }
         if (hadEntries) {
            // Removes the separator after the last entry; an empty map prints GroupedLinkedMap(
            // ).
            builder.delete(builder.length() - 2, builder.length());
         }
         return builder.append(" )").toString();
      }
      default:
         return super.toString();
      }
   }

   /**
    * Walks children from fromIndex toward toIndex, excluding toIndex. A preferred-flags match
    * returns at once; an acceptable match is only remembered, and a later one replaces it.
    * Example: from 0 to 3 with acceptable matches at 0 and 2 and no preferred match returns child
    * 2. Flags of 0 disable that test, and equal indices return null.
    */
   public View findFirstVisibleItem(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
      ScratchBuffer boundFlags = (ScratchBuffer) this.extra;
      RegsSerializer layout = (RegsSerializer) this.value;
      int boundsStart = layout.getParentStart();
      int boundsEnd = layout.getParentEnd();
      // The step sign lets the same loop scan backward, for example from 5 down to 0 exclusive of
      // 0.
      int step = toIndex > fromIndex ? 1 : -1;
      View viewOrNull = null;
      for (; fromIndex != toIndex; fromIndex += step) {
         View child = layout.getChildAt(fromIndex);
         int childStart = layout.getChildStart(child);
         int childEnd = layout.getChildEnd(child);
         boundFlags.rvStart = boundsStart;
         boundFlags.rvEnd = boundsEnd;
         boundFlags.childStart = childStart;
         boundFlags.childEnd = childEnd;
         if (preferredFlags != 0) {
            boundFlags.flags = preferredFlags;
            if (boundFlags.boundsMatch()) {
               return child;
            }
         }
         if (acceptableFlags != 0) {
            boundFlags.flags = acceptableFlags;
            if (boundFlags.boundsMatch()) {
               viewOrNull = child;
            }
         }
      }
      return viewOrNull;
   }

   public boolean isViewFullyVisible(View view) {
      ScratchBuffer boundFlags = (ScratchBuffer) this.extra;
      RegsSerializer layout = (RegsSerializer) this.value;
      int boundsStart = layout.getParentStart();
      int boundsEnd = layout.getParentEnd();
      int childStart = layout.getChildStart(view);
      int childEnd = layout.getChildEnd(view);
      boundFlags.rvStart = boundsStart;
      boundFlags.rvEnd = boundsEnd;
      boundFlags.childStart = childStart;
      boundFlags.childEnd = childEnd;
      // Uses one fixed flag combination against the same parent and child bounds that
      // findFirstVisibleItem fills in.
      boundFlags.flags = 24579;
      return boundFlags.boundsMatch();
   }

   @Override
   public void recordSubtype(SimpleMarker subType, ConstructorMarker superType) {
   }

   @Override
   public int getArgumentsCount(TypeMarker $this$argumentsCount) {
      return TypeOps.argumentsCount($this$argumentsCount);
   }

   @Override
   public boolean hasRecursiveBound(Geo $this$hasRecursiveBound, ConstructorMarker selfConstructor) {
      return TypeOps.hasRecursiveBound($this$hasRecursiveBound, selfConstructor);
   }

   @Override
   public Object launchSearch(SearchRequest request, SearchCallback term) {
      // The editor runs the search under mode 2. The suspension marker is passed back unchanged so
      // the caller can resume later; any other result counts as completed and yields UnitValue.
      Object result = ((InputEditor) this.extra).runExclusive(2, new com.qualeren.sdk.search.internal.SearchFlowLambda(this, request, null), term);
      if (result == SuspendMarker.COROUTINE_SUSPENDED) {
         return result;
      }
      return UnitValue.INSTANCE;
   }

   /**
    * Same contract as the default branch of writeEvent: a null encoding returns false without
    * locking, and writes hold this holder's monitor.
    */
   private final boolean writeEncoded(BatchWriter writer, Object element) {
      ViewEvent event = (ViewEvent) element;
      Intrinsics.f(writer, "writer");
      byte[] bytes = Encoders.toBytes((EventMapper) this.value, event, (TaggedHolder) this.extra);
      if (bytes == null) {
         return false;
      }
      boolean written;
      synchronized (this) {
         written = writer.write(bytes);
      }
      return written;
   }

   /**
    * Starts at the entry after the head and pops the last value of the first non-empty bucket.
    * Each bucket found empty on the way is unlinked, dropped from the map and has its key offered.
    * Returns null once the walk comes back to the head.
    */
   public Object removeEldest() {
      LinkedEntry head = (LinkedEntry) this.value;
      LinkedEntry entry = head.next;
      while (true) {
         boolean reachedHead = entry.equals(head);
         Object key = entry.key;
         Object removed = null;
         if (reachedHead) {
            return null;
         }
         ArrayList values = entry.values;
         int size;
         if (values != null) {
            size = values.size();
         } else {
            size = 0;
         }
         if (size > 0) {
            ArrayList entryValues = entry.values;
            size--;
            // Taking the last element makes each bucket behave as a stack, so the item added most
            // recently is removed first.
            removed = entryValues.remove(size);
         }
         if (removed != null) {
            return removed;
         }
         LinkedEntry next = entry.next;
         next.prev = entry.prev;
         entry.prev.next = next;
         ((HashMap) this.extra).remove(key);
         ((PoolKey) key).offer();
         // Unlinking only changes the neighbours' links; the removed entry still points at its old
         // successor, so the walk continues from there.
         entry = entry.next;
      }
   }

   /**
    * A new key gets an entry linked right after the head and registered in the map. For a known
    * key, the passed-in key object is offered instead, since the map already holds an equal key.
    * The item is then appended to that entry's bucket.
    */
   public void addToBucket(PoolKey key, Object item) {
      HashMap map = (HashMap) this.extra;
      LinkedEntry entry = (LinkedEntry) map.get(key);
      if (entry == null) {
         entry = new LinkedEntry(key);
         entry.next = entry;
         // link the new entry right after the head entry
         LinkedEntry head = (LinkedEntry) this.value;
         entry.next = head.next;
         entry.prev = head;
         head.next = entry;
         entry.next.prev = entry;
         map.put(key, entry);
      } else {
         key.offer();
      }

      if (entry.values == null) {
         entry.values = new ArrayList<>();
      }

      entry.values.add(item);
   }

   /**
    * Finds or creates the key's entry, moves it to just before the head, then pops its last value,
    * or returns null when the bucket is empty. Repeatedly fetched keys therefore collect at the
    * head's prev side, away from where removeEldest starts.
    */
   public Object getFromBucket(PoolKey key) {
      HashMap map = (HashMap) this.extra;
      LinkedEntry entry = (LinkedEntry) map.get(key);
      if (entry == null) {
         entry = new LinkedEntry(key);
         map.put(key, entry);
      } else {
         key.offer();
      }
      // unlink the entry and relink it right before the head entry
      LinkedEntry next = entry.next;
      next.prev = entry.prev;
      entry.prev.next = next;
      (entry.prev = (entry.next = (LinkedEntry) this.value).prev).next = entry;
      entry.next.prev = entry;
      ArrayList values = entry.values;
      int size;
      if (values != null) {
         size = values.size();
      } else {
         size = 0;
      }
      // An empty bucket stays linked and mapped here; only removeEldest drops such entries.
      if (size > 0) {
         ArrayList entryValues = entry.values;
         size--;
         return entryValues.remove(size);
      }
      return null;
   }

   /**
    * Target ordinal 0 logs through the dependency in value. Ordinal 1 logs through extra, and only
    * when extra is non-null. The level is first converted with errorStringId, so a level outside
    * its five ordinals throws BranchError before anything is logged.
    */
   public void logToTarget(int level, LogTarget target, String message, Throwable error) {
      StringFormat.checkParam(level, "level");
      Intrinsics.f(target, "target");
      Intrinsics.f(message, "message");
      int ordinal = target.ordinal();
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal == 2) {
               if (level != 5 && level != 4 && error == null) {
                  EventSink sink = Telemetry.INSTANCE;
               } else {
                  EventSink sink = Telemetry.INSTANCE;
               }
            }
         } else {
            com.qualeren.sdk.gifs.di.SdkDependencies userLogger = (com.qualeren.sdk.gifs.di.SdkDependencies) this.extra;
            if (userLogger != null) {
               userLogger.log(errorStringId(level), message, error);
               return;
            }
         }
         return;
      }
      ((com.qualeren.sdk.gifs.di.SdkDependencies) this.value).log(errorStringId(level), message, error);
   }

   /**
    * Sends the same message to each target in list order through logToTarget, so each target
    * applies its own rules.
    */
   public void logToTargets(int level, List targets, String message, Throwable error) {
      StringFormat.checkParam(level, "level");
      Intrinsics.f(message, "message");
      for (LogTarget target : (List<LogTarget>) targets) {
         logToTarget(level, target, message, error);
      }
   }

   @Override
   public Task then(Object result) {
      SettingsSnapshot settings = (SettingsSnapshot) result;
      SessionManager base = ((SessionHolder) this.extra).manager;
      if (settings == null) {
         return Tasks.forResult(null);
      }
      return Tasks.whenAll(SessionManager.refresh(base), base.source.loadAsync(null, (Executor) this.value));
   }
}
