/*
 * Wraps one Object with an int kind and implements many unrelated interfaces at once; each method
 * casts value to the type its interface needs. Only the methods that match the object's kind work,
 * and the rest throw ClassCastException. Constructors and factories fix pairs such as kind 6 with
 * a ButtonView, 7 with an inflated AppCompatImageButton, 8 with shared preferences and 10 with a
 * ContentInfo. Methods H, J, m and toString branch on kind. The Bb.s_2 builder methods only check
 * arguments and return this, so build hands back the wrapped value unchanged.
 */
package com.qualeren.sdk.cashback.di;

import B7.b_2;

import Bb.E_2;
import Bb.H_2;
import Bb.g_2;
import Bb.t_2;
import Bb.w_2;

import Cb.h_2;

import Eb.y_2;

import Za.o_2;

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
import androidx.fragment.app.V_2;

import com.bumptech.glide.c_2;
import com.qualeren.keyboard.framework.toolbar.internal.ButtonView;

import ha.v_2;

import i.F_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import app.delegate.s_2;

import n1.f_2;

import n7.m_2;

import nc.d_2;
import nc.e_2;

import o.j;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import p.j1_2;

import pd.l_2;

import qc.n_2;

import z.i_2;
import z.r_2;
import z.z_2;

public class TaggedValue implements s_2, f_2, m_2, e_2, j, n_2, Bb.s_2, s5.e_2, r_2 {
    /**
     * Set once at construction; H, J, m and toString branch on it, while the other methods ignore
     * it and depend only on the runtime type of value.
     */
    public final int kind;
    /**
     * Public and not final, and most methods cast it without a check, so anything assigned here
     * must keep matching kind.
     */
    public Object value;

    public TaggedValue(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Rejects a null view with a NullPointerException naming rootView, then stores the view as
     * kind 6; a view that is not a ButtonView fails the cast.
     */
    public static TaggedValue ofButtonView(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new TaggedValue((ButtonView) view, 6);
    }

    public static TaggedValue inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller must
        // add the returned view itself.
        View inflate = layoutInflater.inflate(2131558558, viewGroup, false);
        if (inflate != null) {
            // Stored as kind 7; the inflated root must be an AppCompatImageButton or the cast
            // throws.
            return new TaggedValue((AppCompatImageButton) inflate, 7);
        }
        throw new NullPointerException("rootView");
    }

    /**
     * Starts from the JSON object built by b_2.a and adds a noOutputDevice flag derived from the
     * current UI mode type read through a.a_2.a.
     */
    public JSONObject buildDeviceInfo(View view) {
        JSONObject json = b_2.a(0, 0, 0, 0);
        boolean noOutputDevice = false;
        UiModeManager uiModeManager = a.a_2.a;
        int currentModeType;
        int modeType;
        // Only mode type 4, which is television, selects c_2.a_3; a null manager, normal mode 1 or
        // any other type selects 2.
        if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
            modeType = c_2.a_3;
        } else {
            modeType = 2;
        }
        // The flag becomes true only where the table entry for the chosen mode is 1; every other
        // entry leaves it false.
        switch (B7.a_2.a[i_2.d(modeType)]) {
            case 1:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        // A JSONException from put is swallowed, so in that case the object comes back without the
        // flag.
        try {
            json.put("noOutputDevice", noOutputDevice);
        } catch (JSONException unused) {
        }
        return json;
    }

    /**
     * value must be the H_2 provider; it supplies the package fragments for the class's package.
     */
    @Override
    public d_2 B(ac.b_2 classId) {
        mb.j.f(classId, "classId");
        H_2 provider = (H_2) this.value;
        ac.c_2 packageFqName = classId.g();
        mb.j.e(packageFqName, "classId.packageFqName");
        // Returns the first non-null class data found in an oc.c_2 fragment; fragments of other
        // types are skipped, and null means no fragment knew the class.
        for (E_2 fragment : (ArrayList<E_2>) w_2.i(provider, packageFqName)) {
            if (fragment instanceof oc.c_2) {
                d_2 classData = ((oc.c_2) fragment).v.B(classId);
                if (classData != null) {
                    return classData;
                }
            }
        }
        return null;
    }

