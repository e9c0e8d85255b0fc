package com.qualeren.sdk.internal.framework.database;

import G6.X_2;
import G6.Y_2;
import G6.l0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.n0_2;

import activation.onboarding.SlideCarouselViewModel;
import app.onboarding.OnboardingNavigator;
import observables.LiveData;
import app.di3.AndroidSchedulerProvider;
import app.messages.storage.MessageDao;
import tracking.Analytics;

import java.util.ArrayList;

/**
 * One class in four roles: view binding for the onboarding filter cell, ViewModel factory,
 * builder, and DAO wrapper. Each role gives root, first, second and third a different type. Each
 * method's casts assume the role its creator filled in.
 */
public final class DatabaseAccessor implements n0_2 {
    public Object root;
    public Object first;
    public Object second;
    public Object third;

    /**
     * i is set to each ID just before that lookup, so the exception names the first view that is
     * missing.
     */
    public static DatabaseAccessor inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(R.layout.cell_onboarding_filter_brands, viewGroup, false);
        int i = R.id.filter_cell_text;
        TextView textView = (TextView) l0_2.n(viewInflate, R.id.filter_cell_text);
        if (textView != null) {
            i = R.id.filter_cell_switch;
            SwitchCompat switchCompat = (SwitchCompat) l0_2.n(viewInflate, R.id.filter_cell_switch);
            if (switchCompat != null) {
                i = R.id.onboarding_filter_cell_true_caption;
                TextView textView2 = (TextView) l0_2.n(viewInflate, R.id.onboarding_filter_cell_true_caption);
                if (textView2 != null) {
                    ConstraintLayout layout = (ConstraintLayout) viewInflate;
                    DatabaseAccessor databaseAccessor = new DatabaseAccessor();
                    databaseAccessor.root = layout;
                    databaseAccessor.first = textView;
                    databaseAccessor.second = switchCompat;
                    databaseAccessor.third = textView2;
                    return databaseAccessor;
                }
            }
        }
        // Reached only when one of the three lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override // androidx.lifecycle.n0_2
    public final k0_2 a(Class cls) {
        // cls is ignored, so a SlideCarouselViewModel is returned whatever class is requested.
        return new SlideCarouselViewModel((AndroidSchedulerProvider) this.root, (Analytics) this.first, (OnboardingNavigator) this.second, (LiveData) this.third);
    }

    public X_2 build() {
        String missing;
        // Every missing name is collected before throwing, so one exception lists them all. Each
        // name starts with a space, so with parameterKey and templateVersion unset the message
        // reads "Missing required properties: parameterKey templateVersion".
        if ((Y_2) this.root == null) {
            missing = " rolloutVariant";
        } else {
            missing = "";
        }
        if ((String) this.first == null) {
            missing = missing.concat(" parameterKey");
        }
        if ((String) this.second == null) {
            missing = missing.concat(" parameterValue");
        }
        if ((Long) this.third == null) {
            missing = missing.concat(" templateVersion");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new X_2((Y_2) this.root, (String) this.first, (String) this.second, (Long) this.third);
    }

    @Override // androidx.lifecycle.n0_2
    public final k0_2 l(Class cls, J1.c_2 extras) {
        return a(cls);
    }

    public ab.a_2 insertAndGetIds(ArrayList arrayList) {
        U1.x_2 database = (Database_Impl) this.root;
        // s() runs only when the DAO call returns. l() runs in finally on every path, even when j
        // throws.
        database.b();
        database.c();
        try {
            ab.a_2 ids = ((MessageDao) this.first).j(arrayList);
            database.s();
            return ids;
        } finally {
            database.l();
        }
    }

    /**
     * This uses second, while insertAndGetIds uses first. Database_Impl.B() puts a different
     * MessageDao in each.
     */
    public void insertAll(ArrayList arrayList) {
        U1.x_2 database = (Database_Impl) this.root;
        database.b();
        database.c();
        try {
            ((MessageDao) this.second).h(arrayList);
            database.s();
        } finally {
            database.l();
        }
    }
}
