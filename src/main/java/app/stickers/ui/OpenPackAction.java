package app.stickers.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** A pack row's tap: hands the row's pack to the list's click callback. */
public final class OpenPackAction extends Lambda implements Function0 {
    public final PackAdapter adapter;
    public final PackView pack;

    public OpenPackAction(PackAdapter adapter, PackView pack) {
        super(0);
        this.adapter = adapter;
        this.pack = pack;
    }

    @Override
    public final Object invoke() {
        adapter.callback.invoke(pack);
        return Unit.INSTANCE;
    }
}
