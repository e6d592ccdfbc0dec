/*
 * Builds each API client from one shared Retrofit. Every module's provide hands its interface
 * class to Retrofit.create, which returns a proxy whose calls use that Retrofit's base URL, client
 * and converters. The modules keep no state of their own, so each call returns a new proxy and the
 * order of calls does not matter.
 */
package apimodule

import net.ellazo.*
import retrofit2.Retrofit

// What the DI graph (DaggerAccountComponent) calls to have each API served by Retrofit.

object AdminParamsApiModule {
    @JvmStatic
    fun provide(retrofit: Retrofit): AdminParamsApi = retrofit.create(AdminParamsApi::class.java)
}

object AppListApiModule {
    @JvmStatic
    fun provide(retrofit: Retrofit): AppListApi = retrofit.create(AppListApi::class.java)
}

object CurrencyApiModule {
    @JvmStatic
    fun provide(retrofit: Retrofit): CurrencyApi = retrofit.create(CurrencyApi::class.java)
}

object ExpressApiModule {
    @JvmStatic
    fun provide(retrofit: Retrofit): ExpressApi = retrofit.create(ExpressApi::class.java)
}

object GoodsApiModule {
    @JvmStatic
    fun provide(retrofit: Retrofit): GoodsApi = retrofit.create(GoodsApi::class.java)
}

object IntegralApiModule {
    @JvmStatic
    fun provide(retrofit: Retrofit): IntegralApi = retrofit.create(IntegralApi::class.java)
}

object LogApiModule {
    @JvmStatic
    fun provide(retrofit: Retrofit): LogApi = retrofit.create(LogApi::class.java)
}

object QiniuApiModule {
    @JvmStatic
    fun provide(retrofit: Retrofit): QiniuApi = retrofit.create(QiniuApi::class.java)
}

object ReceiptApiModule {
    @JvmStatic
    fun provide(retrofit: Retrofit): ReceiptApi = retrofit.create(ReceiptApi::class.java)
}

object SmsApiModule {
    @JvmStatic
    fun provide(retrofit: Retrofit): SmsApi = retrofit.create(SmsApi::class.java)
}

object VipApiModule {
    @JvmStatic
    fun provide(retrofit: Retrofit): VipApi = retrofit.create(VipApi::class.java)
}

object WeatherApiModule {
    @JvmStatic
    fun provide(retrofit: Retrofit): WeatherApi = retrofit.create(WeatherApi::class.java)
}

object WechatQqApiModule {
    @JvmStatic
    fun provide(retrofit: Retrofit): WechatQqApi = retrofit.create(WechatQqApi::class.java)
}

/**
 * Retrofit.create rejects a class that is not an interface at once. A faulty annotation on one
 * method surfaces only when that method is first called, unless the Retrofit was built to validate
 * eagerly.
 */
object WithdrawApiModule {
    @JvmStatic
    fun provide(retrofit: Retrofit): WithdrawApi = retrofit.create(WithdrawApi::class.java)
}

// There is no debug API: the component calls this for its effect alone and builds DebugRepository with none.
object DebugApiModule {
    @JvmStatic
    fun provide(retrofit: Retrofit) {}
}
