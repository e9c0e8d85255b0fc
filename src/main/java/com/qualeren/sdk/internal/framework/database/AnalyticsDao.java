package com.qualeren.sdk.internal.framework.database;

import android.database.Cursor;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import p.q1_2;
import app.messages.storage.MessageDao;
import app.messages.storage.MessageDeleteDao;

/**
 * Each constructor stores different types in the four Object fields. A method works only on an
 * instance from the constructor whose field types it casts to.
 */
public final class AnalyticsDao implements Tb.m_2, nc.e_2 {
    public final Object database;
    public final Object entries;
    public final Object updater;
    public final Object classProtos;

    public AnalyticsDao(final qc.l_2 storage, final Bb.z_2 module) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(module, "module");
        this.database = storage;
        this.entries = module;
        this.updater = storage.b(new Bb.D_2(this, 1));
        this.classProtos = storage.b(new Bb.D_2(this, 0));
    }

    public AnalyticsDao() {
        this.database = new w.e_2(0);
        this.entries = new SparseArray<>();
        this.updater = new w.j(null);
        this.classProtos = new w.e_2(0);
    }

    public AnalyticsDao(final Vb.E_2 proto, final z2.d_2 nameResolver, final Wb.a_2 typeTable, final nc.z_2 sourceElement) {
        this.database = nameResolver;
        this.entries = typeTable;
        this.updater = sourceElement;
        List _classes = proto.t;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(_classes, "proto.class_List");
        Iterable iterable = (Iterable) _classes;
        // The initial map capacity is never below 16; for example, a computed capacity of 4
        // becomes 16.
        int _capacity = Za.B_2.M(Za.q_2.f0(iterable, 10));
        int _initialCapacity = _capacity < 16 ? 16 : _capacity;
        // LinkedHashMap keeps the classes in proto order. If a later class resolves to the same
        // key, its proto replaces the earlier value.
        Map destination = new LinkedHashMap<>(_initialCapacity);
        for (Object element : iterable) {
            final Vb.j it = (Vb.j) element;
            destination.put(jb.b_2.j((z2.d_2) this.database, it.m), element);
        }
        this.classProtos = destination;
    }

    public AnalyticsDao(final Database database) {
        this.database = database;
        this.entries = new MessageDao(database, 5);
        this.updater = new MessageDeleteDao(database, 4);
        this.classProtos = new MessageDeleteDao(database, 5);
    }

    public AnalyticsDao(final z2.d_2 loader, final Tb.o_2 signature) {
        this.classProtos = loader;
        this.updater = loader;
        this.database = signature;
        this.entries = new ArrayList<>();
    }

    @Override
    public nc.d_2 B(final ac.b_2 classId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(classId, "classId");
        // An unknown class id returns null before the updater callback is invoked.
        final Vb.j j = (Vb.j) ((LinkedHashMap) this.classProtos).get(classId);
        if (j == null) {
            return null;
        }
        final z2.d_2 _nameResolver = (z2.d_2) this.database;
        final Wb.a_2 _typeTable = (Wb.a_2) this.entries;
        ((nc.z_2) this.updater).invoke(classId);
        final Bb.O_2 _source = Bb.N_2.c;
        return new nc.d_2(_nameResolver, j, _typeTable, _source);
    }

    @Override
    public Tb.k_2 a(final ac.b_2 annotationClassId, final Gb.a_2 source) {
        return ((J6.b_2) ((z2.d_2) this.updater).e).X(annotationClassId, source, (ArrayList) this.entries);
    }

    public Bb.e_2 findClass(final ac.b_2 classId, final List typeParametersCount) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(classId, "classId");
        return (Bb.e_2) ((qc.e_2) this.classProtos).invoke(new Bb.B_2(classId, typeParametersCount));
    }

    public void insert(final AnalyticEntity analytic) {
        final U1.x_2 _db = (U1.x_2) this.database;
        // b() and c() run before the insert. s() is reached only when the insert does not throw,
        // and l() in finally runs on both paths.
        _db.b();
        _db.c();
        try {
            ((MessageDao) this.entries).i(analytic);
            _db.s();
        } finally {
            _db.l();
        }
    }

    public ArrayList getAnalytics(final String uid) {
        // The single placeholder is bound to uid at index 1, because SQL parameter indices start
        // at 1.
        final U1.z_2 _statement = U1.z_2.a(1, "SELECT * from analytics WHERE uid=?");
        int _argIndex = 1;
        _statement.bindString(_argIndex, uid);
        final U1.x_2 _db = (U1.x_2) this.database;
        _db.b();
        final Cursor _cursor = t6.b_2.K(_db, _statement, false);
        try {
            final int _cursorIndexOfRowid = sb.G_2.M(_cursor, "rowid");
            final int _cursorIndexOfUid = sb.G_2.M(_cursor, "uid");
            final int _cursorIndexOfType = sb.G_2.M(_cursor, "type");
            final int _cursorIndexOfClicks = sb.G_2.M(_cursor, "clicks");
            final int _cursorIndexOfImpressions = sb.G_2.M(_cursor, "impressions");
            // Returns an empty list when no row has this uid.
            final ArrayList<AnalyticEntity> _result = new ArrayList<AnalyticEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final int _item_rowid;
                _item_rowid = _cursor.getInt(_cursorIndexOfRowid);
                final String _item_uid;
                _item_uid = _cursor.getString(_cursorIndexOfUid);
                final String _item_type;
                _item_type = _cursor.getString(_cursorIndexOfType);
                final int _item_clicks;
                _item_clicks = _cursor.getInt(_cursorIndexOfClicks);
                final int _item_impressions;
                _item_impressions = _cursor.getInt(_cursorIndexOfImpressions);
                // AnalyticEntity takes the counts before uid and type, which differs from the
                // column order.
                _result.add(new AnalyticEntity(_item_rowid, _item_clicks, _item_impressions, _item_uid, _item_type));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public void flushEntries() {
        final Collection _collected = (ArrayList) this.entries;
        // An empty list is never stored, so any existing entry for this signature stays untouched.
        if (!_collected.isEmpty()) {
            ((HashMap) ((z2.d_2) this.updater).f).put((Tb.o_2) this.database, _collected);
        }
    }

    public q1_2 parameterVisitor(final int index, final ac.b_2 classId, final Gb.a_2 source) {
        final Tb.o_2 _signature = (Tb.o_2) this.database;
        // Parameter entries are keyed by the member signature plus "@" and the parameter index.
        final Tb.o_2 _key = new Tb.o_2(_signature.a + "@" + index);
        final z2.d_2 _loader = (z2.d_2) this.classProtos;
        final HashMap _map = (HashMap) _loader.f;
        List list = (List) _map.get(_key);
        // The list is created once per key and then shared, so every visitor for the same
        // parameter appends to the same list.
        if (list == null) {
            list = new ArrayList<>();
            _map.put(_key, list);
        }
        return ((J6.b_2) _loader.e).X(classId, source, list);
    }
}
