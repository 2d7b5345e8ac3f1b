// Part of the stand-in for the game's server (not rebuilt here): the calls of one area, answered from the in-memory state.
package standin

import java.time.DayOfWeek
import java.time.LocalDate
import org.json.JSONArray
import org.json.JSONObject

/** Markets, game types, results and charts. */
fun StandInServer.marketRoutes() {
    route("GET", "markets") { req ->
        req.user
        JSONArray(markets().map { summary(it) })
    }
    route("GET", "markets/{id}") { req -> summary(market(req)) }
    // A closed market offers no game until it opens again.
    route("GET", "markets/{id}/game-types") { req ->
        if (market(req).optBoolean("open")) list("gameTypes") else JSONArray()
    }
    route("GET", "markets/{id}/results") { req -> JSONArray(results(market(req).getLong("id"))) }
    // Jodi chart: one row a week (Monday first), "**" where no result was declared.
    route("GET", "markets/{id}/chart") { req ->
        val market = market(req)
        JSONObject().put("name", market.getString("name"))
            .put("weeks", weeks(market.getLong("id")) { it.getString("jodi") })
    }
    // Panel chart: the same weeks with both pannas around the jodi.
    route("GET", "markets/{id}/history") { req ->
        val market = market(req)
        JSONObject().put("name", market.getString("name"))
            .put("weeks", weeks(market.getLong("id")) { "${it.getString("open")}\n${it.getString("jodi")}\n${it.getString("close")}" })
    }
    // How often each digit came as an ank, and the most frequent jodi.
    route("GET", "markets/{id}/stats") { req ->
        val market = market(req)
        val results = results(market.getLong("id"))
        val anks = results.flatMap { it.getString("jodi").map(Char::digitToInt) }
        val top = results.groupingBy { it.getString("jodi") }.eachCount().maxByOrNull { it.value }
        JSONObject().put("name", market.getString("name")).put("total", results.size)
            .put("digits", JSONArray((0..9).map { d -> JSONObject().put("digit", d).put("count", anks.count { it == d }) }))
            .put("topJodi", top?.key ?: "").put("topJodiCount", top?.value ?: 0)
    }
    // Every market's declared results, newest first.
    route("GET", "results") { req ->
        req.user
        val names = markets().associate { it.getLong("id") to it.getString("name") }
        JSONArray(results(null).map { it.put("marketName", names[it.getLong("marketId")] ?: "") })
    }
}

private fun StandInServer.markets(): List<JSONObject> =
    (data.optJSONArray("markets") ?: throw HttpError(503, "Markets are not available right now")).objects()

private fun StandInServer.market(req: Request): JSONObject {
    req.user
    return markets().firstOrNull { it.getLong("id") == req.long("id") } ?: throw HttpError(404, "Market not found")
}

private fun StandInServer.summary(market: JSONObject): JSONObject =
    JSONObject(market.toString())
        .put("lastResultDate", results(market.getLong("id")).firstOrNull()?.getString("date") ?: "")

/** The ank of a panna: the last digit of its digits' sum. */
private fun ank(panna: String): Int = panna.sumOf { it.digitToInt() } % 10

private fun StandInServer.results(marketId: Long?): List<JSONObject> =
    list("results").objects().filter { marketId == null || it.getLong("marketId") == marketId }
        .sortedByDescending { it.getString("date") }
        .map {
            val open = it.getString("open")
            val close = it.getString("close")
            val jodi = "${ank(open)}${ank(close)}"
            JSONObject().put("marketId", it.getLong("marketId")).put("date", it.getString("date"))
                .put("open", open).put("close", close).put("jodi", jodi).put("result", "$open-$jodi-$close")
        }

private fun StandInServer.weeks(marketId: Long, cell: (JSONObject) -> String): JSONArray {
    val byDate = results(marketId).associateBy { LocalDate.parse(it.getString("date")) }
    val mondays = byDate.keys.map { it.with(DayOfWeek.MONDAY) }.distinct().sorted()
    return JSONArray(mondays.map { monday ->
        JSONObject().put("from", monday.toString()).put("to", monday.plusDays(6).toString())
            .put("cells", JSONArray((0L..6L).map { byDate[monday.plusDays(it)]?.let(cell) ?: "**" }))
    })
}
