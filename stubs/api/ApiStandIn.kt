// STAND-IN for the app's API server, which can't be had here. It serves every endpoint of
// SportsStreamingApiService from a data file of made-up records (stubs/api/api-data.json), over
// HTTP through okhttp's MockWebServer. Run on its own: see the README.
package stubs.api

import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class ApiStandIn(dataFile: File = File("stubs/api/api-data.json")) : Dispatcher() {
    private val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
    private val matches = data.getValue("matches").jsonArray.map { it.jsonObject }
    private val blogs = data.getValue("blogs").jsonArray.map { it.jsonObject }
    private val settings = data.getValue("settings").jsonArray.map { it.jsonObject }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return notFound()
        val path = url.pathSegments.filter { it.isNotEmpty() }
        val query = { name: String -> url.queryParameter(name) }
        return when {
            path.size == 2 && path[0] == "settings" ->
                settings.firstOrNull { it.text("type") == path[1] }
                    ?.let { ok("success" to JsonPrimitive(true), "settings" to it) } ?: notFound()
            path == listOf("matches") -> page(
                "matches",
                matches.filter { m ->
                    query("status").let { it == null || m.text("status") == it } &&
                        query("sport").let { it == null || m.text("sport") == it }
                },
                query
            )
            path == listOf("matches", "related") ->
                ok("matches" to JsonArray(matches.filter {
                    it.text("sport") == query("sport") && it.text("_id") != query("matchId")
                }))
            path.size == 3 && path[0] == "matches" && path[1] == "sport" ->
                page("matches", matches.filter { it.text("sport") == path[2] }, query)
            path.size in 2..3 && path[0] == "matches" && path.getOrNull(2) in listOf(null, "streams") ->
                find(matches, path[1])?.let { ok("match" to it) } ?: notFound()
            path == listOf("blogs") -> page("blogs", blogs, query)
            path == listOf("blogs", "featured") ->
                ok("blogs", blogs.filter { it["featured"]?.jsonPrimitive?.boolean == true }.limit(query))
            path == listOf("blogs", "latest") ->
                ok("blogs", blogs.sortedByDescending { it.text("createdAt") }.limit(query))
            path.size == 3 && path[0] == "blogs" && path[1] == "category" ->
                page("blogs", blogs.filter { it.text("category") == path[2] }, query)
            path.size == 2 && path[0] == "blogs" ->
                find(blogs, path[1])?.let { ok("success" to JsonPrimitive(true), "blog" to it) } ?: notFound()
            else -> notFound()
        }
    }

    private fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.content

    /** A match or blog by its slug, or by its id. */
    private fun find(records: List<JsonObject>, slugOrId: String) =
        records.firstOrNull { it.text("slug") == slugOrId } ?: records.firstOrNull { it.text("_id") == slugOrId }

    private fun List<JsonObject>.limit(query: (String) -> String?) =
        query("limit")?.toInt()?.let { take(it) } ?: this

    private fun page(key: String, records: List<JsonObject>, query: (String) -> String?): MockResponse {
        val page = query("page")?.toInt() ?: 1
        val limit = query("limit")?.toInt() ?: 20
        val pagination = buildJsonObject {
            put("total", records.size)
            put("page", page)
            put("limit", limit)
            put("pages", (records.size + limit - 1) / limit)
        }
        return ok(
            "success" to JsonPrimitive(true),
            key to JsonArray(records.drop((page - 1) * limit).take(limit)),
            "pagination" to pagination
        )
    }

    private fun ok(key: String, records: List<JsonObject>) = ok("success" to JsonPrimitive(true), key to JsonArray(records))

    private fun ok(vararg fields: Pair<String, JsonElement>) = MockResponse()
        .setHeader("Content-Type", "application/json")
        .setBody(JsonObject(mapOf(*fields)).toString())

    private fun notFound() = MockResponse().setResponseCode(404)
        .setHeader("Content-Type", "application/json")
        .setBody("""{"success":false,"message":"Not found"}""")

    companion object {
        /** Starts a server with this stand-in on the port (0: any free one); its url("/") is the base URL. */
        fun start(port: Int = 0, dataFile: File = File("stubs/api/api-data.json")) = MockWebServer().apply {
            dispatcher = ApiStandIn(dataFile)
            start(port)
        }
    }
}

/** Serves the stand-in until the process is stopped: args are the port (8080) and the data file. */
fun main(args: Array<String>) {
    val server = ApiStandIn.start(
        args.getOrNull(0)?.toInt() ?: 8080,
        File(args.getOrNull(1) ?: "stubs/api/api-data.json")
    )
    println("API stand-in serving at ${server.url("/")}")
    Thread.currentThread().join()
}
