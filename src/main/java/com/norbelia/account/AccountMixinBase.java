package com.norbelia.account;

import com.norbelia.total.activity.ADSettingActivityInjector;
import com.norbelia.total.activity.AboutActivityInjector;
import com.norbelia.total.activity.ContactActivityInjector;
import com.norbelia.total.activity.CurrencyActivityInjector;
import com.norbelia.total.activity.DebugActivityInjector;
import com.norbelia.total.activity.FeedBackActivityInjector;
import com.norbelia.total.activity.LanguageComposeActivityInjector;
import com.norbelia.total.activity.MarketActivityInjector;
import com.norbelia.total.activity.MoreFunctionActivityInjector;
import com.norbelia.total.activity.ShareGetVipActivityInjector;
import com.norbelia.total.activity.ThemeComposeActivityInjector;
import com.norbelia.total.activity.VipOpenActivityInjector;
import com.norbelia.total.activity.WeatherActivityInjector;
import com.norbelia.total.activity.base.AGMainInjector;
import com.norbelia.total.activity.base.AGNewSplashInjector;
import com.norbelia.total.activity.express.ExpressInjector;
import com.norbelia.total.activity.goods.GiftExchangeInjector;
import com.norbelia.total.activity.goods.GoodsDetailInjector;
import com.norbelia.total.activity.goods.NewGiftSuggestInjector;
import com.norbelia.total.activity.integral.ExchangeVipInjector;
import com.norbelia.total.activity.integral.IntegralDetailInjector;
import com.norbelia.total.activity.integral.IntegralInjector;
import com.norbelia.total.activity.integral.WithDrawInjector;
import com.norbelia.total.activity.integral.WithdrawHistoryInjector;
import com.norbelia.total.activity.order.AGOrderListInjector;
import com.norbelia.total.activity.order.OrderDetailInjector;
import com.norbelia.total.activity.pay.WXPayEntryInjector;
import com.norbelia.total.activity.receipt.AddConsigneeInjector;
import com.norbelia.total.activity.receipt.ReceiptListInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of the activity component: the view-model factory's entry points and every activity's injector.
 */
public abstract class AccountMixinBase implements GeneratedComponent, ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    ActivityInjector,
    ADSettingActivityInjector,
    AboutActivityInjector,
    ContactActivityInjector,
    CurrencyActivityInjector,
    DebugActivityInjector,
    FeedBackActivityInjector,
    LanguageComposeActivityInjector,
    MarketActivityInjector,
    MoreFunctionActivityInjector,
    ShareGetVipActivityInjector,
    ThemeComposeActivityInjector,
    VipOpenActivityInjector,
    WeatherActivityInjector,
    AGMainInjector,
    AGNewSplashInjector,
    ExpressInjector,
    GiftExchangeInjector,
    GoodsDetailInjector,
    NewGiftSuggestInjector,
    ExchangeVipInjector,
    IntegralDetailInjector,
    IntegralInjector,
    WithDrawInjector,
    WithdrawHistoryInjector,
    AGOrderListInjector,
    OrderDetailInjector,
    WXPayEntryInjector,
    AddConsigneeInjector,
    ReceiptListInjector {
}
