package com.qualeren.sdk.cashback.di;

import B7.b_2;

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorSimpleFunctionDescriptorImpl;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

import Eb.y_2;

import kotlin.collections.CollectionsKt;

import android.app.UiModeManager;
import android.content.ClipData;
import android.content.Context;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuProvider;

import com.bumptech.glide.c_2;
import com.qualeren.keyboard.framework.toolbar.internal.ButtonView;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.ToolbarActionBar;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import androidx.webkit.internal.WebViewProviderFactory;

import androidx.core.view.ContentInfoCompat;

import com.google.gson.internal.ObjectConstructor;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.gson.JsonIOException;
import com.google.gson.internal.UnsafeAllocator;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder;

import androidx.appcompat.view.menu.MenuBuilder;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.widget.ActionMenuPresenter;

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;

import kotlin.reflect.jvm.internal.impl.storage.SimpleLock;

import z.i_2;
import androidx.compose.animation.core.Animations;
import androidx.compose.animation.core.FloatAnimationSpec;

/**
 * One holder for many roles: kind records the role this instance plays, and each method casts
 * value to the type that role needs. Calling a method meant for another role throws
 * ClassCastException or acts on the wrong object.
 */
public class TaggedValue implements WebViewProviderFactory, ContentInfoCompat.Compat, ObjectConstructor, ClassDataFinder, MenuBuilder.Callback, SimpleLock, FunctionDescriptor.CopyBuilder, Subtitle, Animations {
    public final int kind;
    /**
     * Not final, so the stored object can be replaced after construction. Constructors that take
     * only a kind may leave it null.
     */
    public Object value;

    public TaggedValue(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * A null view fails with the "rootView" message. A non-null view that is not a ButtonView
     * throws ClassCastException.
     */
    public static TaggedValue ofButtonView(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new TaggedValue((ButtonView) view, 6);
    }

    public static TaggedValue inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the button is not added to viewGroup and the caller must
        // attach it.
        View inflate = layoutInflater.inflate(2131558558, viewGroup, false);
        if (inflate != null) {
            return new TaggedValue((AppCompatImageButton) inflate, 7);
        }
        throw new NullPointerException("rootView");
    }

    public JSONObject buildDeviceInfo(View view) {
        JSONObject json = b_2.a(0, 0, 0, 0);
        boolean noOutputDevice = false;
        UiModeManager uiModeManager = a.a_2.a;
        int currentModeType;
        int modeType;
        // Only a television mode type (4) takes c_2.a_3. Any other mode, or a missing
        // UiModeManager, uses 2.
        if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
            modeType = c_2.a_3;
        } else {
            modeType = 2;
        }
        // noOutputDevice becomes true only when the mapped mode hits case 1 of the lookup table.
        switch (B7.a_2.a[i_2.d(modeType)]) {
            case 1:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        // A JSONException is dropped, so the object is returned without the key instead of
        // failing.
        try {
            json.put("noOutputDevice", noOutputDevice);
        } catch (JSONException unused) {
        }
        return json;
    }

    /**
     * Only package fragments of type DeserializedPackageFragment are searched, in the order returned. The first
     * non-null class data wins, and null means no fragment knows the class.
     */
    @Override
    public ClassData findClassData(ClassId classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        PackageFragmentProvider provider = (PackageFragmentProvider) this.value;
        FqName packageFqName = classId.getPackageFqName();
        Intrinsics.checkNotNullExpressionValue(packageFqName, "classId.packageFqName");
        for (PackageFragmentDescriptor fragment : (ArrayList<PackageFragmentDescriptor>) PackageFragmentProviderKt.packageFragments(provider, packageFqName)) {
            if (fragment instanceof DeserializedPackageFragment) {
                ClassData classData = ((DeserializedPackageFragment) fragment).getClassDataFinder().findClassData(classId);
                if (classData != null) {
                    return classData;
                }
            }
        }
        return null;
    }

