/*
 * Single-argument callback whose behavior depends on index. Index 0 ignores the received list and
 * calls refresh on the repository, and any other index posts the list into the repository's
 * quickLinks LiveData. QuickLinksRepository uses index 0 for its event subscription and index 1
 * alongside the fetch in refresh.
 */
package com.qualeren.sdk.internal.repository.quicklinks;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QuickLinkListLambda extends Lambda implements Function1 {

    public final int index;

    public final QuickLinksRepository repository;

    public QuickLinkListLambda(QuickLinksRepository quickLinksRepository, int index) {
        super(1);
        this.index = index;
        this.repository = quickLinksRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (index) {
            case 0: {
                // New quick links were published: reload them
                List it = (List) obj;
                this.repository.refresh();
                return Unit.INSTANCE;
            }
            default: {
                List it = (List) obj;
                this.repository.quickLinks.postValue(it);
                return Unit.INSTANCE;
            }
        }
    }
}
