package com.jalvafen.api.analytics

object AnalyticsConstants {
    /**
     * The server that PostData sends collections to; unset until the app or a run sets it.
     */
    @JvmField
    var collectionUrl: String? = null
}
