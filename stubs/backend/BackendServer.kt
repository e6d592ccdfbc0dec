// Stand-in for the maker's backend HTTP API (admin params, points, VIP orders, gift shop, addresses,
// feedback, withdrawals, weather ...), which cannot be had here. A small HTTP server on the JDK's
// com.sun.net.httpserver, run in-process on loopback: BackendServer.start() gives a running instance with
// state of its own (a fresh server for a fresh test); the app's base-URL setting points at its baseUrl.
// Every answer is {code, message, data}: 20000 and "success", or 40000 and the reason of a refusal.
// Apps (admin params per package, also the market list), contacts, goods, weather and currencies come from
// backend-data.json; all else is computed from the requests. Nothing here can pay: VIP and points orders
// stay unpaid, and the pay app ids are empty unless a test names some (setPayAppIds).
//
// Paths chosen here for the calls whose path the code does not give (the network layer declares the same):
//   GET  /api/v1/admin/app/network/params      AGApi.netWorkParams()                    data AdminParams
//   GET  /api/v1/admin/app/integral/rank       AGIntegralApi.integralRank()             data IntegralInfo
//   POST /api/v1/admin/app/integral/merge2V2   AGIntegralApi.merge2V2()                 data IntegralInfo
//   GET  /api/v1/admin/app/user/info           AGUserApi.getUserInfo()                  data AGV2UserInfo
//   POST /api/v1/admin/app/user/avatar         Q avatar: AGUserViewModel.changeAvatar   data AGV2UserInfo
//   GET  /api/v1/admin/app/feedback/list       AGFeedBackViewModel.refreshFeedbackList  data List<feedback>
//   POST /api/v1/admin/app/feedback/delete     Q id: AGFeedBackViewModel.deleteFeedback
// The cloud file store's part is here too: its form upload (POST / with multipart token, key, file; the app's
// upload host setting points at this server) keeps the file under its key, GET /<key> gives it back, and
// qiniu/deleteFile (and deleting a feedback) removes it. It is the apps' download host too: a data file's
// down_app_url that is a path is answered as a URL here, and GET gives a placeholder package.
// A call that sends no device_unique_id or package_name (these, the withdraw calls, the Huawei query) may
// send them as query parameters; else the server takes the last ones it was sent (one app per server).
// The user calls act on the phone logged in through api/v1/user/mobile/login.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.security.MessageDigest
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class BackendServer private constructor(private val http: HttpServer) {

    val baseUrl = "http://127.0.0.1:${http.address.port}/"

    private class Refused(message: String) : Exception(message)
    private class NotFound : Exception()

    private class Req(val p: JsonObject, val remote: InetAddress) {
        var file: ByteArray? = null
        fun opt(k: String): String? = p.get(k)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
        fun str(k: String) = opt(k) ?: throw Refused("$k is required")
        fun num(k: String) = str(k).toBigDecimalOrNull() ?: throw Refused("$k is not a number")
        fun long(k: String) = num(k).toLong()
        fun int(k: String) = num(k).toInt()
        fun page(k: String, default: Int) = opt(k)?.toIntOrNull() ?: default
    }

    private class Points(var total: Long = 0, var checkIn: LocalDate? = null, val history: MutableList<History> = mutableListOf())
    private class History(val id: Long, val subject: String, val fraction: Long, val created_time: String)
    // level: 1, 3, 12 months, 4 permanent, 5 one day; 0 for a points order
    private class PayOrder(val out_trade_no: String, val device: String, val pkg: String, val level: Int, val type: String, val paid: Boolean, val at: Long)
    private class GoodsOrder(
        val id: Long, val goods_id: Long, val sub_goods_id: Long, val name: String, val sub_name: String, val goods_icon_key: String,
        val pay_type: Int, val deal_integral: Long, val order_integral: Long, val count: Int, val out_trade_no: String,
        val created_time: String, @Transient val device: String,
    ) {
        var receipt_name = ""; var receipt_phone = ""; var receipt_area = ""; var receipt_address = ""
        var status = 1; var courier_company = ""; var courier_company_code = ""; var tracking_number = ""
        var develivery_time = ""; var transaction_time = ""
        fun receipt(r: Req) {
            receipt_name = r.str("receipt_name"); receipt_phone = r.str("receipt_phone")
            receipt_area = r.str("receipt_area"); receipt_address = r.str("receipt_address")
        }
    }
    private class Receipt(val id: Long, @Transient val device: String) {
        var name = ""; var phone = ""; var address = ""; var province_city_district = ""; var check = 2
    }
    private class FeedbackFile(val isVideo: Int, val qiniuKey: String)
    private class Feedback(val id: Long, val content: String, val contact: String?, val category: String?, val created_time: String,
                           val files: List<FeedbackFile>, @Transient val device: String)
    private class Withdrawal(val id: Long, val amount: Double, val fraction: Long, val account: String, val status: Int,
                             val created_time: String, @Transient val device: String)
    private class User(val phone: String, val area_code: Int, var avatar: String = "", @Transient val devices: MutableSet<String> = mutableSetOf())

    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    private val data = JsonParser.parseString(BackendServer::class.java.getResource("backend-data.json")!!.readText()).asJsonObject
    private val apps = data.getAsJsonArray("apps").map { it.asJsonObject }
    // An app whose down_app_url in the data is a path is downloaded from here; no package can be built here,
    // so its file is a placeholder that names the app.
    private val packages = apps.filter { it.s("down_app_url").let { u -> u.isNotEmpty() && "://" !in u } }.associate { a ->
        a.s("down_app_url") to "package ${a.s("package_name")}".toByteArray().also { a.addProperty("down_app_url", baseUrl + a.s("down_app_url")) }
    }
    private val goods = data.getAsJsonArray("goods").map { it.asJsonObject }
    private val cities = data.getAsJsonArray("weather").map { it.asJsonObject }
    private val points = HashMap<Pair<String, String>, Points>()
    private val payOrders = mutableListOf<PayOrder>()
    private val orders = mutableListOf<GoodsOrder>()
    private val receipts = mutableListOf<Receipt>()
    private val feedbacks = mutableListOf<Feedback>()
    private val withdrawals = mutableListOf<Withdrawal>()
    private val bindings = HashMap<String, Pair<String, String>>()
    private val users = HashMap<String, User>()
    private val codes = HashMap<String, String>()
    private val logs = mutableListOf<Map<String, Any?>>()
    private val stored = HashMap<String, ByteArray>()
    private val secret = UUID.randomUUID().toString().toByteArray()
    private var session: String? = null
    private var lastDevice: String? = null
    private var lastPackage: String? = null
    private var nextId = 1L

    fun stop() = http.stop(0)

    // Read by tests: what the app left with the server.
    fun crashLogs(): List<Map<String, Any?>> = synchronized(this) { logs.toList() }
    fun orderStatus(outTradeNo: String): Int? = synchronized(this) { orders.find { it.out_trade_no == outTradeNo }?.status }
    fun isPaid(outTradeNo: String): Boolean? = synchronized(this) { payOrders.find { it.out_trade_no == outTradeNo }?.paid }
    fun smsCode(phone: String): String? = synchronized(this) { codes[phone] }
    fun storedFiles(): Map<String, ByteArray> = synchronized(this) { stored.toMap() }

    // The merchant's setting: the pay app ids an app's admin params name (the app offers payment when one is set).
    fun setPayAppIds(pkg: String, alipay: String, wechat: String) = synchronized(this) {
        app(pkg).run { addProperty("pay_alipay_app_id", alipay); addProperty("pay_wechat_app_id", wechat) }
    }

    // The merchant's side: ships an order still to ship and gives back its id.
    fun ship(outTradeNo: String, courierCompany: String, courierCode: String, trackingNumber: String): Long = synchronized(this) {
        val o = orders.first { it.out_trade_no == outTradeNo && it.status == 1 }
        o.courier_company = courierCompany; o.courier_company_code = courierCode; o.tracking_number = trackingNumber
        o.develivery_time = now(); o.status = 2
        o.id
    }

    private fun handle(ex: HttpExchange) {
        // AppUpdater puts a second slash after the base URL
        val path = ex.requestURI.toString().substringBefore('?').replace(Regex("/+"), "/")
        URLDecoder.decode(path.drop(1), "UTF-8").let { synchronized(this) { stored[it] } ?: packages[it] }?.takeIf { ex.requestMethod == "GET" }?.let { b ->
            ex.sendResponseHeaders(200, b.size.toLong()); ex.responseBody.use { it.write(b) }; return
        }
        var status = 200
        val out = try {
            val p = JsonObject()
            form(ex.requestURI.rawQuery, p)
            val raw = ex.requestBody.readBytes()
            val body = raw.toString(Charsets.UTF_8)
            val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
            val r = Req(p, ex.remoteAddress.address)
            if (type.contains("form-urlencoded")) form(body, p)
            else if (type.startsWith("multipart/form-data")) r.file = multipart(raw, type.substringAfter("boundary="), p)
            else if (body.isNotBlank()) JsonParser.parseString(body).asJsonObject.entrySet().forEach { (k, v) -> p.add(k, v) }
            synchronized(this) {
                r.opt("device_unique_id")?.let { lastDevice = it }
                r.opt("package_name")?.let { lastPackage = it }
                if (path == "/api/v1/open/app/admin/update") update(r) else if (path == "/") upload(r)
                else envelope(20000, "success", route("${ex.requestMethod} $path", r))
            }
        } catch (e: Refused) {
            if (path == "/") status = 401
            envelope(40000, e.message!!, null)
        } catch (e: NotFound) {
            status = 404; envelope(40000, "no such call: ${ex.requestMethod} $path", null)
        } catch (e: RuntimeException) {
            status = 500; envelope(50000, e.toString(), null)
        }
        val bytes = synchronized(this) { gson.toJson(out) }.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(call: String, r: Req): Any? = when (call) {
        "GET /api/v1/admin/app/admin/params" -> app(r.str("package_name"))
        "GET /api/v1/admin/app/network/params" -> app(pkg())
        "GET /api/v1/admin/app/list" -> r.opt("keyword").orEmpty().let { k ->
            page(apps.filter { it.s("name").contains(k, true) || it.s("package_name").contains(k, true) }, r.page("page", 1), r.page("size", 20))
        }
        "GET /api/v1/admin/app/contact/getWechatAndQQ" -> data.getAsJsonObject("contacts").get(r.str("package_name")) ?: refuse("unknown package")
        "GET /api/v1/admin/currency/queryCurrencyName" -> data.get("currencies")
        "GET /api/v1/admin/ip/china" -> mapOf("isFromChina" to ((r.remote.isLoopbackAddress || r.remote.isSiteLocalAddress) && data.get("local_is_china").asBoolean))
        "GET /api/v1/admin/app/weather/query" -> weather(cities[0])
        "GET /api/v1/admin/app/weather/queryPosition" -> r.num("latitude").toDouble().let { lat ->
            val lon = r.num("longitude").toDouble()
            weather(cities.minBy { Math.hypot(it.get("latitude").asDouble - lat, it.get("longitude").asDouble - lon) })
        }
        "POST /api/v1/admin/logsV2" -> {
            if (r.p.size() == 0) refuse("empty log")
            logs += gson.fromJson<Map<String, Any?>>(r.p, object : TypeToken<Map<String, Any?>>() {}.type); null
        }
        // points
        "GET /api/v1/admin/app/integral/getInfo", "GET /api/v1/admin/app/integral/rank" -> info(dev(), pkg())
        "POST /api/v1/admin/app/integral/addIntegral" -> {
            val fraction = r.long("fraction")
            if (fraction <= 0) refuse("fraction must be positive")
            // IntegralActivity tells the check-in from an ad reward by its subject
            if (r.str("subject") == data.s("check_in_subject")) {
                val a = account(dev(), pkg())
                if (a.checkIn == LocalDate.now()) refuse("already checked in today")
                a.checkIn = LocalDate.now()
            }
            change(dev(), pkg(), fraction, r.str("subject")); null
        }
        "POST /api/v1/admin/app/integral/reduceIntegral" -> {
            val fraction = r.long("fraction")
            if (fraction <= 0) refuse("fraction must be positive")
            change(dev(), pkg(), -fraction, r.str("subject")); null
        }
        "GET /api/v1/admin/app/integral/historyList" -> page(account(dev(), pkg()).history.asReversed(), r.int("page"), r.int("size"))
        "POST /api/v1/admin/app/integral/merge2V2" -> merge()
        "POST /api/v1/admin/app/order/integral/createOrder" -> {
            if (r.long("integral") <= 0) refuse("integral must be positive")
            payDetail(payOrder(0, r.str("type"), false), r.str("pay_app_id"))
        }
        // VIP
        "POST /api/v1/admin/app/order/vip/queryOrder" -> vipInfo(dev(), pkg())
        "POST /api/v1/admin/app/order/vip/createOrder" -> {
            val level = r.int("level")
            if (level !in 1..4) refuse("unknown VIP level")
            payDetail(payOrder(level, r.str("type"), false), r.str("pay_app_id"))
        }
        "POST /api/v1/admin/app/order/vip/integralExchangeVip" -> {
            val level = r.int("level")
            val price = listOf("month_price_1", "month_price_3", "month_price_12", "permanent_price").getOrNull(level - 1)
                ?.let { (app(pkg()).get(it).asDouble * POINTS_PER_YUAN).toLong() } ?: refuse("unknown VIP level")
            change(dev(), pkg(), -price, r.str("subject"))
            payOrder(level, "points", true); null
        }
        "POST /api/v1/admin/app/order/vip/createAdOrder" -> {
            // type 4: the Huawei free day, once a device; any other type: a day for watching an ad
            val type = r.int("type").toString()
            if (type == "4" && claimed(dev())) refuse("the free VIP day was already claimed")
            payOrder(5, type, true); null
        }
        "POST /api/v1/admin/app/huawei/isGetOneDayVip" -> mapOf("hasClaimedFreeVip" to if (claimed(dev())) 1 else 0)
        // gift shop
        "POST /api/v1/admin/app/goods/getAllApp" -> page(goods.map(::main), r.int("page"), r.int("size"))
        "GET /api/v1/admin/app/goods/app/queryAppInfo" -> goods.find { it.get("id").asLong == r.long("id") }.let { g ->
            // an unknown id gives goods with id 0, which the screens take for "no goods"
            mapOf("main" to (g?.let(::main) ?: mapOf("id" to 0, "name" to "", "buy_count" to 0, "wechat" to "", "lowest_price" to 0,
                "publicity_map" to "", "draw_square" to 0, "platform_fee" to 0)), "sub" to (g?.get("sub") ?: JsonArray()))
        }
        "PUT /api/v1/admin/app/goods/order/app/commitApp" -> {
            // the app has already taken the points through reduceIntegral
            val g = goods.find { it.get("id").asLong == r.long("goods_id") } ?: refuse("unknown goods")
            val sub = g.getAsJsonArray("sub").map { it.asJsonObject }.find { it.get("id").asLong == r.long("sub_goods_id") } ?: refuse("unknown goods")
            val count = r.int("count")
            if (count < 1 || sub.get("stock").asInt < count) refuse("out of stock")
            sub.addProperty("stock", sub.get("stock").asInt - count)
            g.addProperty("buy_count", g.get("buy_count").asInt + count)
            orders += GoodsOrder(nextId++, g.get("id").asLong, sub.get("id").asLong, r.str("name"), r.str("sub_name"), r.str("goods_icon_key"),
                r.int("pay_type"), r.long("deal_integral"), r.long("order_integral"), count, r.str("out_trade_no"), r.str("created_time"), dev())
                .apply { receipt(r) }
            null
        }
        "POST /api/v1/admin/app/goods/order/app/getAll" -> (r.opt("status")?.toIntOrNull() ?: 0).let { s ->
            page(orders.filter { it.device == dev() && (s == 0 || it.status == s) }.asReversed(), r.page("page", 1), r.page("size", 20))
        }
        "POST /api/v1/admin/app/goods/order/confirmOrder" -> {
            val o = goodsOrder(r)
            if (o.status != 2) refuse("the order has not been shipped")
            o.status = 3; o.transaction_time = now(); null
        }
        "PUT /api/v1/admin/app/goods/order/app/commitAppReceipt" -> {
            val o = goodsOrder(r)
            if (o.status != 1) refuse("the order has been shipped")
            o.receipt(r); null
        }
        "GET /api/v1/admin/app/express/getExpress" -> {
            val o = orders.find { it.status >= 2 && it.courier_company_code == r.str("shipper_code") && it.tracking_number == r.str("logistic_code") }
                ?: refuse("unknown tracking number")
            mapOf("data" to listOfNotNull(
                if (o.status == 3) mapOf("time" to o.transaction_time, "context" to "Delivered to ${o.receipt_name}") else null,
                mapOf("time" to o.develivery_time, "context" to "Picked up by ${o.courier_company}")))
        }
        // addresses
        "GET /api/v1/admin/app/goods/address/getAllApp" ->
            page(receipts.filter { it.device == dev() }.sortedWith(compareBy({ it.check != 1 }, { -it.id })), r.int("page"), r.int("size"))
        "GET /api/v1/admin/app/goods/address/default" -> receipts.find { it.device == dev() && it.check == 1 }
        "POST /api/v1/admin/app/goods/address/addOrUpdate" -> {
            val id = r.long("id")
            val x = if (id == -1L) Receipt(nextId++, dev()).also { receipts += it }
                else receipts.find { it.id == id && it.device == dev() } ?: refuse("unknown address")
            x.name = r.str("name"); x.phone = r.str("phone"); x.address = r.str("address")
            x.province_city_district = r.str("province_city_district"); x.check = r.int("check")
            if (x.check == 1) receipts.filter { it.device == x.device && it !== x }.forEach { it.check = 2 }
            x
        }
        "DELETE /api/v1/admin/app/goods/address/delete" -> { if (!receipts.removeIf { it.id == r.long("id") }) refuse("unknown address"); null }
        // feedback and files
        "GET /api/v1/admin/app/getUpToken" -> mapOf("uptoken" to upToken(r.str("bucket")))
        "POST /api/v1/admin/app/qiniu/deleteFile" -> { stored.remove(r.str("key")) ?: refuse("no such file"); null }
        "POST /api/v1/admin/app/feedback/commit/v2" -> {
            if (r.str("content").isBlank()) refuse("content is empty")
            val files = r.p.getAsJsonArray("files")?.map { it.asJsonObject }.orEmpty().map { FeedbackFile(it.get("isVideo").asInt, it.s("key")) }
            feedbacks += Feedback(nextId++, r.str("content"), r.opt("contact"), r.opt("category"), now(), files, dev()); null
        }
        "GET /api/v1/admin/app/feedback/list" -> feedbacks.filter { it.device == dev() }.asReversed()
        "POST /api/v1/admin/app/feedback/delete" -> {
            val f = feedbacks.find { it.id == r.long("id") } ?: refuse("unknown feedback")
            feedbacks -= f; f.files.forEach { stored -= it.qiniuKey }; null
        }
        // withdrawals, paid out of the points at POINTS_PER_YUAN
        "GET /api/v1/admin/app/withdraw/check" -> bindings[dev()].let { b ->
            mapOf("is_bind" to (b != null), "account" to b?.first.orEmpty(), "real_name" to b?.second.orEmpty(),
                "total_fraction" to account(dev(), pkg()).total, "min_amount" to data.get("withdraw_min_amount").asDouble,
                "fraction_per_yuan" to POINTS_PER_YUAN)
        }
        "POST /api/v1/admin/app/withdraw/bind" -> {
            if (r.str("account").isBlank() || r.str("real_name").isBlank()) refuse("account and real_name are required")
            bindings[dev()] = r.str("account") to r.str("real_name"); null
        }
        "POST /api/v1/admin/app/withdraw" -> {
            val account = bindings[dev()]?.first ?: refuse("no withdrawal account bound")
            val amount = r.num("amount").toDouble()
            if (amount < data.get("withdraw_min_amount").asDouble) refuse("the least amount is ${data.get("withdraw_min_amount").asDouble}")
            val fraction = (amount * POINTS_PER_YUAN).toLong()
            change(dev(), pkg(), -fraction, "Withdrawal")
            withdrawals += Withdrawal(nextId++, amount, fraction, account, 1, now(), dev()); null
        }
        "GET /api/v1/admin/app/withdraw/list" -> withdrawals.filter { it.device == dev() }.asReversed().let {
            mapOf("list" to page(it, r.int("page"), 15), "total" to it.size)
        }
        // phone users
        "POST /api/v1/sms/sendSms" -> { codes[r.str("phone")] = (100000..999999).random().toString(); null }
        "POST /api/v1/user/mobile/login" -> {
            val phone = r.str("phone")
            if (codes[phone] != r.str("code")) refuse("wrong verification code")
            codes.remove(phone)
            users.getOrPut(phone) { User(phone, r.int("area_code")) }.devices += dev()
            session = phone; null
        }
        "POST /api/v1/user/mobile/logout" -> { if (session != r.str("phone")) refuse("not logged in"); session = null; null }
        "POST /api/v1/user/mobile/delete" -> {
            users.remove(r.str("phone")) ?: refuse("unknown user")
            if (session == r.str("phone")) session = null
            null
        }
        "GET /api/v1/admin/app/user/info" -> user()
        "POST /api/v1/admin/app/user/avatar" -> user().apply { avatar = r.str("avatar") }
        else -> throw NotFound()
    }

    private fun refuse(message: String): Nothing = throw Refused(message)
    private fun dev() = lastDevice ?: refuse("device_unique_id is required")
    private fun pkg() = lastPackage ?: refuse("package_name is required")
    private fun JsonObject.s(k: String): String = get(k).asString
    private fun app(pkg: String) = apps.find { it.s("package_name") == pkg } ?: refuse("unknown package $pkg")
    private fun user() = session?.let { users[it] } ?: refuse("not logged in")
    private fun <T> page(list: List<T>, page: Int, size: Int) = list.drop((page - 1).coerceAtLeast(0) * size).take(size)
    private fun main(g: JsonObject) = g.deepCopy().apply { remove("sub") }
    private fun weather(c: JsonObject) = c.deepCopy().apply { remove("latitude"); remove("longitude") }
    private fun goodsOrder(r: Req) = orders.find { it.id == r.long("id") && it.device == dev() } ?: refuse("unknown order")
    private fun now() = fmt(System.currentTimeMillis())
    private fun fmt(t: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(t))
    private fun envelope(code: Int, message: String, data: Any?) = mapOf("code" to code, "message" to message, "data" to data)

    private fun account(dev: String, pkg: String) = points.getOrPut(dev to pkg) { Points() }

    private fun change(dev: String, pkg: String, fraction: Long, subject: String) {
        val a = account(dev, pkg)
        if (a.total + fraction < 0) refuse("not enough points")
        a.total += fraction
        a.history += History(nextId++, subject, fraction, now())
    }

    private fun info(dev: String, pkg: String): Map<String, Any> {
        val a = account(dev, pkg)
        return mapOf("total_fraction" to a.total, "check_in_status" to if (a.checkIn == LocalDate.now()) 0 else 1,
            "rank" to 1 + points.count { (k, v) -> k.second == pkg && v.total > a.total })
    }

    // Moves the points of the other devices the logged-in phone has used onto this device.
    private fun merge(): Any {
        val devices = user().devices
        for ((k, a) in points.filter { (k, a) -> k.first != dev() && k.first in devices && a.total > 0 }) {
            val moved = a.total
            change(dev(), k.second, moved, "Merged from another device")
            change(k.first, k.second, -moved, "Merged into another device")
        }
        return info(dev(), pkg())
    }

    private fun payOrder(level: Int, type: String, paid: Boolean) =
        PayOrder(UUID.randomUUID().toString().replace("-", ""), dev(), pkg(), level, type, paid, System.currentTimeMillis()).also { payOrders += it }

    private fun payDetail(o: PayOrder, payAppId: String) = mapOf(
        "courseSkuCode" to o.out_trade_no, "appid" to payAppId, "mch_id" to "", "nonce_str" to UUID.randomUUID().toString().replace("-", "").take(16),
        "prepay_id" to "", "result_code" to "SUCCESS", "return_code" to "SUCCESS", "return_msg" to "OK", "sign" to "",
        "package_value" to "", "timestamp" to (o.at / 1000).toString(), "trade_type" to "APP")

    private fun claimed(dev: String) = payOrders.any { it.device == dev && it.level == 5 && it.type == "4" }

    // VIP status from the paid orders: each adds its time from its payment or the end of the time before.
    private fun vipInfo(dev: String, pkg: String): Map<String, Any> {
        var until = 0L
        var permanent = false
        payOrders.filter { it.paid && it.level > 0 && it.device == dev && it.pkg == pkg }.forEach {
            if (it.level == 4) permanent = true else until = maxOf(until, it.at) + DAYS.getValue(it.level) * 86_400_000L
        }
        val active = permanent || until > System.currentTimeMillis()
        return mapOf("vip_status" to active, "permanent_vip" to permanent,
            "vip_msg" to if (permanent) "Permanent VIP" else if (active) "VIP until ${fmt(until)}" else "Not a VIP")
    }

    // A signed upload grant in the cloud store's token form: access key, signature, encoded policy.
    private fun upToken(bucket: String): String {
        val policy = Base64.getUrlEncoder().encodeToString(gson.toJson(mapOf("scope" to bucket, "deadline" to System.currentTimeMillis() / 1000 + 3600)).toByteArray())
        return "backend:" + sign(policy) + ":" + policy
    }

    private fun sign(policy: String): String =
        Base64.getUrlEncoder().encodeToString(Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(secret, "HmacSHA1")) }.doFinal(policy.toByteArray()))

    // The store's form upload: a token of this server, still valid, and the file; the answer is the store's {key, hash}.
    private fun upload(r: Req): Map<String, Any> {
        val (_, signature, policy) = r.str("token").split(':').takeIf { it.size == 3 } ?: refuse("bad token")
        if (signature != sign(policy)) refuse("bad token")
        val deadline = JsonParser.parseString(String(Base64.getUrlDecoder().decode(policy))).asJsonObject.get("deadline").asLong
        if (deadline < System.currentTimeMillis() / 1000) refuse("token expired")
        val file = r.file ?: refuse("file is required")
        stored[r.str("key")] = file
        return mapOf("key" to r.str("key"), "hash" to Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(file)))
    }

    // multipart/form-data: the text fields go into p, the file part's bytes are returned.
    private fun multipart(raw: ByteArray, boundary: String, p: JsonObject): ByteArray? {
        var file: ByteArray? = null
        String(raw, Charsets.ISO_8859_1).split("--$boundary").forEach { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
            val bytes = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            if (head.contains("filename=")) file = bytes else p.addProperty(name, String(bytes, Charsets.UTF_8))
        }
        return file
    }

    // The update check in the update library's default answer format (AppUpdater reads it through that library).
    private fun update(r: Req): Map<String, Any> {
        val a = apps.find { it.s("package_name") == r.opt("package_name") } ?: return mapOf("Code" to 1, "Msg" to "unknown package")
        val latest = a.get("version_code").asInt
        return mapOf("Code" to 0, "Msg" to "", "UpdateStatus" to if ((r.opt("versionCode")?.toIntOrNull() ?: 0) < latest) 1 else 0,
            "VersionCode" to latest, "VersionName" to a.s("version_name"), "ModifyContent" to a.s("update_str"),
            "DownloadUrl" to a.s("down_app_url"), "ApkSize" to a.get("apk_file_size").asLong)
    }

    private fun form(s: String?, into: JsonObject) = s?.split('&')?.filter { it.isNotEmpty() }?.forEach {
        into.addProperty(URLDecoder.decode(it.substringBefore('='), "UTF-8"), URLDecoder.decode(it.substringAfter('=', ""), "UTF-8"))
    }

    companion object {
        // IntegralActivity sells price points for price / 1000 yuan
        private const val POINTS_PER_YUAN = 1000L
        private val DAYS = mapOf(1 to 30L, 2 to 90L, 3 to 365L, 5 to 1L)

        fun start(port: Int = 0): BackendServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            return BackendServer(http).also { s -> http.createContext("/") { s.handle(it) }; http.start() }
        }
    }
}
