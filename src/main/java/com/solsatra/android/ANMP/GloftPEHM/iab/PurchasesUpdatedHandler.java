package com.solsatra.android.ANMP.GloftPEHM.iab;

/**
 * Reacts to the store's purchases-updated broadcast.
 */
final class PurchasesUpdatedHandler
{
}
