/*
 * Maps each ConditionContextType ordinal to a fixed case number, 1 to 3. A switch on the table's
 * entry then keeps working even if the enum's constants are reordered.
 */
package com.qualeren.sdk.internal.framework.triggers;

/**
 * Switch table for ConditionContextType: ANY is 1, BROWSER 2, MESSAGING 3.
 */
final class ConditionSwitchMaps {
    static final int[] $SwitchMap$com$mocha$sdk$internal$framework$triggers$ConditionContextType;

    static {
        int[] map = new int[ConditionContextType.values().length];
        map[ConditionContextType.ANY.ordinal()] = 1;
        map[ConditionContextType.BROWSER.ordinal()] = 2;
        map[ConditionContextType.MESSAGING.ordinal()] = 3;
        $SwitchMap$com$mocha$sdk$internal$framework$triggers$ConditionContextType = map;
    }
}