    public void hideKeyboard() {
        // A null view makes this a no-op. Flags 0 hides the keyboard unconditionally.
        View view = (View) this.value;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Nested classes resolve recursively, outermost first, one lookup per level. Returns null when
     * any level cannot be resolved or the classifier found is not a class descriptor.
     */
    public ClassDescriptor resolveJavaClassDescriptor(ReflectJavaClass javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        FqName fqName = javaClass.getFqName();
        Class<?> cls = javaClass.klass;
        ReflectJavaClass outerClass;
        ClassifierDescriptor classifier;
        Class<?> declaringClass = cls.getDeclaringClass();
        if (declaringClass != null) {
            outerClass = new ReflectJavaClass(declaringClass);
        } else {
            outerClass = null;
        }
        if (outerClass != null) {
            // Nested class: look it up in the inner-class scope of its resolved outer class.
            ClassDescriptor outerDescriptor = resolveJavaClassDescriptor(outerClass);
            MemberScope unsubstitutedInnerClassesScope;
            if (outerDescriptor != null) {
                unsubstitutedInnerClassesScope = outerDescriptor.getUnsubstitutedInnerClassesScope();
            } else {
                unsubstitutedInnerClassesScope = null;
            }
            if (unsubstitutedInnerClassesScope != null) {
                classifier = unsubstitutedInnerClassesScope.getContributedClassifier(Name.identifier(cls.getSimpleName()), NoLookupLocation.FROM_JAVA_LOADER);
            } else {
                classifier = null;
            }
            if (classifier instanceof ClassDescriptor) {
                return (ClassDescriptor) classifier;
            }
        } else {
            // Top-level classes are looked up by simple name in a package fragment for the class's
            // package.
            LazyJavaPackageFragment packageFragment = (LazyJavaPackageFragment) CollectionsKt.firstOrNull(CollectionsKt.listOfNotNull(((LazyJavaPackageFragmentProvider) this.value).getPackageFragment(fqName.parent())));
            if (packageFragment != null) {
                LazyJavaPackageScope resolver = packageFragment.scope.javaScope;
                resolver.getClass();
                return resolver.findClassifier(Name.identifier(cls.getSimpleName()), javaClass);
            }
        }
        return null;
    }

    /**
     * Kind 12 builds an instance of the stored Class, and any failure is rethrown with advice on
     * making the type constructible.
     */
    @Override
    public Object construct() {
        switch (this.kind) {
            case 12:
                Class<?> cls = (Class) this.value;
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(cls);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            default:
                Type type = (Type) this.value;
                // For EnumMap<Color, String> the key argument is Color.class, and an empty EnumMap
                // keyed by it is returned. A raw type, or a key that is a wildcard or type
                // variable, throws JsonIOException.
                if (type instanceof ParameterizedType) {
                    Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (keyType instanceof Class) {
                        return new EnumMap((Class) keyType);
                    }
                    throw new JsonIOException("Invalid EnumMap type: " + type.toString());
                }
                throw new JsonIOException("Invalid EnumMap type: " + type.toString());
        }
    }

    /**
     * Kind 15 forwards to the action menu view's callback only when one is set. Every other kind
     * treats value as a Toolbar.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        Object obj = this.value;
        switch (this.kind) {
            case 15:
                MenuBuilder.Callback callback = ((ActionMenuView) obj).mMenuBuilderCallback;
                if (callback != null) {
                    callback.onMenuModeChange(menu);
                    return;
                }
                return;
            default:
                Toolbar toolbar = (Toolbar) obj;
                ActionMenuPresenter presenter = toolbar.mMenuView.mPresenter;
                // Menu providers are told about the menu only when there is no presenter or i()
                // returns false. The listener below is called either way.
                if (presenter == null || !presenter.isOverflowMenuShowing()) {
                    for (MenuProvider provider : (CopyOnWriteArrayList<MenuProvider>) toolbar.mMenuHostHelper.mMenuProviders) {
                        provider.onPrepareMenu(menu);
                    }
                }
                MenuBuilder.Callback listener = toolbar.mMenuBuilderCallback;
                if (listener != null) {
                    listener.onMenuModeChange(menu);
                    return;
                }
                return;
        }
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public int getNextEventTimeIndex(long time) {
        return -1;
    }

    @Override
    public SimpleFunctionDescriptor build() {
        return (ErrorSimpleFunctionDescriptorImpl) this.value;
    }

    /**
     * Like the other builder methods here, this only checks its argument and returns this, so
     * build() always yields the stored value unchanged.
     */
    @Override
    public FunctionDescriptor.CopyBuilder setOwner(DeclarationDescriptor owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        return this;
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.value).createWebView(webView));
    }

    @Override
    public FunctionDescriptor.CopyBuilder setValueParameters(List list) {
        return this;
    }

    @Override
    public long getEventTime(int index) {
        return 0L;
    }

    @Override
    public FunctionDescriptor.CopyBuilder f(y_2 typeParameters) {
        return this;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public FloatAnimationSpec get(int index) {
        return (FloatAnimationSpec) this.value;
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.value).getWebkitToCompatConverter());
    }

    @Override
    public FunctionDescriptor.CopyBuilder setKind(CallableMemberDescriptor.Kind kind) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        return this;
    }

    @Override
    public FunctionDescriptor.CopyBuilder setAdditionalAnnotations(Annotations additionalAnnotations) {
        Intrinsics.checkNotNullParameter(additionalAnnotations, "additionalAnnotations");
        return this;
    }

    @Override
    public FunctionDescriptor.CopyBuilder j() {
        return this;
    }

    @Override
    public List getCues(long time) {
        // time is ignored: the same stored list is returned for every time.
        return (List) this.value;
    }

    @Override
    public FunctionDescriptor.CopyBuilder l() {
        return this;
    }

    /**
     * value must be a ReentrantLock. Calling unlock() from a thread that does not hold it throws
     * IllegalMonitorStateException.
     */
    @Override
    public void lock() {
        ((ReentrantLock) this.value).lock();
    }

    /**
     * Returns true only for kind 15 when a provider or the toolbar's listener consumes the item.
     * Every other kind returns false.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        Object obj = this.value;
        switch (this.kind) {
            case 15:
                ActionMenuView.OnMenuItemClickListener itemClickListener = ((ActionMenuView) obj).mOnMenuItemClickListener;
                boolean handled = false;
                if (itemClickListener != null) {
                    Toolbar toolbar = (Toolbar) ((cc.e_2) itemClickListener).e;
                    Iterator it = ((CopyOnWriteArrayList) toolbar.mMenuHostHelper.mMenuProviders).iterator();
                    boolean consumed;
                    // Menu providers get the item first, then the toolbar's own menu item listener.
                    while (true) {
                        if (!it.hasNext()) {
                            Toolbar.OnMenuItemClickListener toolbarListener = toolbar.mOnMenuItemClickListener;
                            // Without a toolbar listener, an item nobody consumed is reported
                            // unhandled.
                            consumed = toolbarListener != null ? toolbarListener.onMenuItemClick(menuItem) : false;
                            break;
                        }
                        // The first provider that consumes the item stops the loop, so later
                        // providers and the toolbar listener never see it.
                        if (((MenuProvider) it.next()).onMenuItemSelected(menuItem)) {
                            consumed = true;
                            break;
                        }
                    }
                    if (consumed) {
                        handled = true;
                    }
                    return handled;
                }
                return handled;
            default:
                return false;
        }
    }

    @Override
    public FunctionDescriptor.CopyBuilder n() {
        return this;
    }

    @Override
    public FunctionDescriptor.CopyBuilder o() {
        return this;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public String[] getWebViewFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.value).getSupportedFeatures();
    }

    @Override
    public FunctionDescriptor.CopyBuilder setReturnType(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return this;
    }

    @Override
    public FunctionDescriptor.CopyBuilder s() {
        return this;
    }

    @Override
    public FunctionDescriptor.CopyBuilder setVisibility(DescriptorVisibility visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        return this;
    }

    @Override
    public String toString() {
        Object obj = this.value;
        switch (this.kind) {
            case 10:
                return "ContentInfoCompat{" + ((ContentInfo) obj) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public FunctionDescriptor.CopyBuilder u() {
        return this;
    }

    @Override
    public void unlock() {
        ((ReentrantLock) this.value).unlock();
    }

    @Override
    public FunctionDescriptor.CopyBuilder setName(Name name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.value;
    }

    @Override
    public FunctionDescriptor.CopyBuilder setModality(Modality modality) {
        Intrinsics.checkNotNullParameter(modality, "modality");
        return this;
    }

    @Override
    public FunctionDescriptor.CopyBuilder z() {
        return this;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the preferences file is visible only to this app.
     */
    public TaggedValue(Context context) {
        this.kind = 8;
        this.value = context.getSharedPreferences("embedded_browser", 0);
    }

    /**
     * Only kinds 1 and 18 create a value here. Every other kind starts with value null until it is
     * assigned.
     */
    public TaggedValue(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.value = new f0.d_2();
                return;
            case 18:
                this.value = new SparseArray();
                return;
            default:
                return;
        }
    }

    public TaggedValue(ContentInfo contentInfo) {
        this.kind = 10;
        // Throws NullPointerException at once for a null contentInfo instead of on first use.
        contentInfo.getClass();
        this.value = (ContentInfo) contentInfo;
    }
}
