/** Stand-in of the Nimble service: an in-memory HTTP server on 127.0.0.1 that answers the client's routes from the requests it was sent. */
package standin

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID

/**
 * Unlike the Nimble service, this server checks no request signature or credentials and keeps
 * every resource only in memory, so all of it is gone once the instance is closed.
 */
class NimbleStandIn(port: Int = 0) : AutoCloseable {
    private class Fault(val status: Int, val code: String, message: String) : Exception(message)

    private val mapper = ObjectMapper()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val studios = mutableMapOf<String, ObjectNode>()
    private val components = mutableMapOf<String, ObjectNode>()
    private val images = mutableMapOf<String, ObjectNode>()
    private val profiles = mutableMapOf<String, ObjectNode>()
    private val members = mutableMapOf<String, ObjectNode>()
    private val tags = mutableMapOf<String, ObjectNode>()
    private var lastId = 0

    val endpoint get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    override fun close() = server.stop(0)

    @Synchronized
    fun addStreamingImage(studioId: String, name: String, platform: String, owner: String, ec2ImageId: String): String {
        val body = mapper.createObjectNode().put("name", name).put("platform", platform).put("owner", owner).put("ec2ImageId", ec2ImageId)
        val image = create("streaming-image", "streamingImageId", body, "STREAMING_IMAGE_READY")
        val id = image["streamingImageId"].asText()
        images["$studioId/$id"] = image
        return id
    }

    private fun notFound(id: String) = Fault(404, "ResourceNotFoundException", "Resource $id was not found")

    private fun create(kind: String, idName: String, body: ObjectNode, statusCode: String, nameField: String = "name"): ObjectNode {
        // Only the name field is checked on create, which answers 400 with ValidationException
        // when that field is absent or null; the service validates far more of each request.
        if (!body.hasNonNull(nameField)) throw Fault(400, "ValidationException", "$nameField is required")
        val id = "$kind-${++lastId}"
        val arn = "arn:aws:nimble:local:000000000000:$kind/$id"
        val now = Instant.now().epochSecond
        // New resources report state READY at once, whereas the service starts them in an
        // in-progress state that its waiters poll until ready; updates here likewise go straight
        // back to READY.
        val node = body.deepCopy().put(idName, id).put("arn", arn).put("state", "READY").put("statusCode", statusCode).put("createdAt", now).put("updatedAt", now)
        val tagNode = node.remove("tags") as? ObjectNode ?: mapper.createObjectNode()
        tags[arn] = tagNode
        return node.set("tags", tagNode)
    }

    private fun update(node: ObjectNode, body: ObjectNode, statusCode: String): ObjectNode =
        node.setAll<ObjectNode>(body).put("state", "READY").put("statusCode", statusCode).put("updatedAt", Instant.now().epochSecond)

    private fun initialization(studioId: String, profile: ObjectNode, query: Map<String, List<String>>): ObjectNode {
        val platform = query["platform"]?.first()
        val parts = profile.path("studioComponentIds").mapNotNull { components["$studioId/${it.asText()}"] }
        val values = mapOf("launchProfileId" to profile["launchProfileId"], "name" to profile["name"], "platform" to platform,
            "launchProfileProtocolVersion" to query["launchProfileProtocolVersions"]?.first(), "launchPurpose" to query["launchPurpose"]?.first())
        val init = mapper.valueToTree<ObjectNode>(values.filterValues { it != null })
        init.putArray("ec2SecurityGroupIds").addAll(parts.flatMap { it.path("ec2SecurityGroupIds") })
        parts.find { it.path("type").asText() == "ACTIVE_DIRECTORY" }?.let { part ->
            val directory = part.path("configuration").path("activeDirectoryConfiguration").deepCopy<JsonNode>() as? ObjectNode ?: mapper.createObjectNode()
            init.set<JsonNode>("activeDirectory", directory.put("studioComponentId", part["studioComponentId"].asText()).put("studioComponentName", part["name"].asText()))
        }
        for ((runContext, field) in listOf("SYSTEM_INITIALIZATION" to "systemInitializationScripts", "USER_INITIALIZATION" to "userInitializationScripts")) {
            init.putArray(field).addAll(parts.flatMap { part ->
                part.path("initializationScripts").filter { it.path("platform").asText() == platform && it.path("runContext").asText() == runContext }.map {
                    mapper.createObjectNode().put("script", it.path("script").asText()).put("studioComponentId", part["studioComponentId"].asText()).put("studioComponentName", part["name"].asText())
                }
            })
        }
        return init
    }

