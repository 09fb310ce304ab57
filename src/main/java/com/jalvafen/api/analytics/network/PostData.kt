package com.jalvafen.api.analytics.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.jalvafen.api.analytics.AnalyticsConstants
import org.json.JSONObject

/**
 * Creating an instance sends the post; the class has no other behavior.
 */
class PostData(requestBody: String, context: Context) {

    init {
        // Sends nothing when no collection URL is set or the body is empty.
        if (AnalyticsConstants.collectionUrl != null && requestBody.isNotEmpty()) {
            //now we will prepare our volley queue and post the data
            val requestQueue = Volley.newRequestQueue(context)

            // The JSON body is null because getBody sends the string's UTF-8 bytes; a response or
            // an error only stops this post's queue.
            val request = object : JsonObjectRequest(
                Request.Method.POST,
                AnalyticsConstants.collectionUrl,
                null,
                Response.Listener<JSONObject> { requestQueue.stop() },
                Response.ErrorListener { requestQueue.stop() }

            ) {
                // sends the prepared body as is instead of a JSON object
                override fun getBody(): ByteArray = requestBody.toByteArray()
            }

            requestQueue.add(request)
        }
    }
}
