package feed.reader.app.service

import ads.HttpConstants
import ads.HttpUtils2
import android.content.Context
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.IOException
import java.util.Collections
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TemplateClients(context: Context, parameters: WorkerParameters) :
    Worker(context, parameters) {
    // Plain GET request without extra headers or tags
    @Throws(IOException::class)
    fun requestUrl(client: OkHttpClient, url: String): Response {
        val httpUrl = url.toHttpUrl()
        return client
            .newCall(Request.Builder().url(httpUrl).get().build()).execute()
    }

    @Throws(IOException::class, JSONException::class)
    fun syncClientPackages(client: OkHttpClient, url: String) {
        val response = requestUrl(client, url)
        // An unsuccessful response ends the sync with no preference write and no PUT.
        if (response.isSuccessful) {
            val packages: MutableList<String> = ArrayList()
            val body: ResponseBody = response.body!!
            val responseString = body.string()
            if (!TextUtils.isEmpty(responseString)) {
                val jsonObject = JSONObject(responseString)
                val packageArray = jsonObject.optJSONArray("packages")
                // JSONArray.isNull(0) is true for an empty array and for a null first element, so
                // either case skips the whole array.
                if (packageArray != null && !packageArray.isNull(0)) {
                    for (i in 0 until packageArray.length()) {
                        val packageName = packageArray.optString(i, "")
                        if (!TextUtils.isEmpty(packageName)) {
                            packages.add(packageName)
                        }
                    }
                }
            }

            // The flag records whether the fetched list already held the package. After a PUT it
            // stays false until a later run reads the list back with the package in it.
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                .putBoolean("is_template_client_saved", packages.contains("com.simulizitamutz.app")).apply()

            // The PUT sends back the whole fetched list with the package appended. Its response is
            // closed unchecked.
            if (!packages.contains("com.simulizitamutz.app")) {
                packages.add("com.simulizitamutz.app")
                val packageArray = JSONArray()
                for (item in packages) {
                    packageArray.put(item)
                }
                val packagesObject = JSONObject()
                packagesObject.put("packages", packageArray)

                val requestBody = packagesObject.toString().toRequestBody(HttpConstants.jsonMediaType)
                val requestBuilder = Request.Builder()
                requestBuilder.url(url)
                requestBuilder.method("PUT", requestBody)
                val req = requestBuilder.build()
                client
                    .newCall(req).execute().close()
            }
        } else {
            response.close()
        }
    }

    override fun doWork(): Result {
        try {
            val isChapterClientInstalled =
                PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    .getBoolean("is_template_client_saved", false)
            // Once the flag is set, the worker succeeds without any network call.
            if (isChapterClientInstalled) {
                return Result.success()
            }

            val client: OkHttpClient =
                HttpUtils2.createClient(10, 10)
            client.dispatcher.maxRequestsPerHost = 1
            val chapterPackagesUrl =
                requestUrl(client, FirebaseRemoteConfig.getInstance().getString("template_clients_url"))
            if (chapterPackagesUrl.isSuccessful) {
                val body: ResponseBody = chapterPackagesUrl.body!!
                val responseString = body.string()
                if (TextUtils.isEmpty(responseString)) {
                    // An empty body is a Failure. An unsuccessful response still falls
                    // through to Success.
                    return Result.failure()
                }
                val packagesObject = JSONObject(responseString)
                val blobUrl = packagesObject.optString("blobUrl", "")
                if (!TextUtils.isEmpty(blobUrl)) {
                    syncClientPackages(client, blobUrl)
                }
            } else {
                chapterPackagesUrl.close()
            }
        } catch (e: Exception) {
            // Any exception, including malformed JSON or a failing PUT, ends as a Failure.
            return Result.failure()
        }
        return Result.success()
    }
}