    private fun answer(exchange: HttpExchange) {
        val (status, reply) = try {
            200 to synchronized(this) { route(exchange) }
        } catch (fault: Fault) {
            exchange.responseHeaders.add("X-Amzn-ErrorType", fault.code)
            fault.status to mapper.createObjectNode().put("message", fault.message)
        }
        val bytes = mapper.writeValueAsBytes(reply)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.responseHeaders.add("X-Amzn-RequestId", UUID.randomUUID().toString())
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(exchange: HttpExchange): JsonNode {
        val path = exchange.requestURI.rawPath.split('/').drop(2).map { URLDecoder.decode(it, Charsets.UTF_8) }
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .map { it.split('=', limit = 2).map { part -> URLDecoder.decode(part, Charsets.UTF_8) } }
            .groupBy({ it[0] }, { it.getOrElse(1) { "" } })
        val bytes = exchange.requestBody.readBytes()
        val body = if (bytes.isEmpty()) mapper.createObjectNode() else mapper.readTree(bytes) as ObjectNode
        val route = exchange.requestMethod + " " + path.mapIndexed { i, part -> if (i % 2 == 1) "{}" else part }.joinToString("/")
        val labels = path.filterIndexed { i, _ -> i % 2 == 1 }
        fun find(map: Map<String, ObjectNode>, count: Int = labels.size) = map[labels.take(count).joinToString("/")] ?: throw notFound(labels[count - 1])
        fun studio() = studios[path[1]] ?: throw notFound(path[1])
        fun add(map: MutableMap<String, ObjectNode>, kind: String, idName: String, statusCode: String, nameField: String = "name"): ObjectNode {
            if (labels.isNotEmpty()) studio()
            return create(kind, idName, body, statusCode, nameField).also { map[(labels + it[idName].asText()).joinToString("/")] = it }
        }
        fun tagsOf(arn: String) = tags[arn] ?: throw notFound(arn)
        fun reply(name: String, node: JsonNode) = mapper.createObjectNode().set<JsonNode>(name, node)
        // Deleting a launch profile removes it and its tags immediately and answers DELETED,
        // rather than passing through DELETE_IN_PROGRESS as the service does.
        return when (route) {
            "POST studios" -> reply("studio", add(studios, "studio", "studioId", "STUDIO_CREATED", "studioName"))
            "PATCH studios/{}" -> reply("studio", update(studio(), body, "STUDIO_UPDATED"))
            "PUT studios/{}/sso-configuration" ->
                reply("studio", studio().put("state", "UPDATE_IN_PROGRESS").put("statusCode", "AWS_SSO_CONFIGURATION_REPAIR_IN_PROGRESS"))
            "POST studios/{}/studio-components" -> reply("studioComponent", add(components, "studio-component", "studioComponentId", "STUDIO_COMPONENT_CREATED"))
            "PATCH studios/{}/studio-components/{}" -> reply("studioComponent", update(find(components), body, "STUDIO_COMPONENT_UPDATED"))
            "GET studios/{}/streaming-images/{}" -> reply("streamingImage", find(images))
            "PATCH studios/{}/streaming-images/{}" -> reply("streamingImage", update(find(images), body, "STREAMING_IMAGE_READY"))
            "POST studios/{}/launch-profiles" -> reply("launchProfile", add(profiles, "launch-profile", "launchProfileId", "LAUNCH_PROFILE_CREATED"))
            "GET studios/{}/launch-profiles/{}" -> reply("launchProfile", find(profiles))
            "PATCH studios/{}/launch-profiles/{}" -> reply("launchProfile", update(find(profiles), body, "LAUNCH_PROFILE_UPDATED"))
            "DELETE studios/{}/launch-profiles/{}" -> reply("launchProfile", find(profiles).also { profiles.remove(labels.joinToString("/")); tags.remove(it["arn"].asText()) }
                .put("state", "DELETED").put("statusCode", "LAUNCH_PROFILE_DELETED"))
            "GET studios/{}/launch-profiles/{}/init" -> reply("launchProfileInitialization", initialization(path[1], find(profiles), query))
            "PATCH studios/{}/launch-profiles/{}/membership/{}" -> find(profiles, 2).let {
                reply("member", members.getOrPut(labels.joinToString("/")) { mapper.createObjectNode().put("principalId", path[5]) }.setAll<ObjectNode>(body))
            }
            "DELETE studios/{}/launch-profiles/{}/membership/{}" -> mapper.createObjectNode().also { members.remove(labels.joinToString("/")) ?: throw notFound(path[5]) }
            "POST tags/{}" -> mapper.createObjectNode().also { tagsOf(path[1]).setAll<ObjectNode>(body.path("tags") as? ObjectNode ?: it) }
            "DELETE tags/{}" -> mapper.createObjectNode().also { tagsOf(path[1]).remove(query["tagKeys"].orEmpty()) }
            else -> throw Fault(404, "ResourceNotFoundException", "No route for $route")
        }
    }
}
