/*
 * Enumerates consumer status transitions as from-state to to-state pairs, plus NotPossible.
 */
package com.evroro.android.apps.IF;

public enum EConsumerSts {
    Normal2Normal, Normal2Lock, Normal2NA, Normal2Faulty, Normal2Change,
    Lock2Normal, Lock2Lock, Lock2NA, Lock2Faulty, Lock2Change,
    Unconnected2Unconnected,
    NotPossible
}