    /**
     * Hides the soft keyboard for the window of the stored view and does nothing when value is
     * null.
     */
    public void hideKeyboard() {
        View view = (View) this.value;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Works recursively: a nested class is found by simple name in the inner-class scope of its
     * resolved outer class, and a top-level class goes through a package fragment for its package.
     * Returns null when the outer class fails to resolve, when the classifier found is not an
     * Bb.e_2, or when no fragment comes back.
     */
    public Bb.e_2 resolveJavaClassDescriptor(Hb.n_2 javaClass) {
        mb.j.f(javaClass, "javaClass");
        ac.c_2 fqName = javaClass.c();
        Class<?> cls = javaClass.a;
        Hb.n_2 outerClass;
        g_2 classifier;
        Class<?> declaringClass = cls.getDeclaringClass();
        if (declaringClass != null) {
            outerClass = new Hb.n_2(declaringClass);
        } else {
            outerClass = null;
        }
        if (outerClass != null) {
            // Nested class: look it up in the inner-class scope of its resolved outer class.
            Bb.e_2 outerDescriptor = resolveJavaClassDescriptor(outerClass);
            kc.s_2 unsubstitutedInnerClassesScope;
            if (outerDescriptor != null) {
                unsubstitutedInnerClassesScope = outerDescriptor.P0();
            } else {
                unsubstitutedInnerClassesScope = null;
            }
            if (unsubstitutedInnerClassesScope != null) {
                classifier = unsubstitutedInnerClassesScope.d(ac.f_2.e(cls.getSimpleName()), Jb.b_2.FROM_JAVA_LOADER);
            } else {
                classifier = null;
            }
            if (classifier instanceof Bb.e_2) {
                return (Bb.e_2) classifier;
            }
        } else {
            // value must be an Nb.e_2 here; the class is then found by its simple name through the
            // fragment's resolver.
            Ob.r_2 packageFragment = (Ob.r_2) o_2.z0(l_2.v(((Nb.e_2) this.value).c(fqName.e())));
            if (packageFragment != null) {
                Ob.w_2 resolver = packageFragment.w.d;
                // getClass() throws a NullPointerException here if the resolver is null, so the
                // lookup never runs on a null resolver.
                resolver.getClass();
                return resolver.v(ac.f_2.e(cls.getSimpleName()), javaClass);
            }
        }
        return null;
    }

    @Override
    public Object H() {
        // Kind 12 treats value as a Class and builds an instance through n7.r_2.a, wrapping any
        // failure in a RuntimeException that suggests how to make the type constructible.
        switch (this.kind) {
            case 12:
                Class<?> cls = (Class) this.value;
                try {
                    return n7.r_2.a.a(cls);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            default:
                Type type = (Type) this.value;
                // Every other kind treats value as a Type and returns an empty EnumMap. For
                // example, EnumMap<Color, String> yields the key class Color. A raw type, or a key
                // argument that is not a plain Class (such as a wildcard), throws l7.g_2.
                if (type instanceof ParameterizedType) {
                    Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (keyType instanceof Class) {
                        return new EnumMap((Class) keyType);
                    }
                    throw new l7.g_2("Invalid EnumMap type: " + type.toString());
                }
                throw new l7.g_2("Invalid EnumMap type: " + type.toString());
        }
    }

    @Override
    public void J(o.l_2 menu) {
        Object obj = this.value;
        // Kind 15 forwards the menu to the ActionMenuView's callback when one is set; every other
        // kind treats value as a Toolbar.
        switch (this.kind) {
            case 15:
                j callback = ((ActionMenuView) obj).I;
                if (callback != null) {
                    callback.J(menu);
                    return;
                }
                return;
            default:
                Toolbar toolbar = (Toolbar) obj;
                p.j presenter = toolbar.b.G;
                // Menu providers get the menu only when the presenter is absent or its i() is
                // false; the e0 listener is called in either case when it is set.
                if (presenter == null || !presenter.i()) {
                    for (V_2 provider : (CopyOnWriteArrayList<V_2>) toolbar.T.e) {
                        provider.a.s(menu);
                    }
                }
                cc.e_2 listener = toolbar.e0;
                if (listener != null) {
                    listener.J(menu);
                    return;
                }
                return;
        }
    }

    /**
     * a, g, w and x read the wrapped ContentInfo, so they need kind 10.
     */
    @Override
    public ClipData a() {
        return ((ContentInfo) this.value).getClip();
    }

    /**
     * Returns -1 for any time, and e returns 0 for any index; neither reads value.
     */
    @Override
    public int b(long time) {
        return -1;
    }

    /**
     * Returns value as a tc.b_2; the builder methods never change value, so the result is the
     * wrapped object itself.
     */
    @Override
    public t_2 build() {
        return (tc.b_2) this.value;
    }

    @Override
    public Bb.s_2 c(Bb.j owner) {
        mb.j.f(owner, "owner");
        return this;
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // Asks the wrapped factory for a WebView provider and adapts the result to
        // WebViewProviderBoundaryInterface through xd.b_2.L; getWebkitToCompatConverter does the
        // same for the converter.
        return (WebViewProviderBoundaryInterface) xd.b_2.L(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.value).createWebView(webView));
    }

    @Override
    public Bb.s_2 d(List list) {
        return this;
    }

    @Override
    public long e(int index) {
        return 0L;
    }

    @Override
    public Bb.s_2 f(y_2 typeParameters) {
        return this;
    }

    @Override
    public int g() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public z_2 get(int index) {
        return (z_2) this.value;
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) xd.b_2.L(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.value).getWebkitToCompatConverter());
    }

    @Override
    public Bb.s_2 h(int kind) {
        v_2.q(kind, "kind");
        return this;
    }

    @Override
    public Bb.s_2 i(h_2 additionalAnnotations) {
        mb.j.f(additionalAnnotations, "additionalAnnotations");
        return this;
    }

    @Override
    public Bb.s_2 j() {
        return this;
    }

    @Override
    public List k(long time) {
        return (List) this.value;
    }

    @Override
    public Bb.s_2 l() {
        return this;
    }

    /**
     * lock and unlock delegate to the wrapped ReentrantLock, so each unlock must come from the
     * thread holding the lock.
     */
    @Override
    public void lock() {
        ((ReentrantLock) this.value).lock();
    }

    @Override
    public boolean m(o.l_2 menu, MenuItem menuItem) {
        Object obj = this.value;
        // Only kind 15 handles item clicks; every other kind reports the click as unhandled.
        switch (this.kind) {
            case 15:
                p.m_2 itemClickListener = ((ActionMenuView) obj).N;
                boolean handled = false;
                // With no item click listener set, the click is reported unhandled.
                if (itemClickListener != null) {
                    // Casts the listener to cc.e_2 and its e field to Toolbar; any other listener
                    // type throws ClassCastException.
                    Toolbar toolbar = (Toolbar) ((cc.e_2) itemClickListener).e;
                    Iterator it = ((CopyOnWriteArrayList) toolbar.T.e).iterator();
                    boolean consumed;
                    // Menu providers get the item first, then the toolbar's own menu item listener.
                    while (true) {
                        if (!it.hasNext()) {
                            j1_2 toolbarListener = toolbar.V;
                            // When no provider consumed the item, the result comes from the
                            // onMenuItemSelected of toolbar.V with feature id 0, or false when V
                            // is null.
                            consumed = toolbarListener != null ? ((F_2) ((Z4.n_2) toolbarListener).b).d.onMenuItemSelected(0, menuItem) : false;
                            break;
                        }
                        // The first provider that returns true ends the loop, so later providers
                        // and the toolbar's listener never see the item.
                        if (((V_2) it.next()).a.o(menuItem)) {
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
    public Bb.s_2 n() {
        return this;
    }

    @Override
    public Bb.s_2 o() {
        return this;
    }

    @Override
    public int p() {
        return 1;
    }

    @Override
    public String[] q() {
        return ((WebViewProviderFactoryBoundaryInterface) this.value).getSupportedFeatures();
    }

    @Override
    public Bb.s_2 r(rc.w_2 type) {
        mb.j.f(type, "type");
        return this;
    }

    @Override
    public Bb.s_2 s() {
        return this;
    }

    @Override
    public Bb.s_2 t(Bb.n_2 visibility) {
        mb.j.f(visibility, "visibility");
        return this;
    }

    @Override
    public String toString() {
        Object obj = this.value;
        // Kind 10 prints the ContentInfo inside ContentInfoCompat{...}; other kinds fall back to
        // Object's class-name-and-hash form.
        switch (this.kind) {
            case 10:
                return "ContentInfoCompat{" + ((ContentInfo) obj) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public Bb.s_2 u() {
        return this;
    }

    @Override
    public void unlock() {
        ((ReentrantLock) this.value).unlock();
    }

    @Override
    public Bb.s_2 v(ac.f_2 name) {
        mb.j.f(name, "name");
        return this;
    }

    @Override
    public int w() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public ContentInfo x() {
        return (ContentInfo) this.value;
    }

    @Override
    public Bb.s_2 y(int modality) {
        v_2.q(modality, "modality");
        return this;
    }

    @Override
    public Bb.s_2 z() {
        return this;
    }

    /**
     * Opens the private (mode 0) shared preferences file named embedded_browser and stores it as
     * kind 8.
     */
    public TaggedValue(Context context) {
        this.kind = 8;
        this.value = context.getSharedPreferences("embedded_browser", 0);
    }

    public TaggedValue(int kind) {
        this.kind = kind;
        // Only kinds 1 and 18 start with a fresh value, an f0.d_2 or an empty SparseArray; any
        // other kind leaves value null until it is assigned.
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
        // getClass() makes a null contentInfo throw a NullPointerException before value is stored.
        contentInfo.getClass();
        this.value = (ContentInfo) contentInfo;
    }
}
