/*
 * Wires an Android app's object graph as four nested components. The root lazily creates and
 * caches a base URL, one Retrofit instance, the API interfaces and a database. An
 * activity-retained component caches a lifecycle object, an activity component reports view-model
 * keys and hands out view-model builders, and a view-model component maps class names to
 * view-model providers. They are built top-down: the root through
 * builder().setContextModule(...).build(), and each child through its parent's builder method.
 * Children hold references to their parents, so all view models under one root share its cached
 * APIs and database, and in each component a SwitchingProvider's integer id picks what get()
 * creates.
 */
package com.norbelia.account;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import com.norbelia.account.db.MyDataBase;
import com.norbelia.account.vm.SharedAccountListViewModel;
import com.norbelia.total.activity.AGADSettingActivity;
import com.norbelia.total.activity.AGAboutActivity;
import com.norbelia.total.activity.AGContactActivity;
import com.norbelia.total.activity.AGCurrencyActivity;
import com.norbelia.total.activity.AGDebugActivity;
import com.norbelia.total.activity.AGFeedBackActivity;
import com.norbelia.total.activity.AGLanguageComposeActivity;
import com.norbelia.total.activity.AGMarketActivity;
import com.norbelia.total.activity.AGMoreFunctionActivity;
import com.norbelia.total.activity.AGShareGetVipActivity;
import com.norbelia.total.activity.AGThemeComposeActivity;
import com.norbelia.total.activity.AGWeatherActivity;
import com.norbelia.total.activity.VipOpenActivity;
import com.norbelia.total.activity.base.AGMainActivity;
import com.norbelia.total.activity.base.AGNewSplashActivity;
import com.norbelia.total.activity.express.ExpressActivity;
import com.norbelia.total.activity.goods.GiftExchangeActivity;
import com.norbelia.total.activity.goods.GoodsDetailActivity;
import com.norbelia.total.activity.goods.NewGiftSuggestActivity;
import com.norbelia.total.activity.integral.ExchangeVipActivity;
import com.norbelia.total.activity.integral.IntegralActivity;
import com.norbelia.total.activity.integral.IntegralDetailActivity;
import com.norbelia.total.activity.integral.WithDrawActivity;
import com.norbelia.total.activity.integral.WithdrawHistoryActivity;
import com.norbelia.total.activity.order.AGOrderListActivity;
import com.norbelia.total.activity.order.OrderDetailActivity;
import com.norbelia.total.activity.pay.AGWXPayEntryActivity;
import com.norbelia.total.activity.receipt.AddConsigneeActivity;
import com.norbelia.total.activity.receipt.ReceiptListActivity;
import com.norbelia.total.viewmodel.AGNewGiftSuggestViewModel;
import com.norbelia.total.viewmodel.AGAppMarketViewModel;
import com.norbelia.total.viewmodel.AGContactViewModel;
import com.norbelia.total.viewmodel.AGCurrencyViewModel;
import com.norbelia.total.viewmodel.AGDebugViewModel;
import com.norbelia.total.viewmodel.AGExchangeVipModel;
import com.norbelia.total.viewmodel.AGExpressViewModel;
import com.norbelia.total.viewmodel.AGFeedBackViewModel;
import com.norbelia.total.viewmodel.AGGoodsViewModel;
import com.norbelia.total.viewmodel.AGIntegralViewModel;
import com.norbelia.total.viewmodel.AGLanguageViewModel;
import com.norbelia.total.viewmodel.AGLoginViewModel;
import com.norbelia.total.viewmodel.AGPermissionViewModel;
import com.norbelia.total.viewmodel.AGReceiptViewModel;
import com.norbelia.total.viewmodel.AGVIpViewModel;
import com.norbelia.total.viewmodel.AGViewModel;
import com.norbelia.total.viewmodel.AGVipTipsPopupWindowViewModel;
import com.norbelia.total.viewmodel.AGWeatherViewModel;
import com.norbelia.total.viewmodel.AGWithdrawHistoryViewModel;
import com.norbelia.total.viewmodel.AGWithdrawViewModel;

import java.util.Map;
import java.util.Set;

import apimodule.AdminParamsApiModule;
import apimodule.AppListApiModule;
import apimodule.CurrencyApiModule;
import apimodule.DebugApiModule;
import apimodule.ExpressApiModule;
import apimodule.GoodsApiModule;
import apimodule.IntegralApiModule;
import apimodule.LogApiModule;
import apimodule.QiniuApiModule;
import apimodule.ReceiptApiModule;
import apimodule.SmsApiModule;
import apimodule.VipApiModule;
import apimodule.WeatherApiModule;
import apimodule.WechatQqApiModule;
import apimodule.WithdrawApiModule;

import net.ellazo.AdminParamsApi;
import net.ellazo.AppListApi;
import net.ellazo.CurrencyApi;
import net.ellazo.ExpressApi;
import net.ellazo.GoodsApi;
import net.ellazo.IntegralApi;
import net.ellazo.LogApi;
import net.ellazo.QiniuApi;
import net.ellazo.ReceiptApi;
import net.ellazo.SmsApi;
import net.ellazo.VipApi;
import net.ellazo.WeatherApi;
import net.ellazo.WechatQqApi;
import net.ellazo.WithdrawApi;

import network.BaseUrlModule;
import network.RetrofitModule;

import repository.AdminParamsRepository;
import repository.AppListRepository;
import repository.CurrencyRepository;
import repository.DebugRepository;
import repository.ExpressRepository;
import repository.GoodsRepository;
import repository.IntegralRepository;
import repository.QiniuRepository;
import repository.ReceiptRepository;
import repository.SmsRepository;
import repository.VipRepository;
import repository.WeatherRepository;
import repository.WechatQqRepository;
import repository.WithdrawRepository;

import database.DatabaseProvider;
import database.FeatureModule;

import com.norbelia.total.viewmodel.AGNewGiftSuggestViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGAppMarketViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGContactViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGCurrencyViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGDebugViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGExchangeVipModel_HiltModules;
import com.norbelia.total.viewmodel.AGExpressViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGFeedBackViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGGoodsViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGIntegralViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGLanguageViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGLoginViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGPermissionViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGReceiptViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGVIpViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGVipTipsPopupWindowViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGWeatherViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGWithdrawHistoryViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGWithdrawViewModel_HiltModules;

import com.norbelia.account.vm.SharedAccountListViewModel_HiltModules;

import retrofit2.Retrofit;

import app.support.CrashHandlerEntryPoint;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dependency graph of the app: singleton, activity-retained, activity and view-model scopes.
 */
public abstract class DaggerAccountComponent {
  /**
   * Entry point for the graph. setContextModule has to run before build(). build() hands
   * contextModule, with its expected class, to Preconditions.checkBuilderRequirement before any component is created.
   */
  public static ComponentBuilder builder() {
    // Each call returns a new builder with no modules set. A component built from a second builder
    // gets its own set of DoubleCheck providers, so its singletons are separate from those of the
    // first.
    return new ComponentBuilder();
  }

  /**
   * Collects the two modules the root component needs. Only the context module can be supplied
   * from outside; build() creates the feature module itself when the field is still empty.
   */
  public static final class ComponentBuilder {
    /**
     * Required value. It stays null until setContextModule runs, and build() refuses to continue
     * while it is null.
     */
    private ApplicationContextModule contextModule;

    /**
     * This builder has no setter for this field. The first build() therefore finds it null and
     * assigns a default FeatureModule, and any later build() on the same builder reuses that
     * instance.
     */
    private FeatureModule featureModule;

    /**
     * Private, so the only way to get a builder is DaggerAccountComponent.builder().
     */
    private ComponentBuilder() {
    }

    public ComponentBuilder setContextModule(ApplicationContextModule contextModule) {
      // Rejects null at once, so a missing context fails here rather than later inside build().
      // Returning this lets the call chain straight into build().
      this.contextModule = (ApplicationContextModule) Preconditions.checkNotNull(contextModule);
      return this;
    }

    public AccountServiceBase build() {
      // Throws if setContextModule was never called. This check runs before any component or
      // provider object is created.
      Preconditions.checkBuilderRequirement(contextModule, ApplicationContextModule.class);
      // Defaults the feature module lazily. The same instance is stored in the component and later
      // passed to DatabaseProvider.provide in SwitchingProvider case 17.
      if (featureModule == null) {
        this.featureModule = new FeatureModule();
      }
      // Each build() produces an independent graph with fresh providers, so singletons are cached
      // per component instance rather than across the whole process.
      return new AccountComponentImpl(contextModule, featureModule);
    }
  }

  /**
   * Root scope. It holds both modules and one cached provider per singleton binding, and every
   * child component keeps a reference to it so it can reach those provider fields directly.
   */
  private static final class AccountComponentImpl extends AccountServiceBase {
    private final FeatureModule featureModule;

    private final ApplicationContextModule contextModule;

    /**
     * Self-reference handed to each SwitchingProvider and to ActivityRetainedComponentBuilder, so
     * they can read this component's provider fields.
     */
    private final AccountComponentImpl accountComponentImpl = this;

    /**
     * Provider fields are raw, so every caller casts the result of get() to the type it expects:
     * String here, Retrofit, each API interface or MyDataBase. A wrong id makes that cast fail
     * with ClassCastException.
     */
    private Provider baseUrlProvider;

    /**
     * Read by SwitchingProvider cases 0 and 3 through 16. Because of the DoubleCheck wrapper,
     * every API interface is created from this one Retrofit instance.
     */
    private Provider retrofitProvider;

    private Provider logApiProvider;

    private Provider integralApiProvider;

    private Provider appListApiProvider;

    private Provider wechatQqApiProvider;

    private Provider currencyApiProvider;

    private Provider debugApiProvider;

    private Provider vipApiProvider;

    private Provider adminParamsApiProvider;

    private Provider expressApiProvider;

    private Provider qiniuApiProvider;

    private Provider goodsApiProvider;

    private Provider smsApiProvider;

    private Provider receiptApiProvider;

    private Provider weatherApiProvider;

    private Provider withdrawApiProvider;

    /**
     * The view-model SwitchingProvider case 20 is the only reader of this provider in this file.
     */
    private Provider myDataBaseProvider;

    private AccountComponentImpl(ApplicationContextModule contextModuleParam,
        FeatureModule featureModuleParam) {
      // Both modules are stored before initialize runs. Case 17 reads the two fields only later,
      // when the database is first requested.
      this.featureModule = featureModuleParam;
      this.contextModule = contextModuleParam;
      initialize(contextModuleParam, featureModuleParam);

    }

    private void initialize(final ApplicationContextModule contextModuleParam,
        final FeatureModule featureModuleParam) {
      // Every root provider goes through DoubleCheck.provider. The view-model providers in
      // ViewModelComponentImpl are assigned without it.
      this.baseUrlProvider = DoubleCheck.provider(new SwitchingProvider(accountComponentImpl, 2));
      // Nothing is built during initialize; assignment order does not decide creation order. Each
      // field only has to be assigned before its first get(); for example, the first
      // retrofitProvider.get() runs case 1, which pulls the base URL through case 2.
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider(accountComponentImpl, 1));
      this.logApiProvider = DoubleCheck.provider(new SwitchingProvider(accountComponentImpl, 0));
      this.integralApiProvider = DoubleCheck.provider(new SwitchingProvider(accountComponentImpl, 3));
      this.appListApiProvider = DoubleCheck.provider(new SwitchingProvider(accountComponentImpl, 4));
      this.wechatQqApiProvider = DoubleCheck.provider(new SwitchingProvider(accountComponentImpl, 5));
      this.currencyApiProvider = DoubleCheck.provider(new SwitchingProvider(accountComponentImpl, 6));
      this.debugApiProvider = DoubleCheck.provider(new SwitchingProvider(accountComponentImpl, 7));
      this.vipApiProvider = DoubleCheck.provider(new SwitchingProvider(accountComponentImpl, 8));
      this.adminParamsApiProvider = DoubleCheck.provider(new SwitchingProvider(accountComponentImpl, 9));
      this.expressApiProvider = DoubleCheck.provider(new SwitchingProvider(accountComponentImpl, 10));
      this.qiniuApiProvider = DoubleCheck.provider(new SwitchingProvider(accountComponentImpl, 11));
      this.goodsApiProvider = DoubleCheck.provider(new SwitchingProvider(accountComponentImpl, 12));
      this.smsApiProvider = DoubleCheck.provider(new SwitchingProvider(accountComponentImpl, 13));
      this.receiptApiProvider = DoubleCheck.provider(new SwitchingProvider(accountComponentImpl, 14));
      this.weatherApiProvider = DoubleCheck.provider(new SwitchingProvider(accountComponentImpl, 15));
      this.withdrawApiProvider = DoubleCheck.provider(new SwitchingProvider(accountComponentImpl, 16));
      // Id 17 yields the database. It is created on the first SharedAccountListViewModel
      // construction, not when the component is built.
      this.myDataBaseProvider = DoubleCheck.provider(new SwitchingProvider(accountComponentImpl, 17));
    }

    @Override
    public void injectApp(MyApp app) {
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new builder on every call, each bound to this root. Every retained component it
      // builds therefore shares this root's cached singletons.
      return new ActivityRetainedComponentBuilder(accountComponentImpl);
    }

    @Override
    public LogApi agApi() {
      // The first call traces DoubleCheck to id 0, which asks retrofitProvider for id 1, which
      // asks baseUrlProvider for id 2, BaseUrlModule.provide(). Later calls return the cached
      // LogApi without touching the switch.
      return (LogApi) logApiProvider.get();
    }

    // Creates the singleton bindings; the id selects which one.
    private static final class SwitchingProvider implements Provider {
      private final AccountComponentImpl accountComponent;

      /**
       * Set once in the constructor. It must equal the case label for the binding the field in
       * initialize stands for; id 17, for example, builds the database.
       */
      private final int id;

      SwitchingProvider(AccountComponentImpl accountComponent, int id) {
        this.accountComponent = accountComponent;
        this.id = id;
      }

      @Override
      public Object get() {
        // The switch re-runs the provide method on every call. Only the DoubleCheck wrapper
        // applied in initialize turns a binding into a single shared instance.
        switch (id) {
          case 0:
          // Depends on Retrofit, so the first LogApi request also creates Retrofit and the base
          // URL if they do not exist yet.
          return LogApiModule.provide((Retrofit) (accountComponent.retrofitProvider.get()));

          case 1:
          // Retrofit depends only on the base URL string from case 2, so one base URL serves every
          // API interface built below.
          return RetrofitModule.provide((String) (accountComponent.baseUrlProvider.get()));

          case 2:
          // Has no inputs and is the leaf of the dependency chain. It is reached only through
          // retrofitProvider on first use.
          return BaseUrlModule.provide();

          case 3:
          return IntegralApiModule.provide((Retrofit) (accountComponent.retrofitProvider.get()));

          case 4:
          return AppListApiModule.provide((Retrofit) (accountComponent.retrofitProvider.get()));

          case 5:
          return WechatQqApiModule.provide((Retrofit) (accountComponent.retrofitProvider.get()));

          case 6:
          return CurrencyApiModule.provide((Retrofit) (accountComponent.retrofitProvider.get()));

          case 7: {
            DebugApiModule.provide((Retrofit) (accountComponent.retrofitProvider.get()));
            return null;
          }

          case 8:
          return VipApiModule.provide((Retrofit) (accountComponent.retrofitProvider.get()));

          case 9:
          return AdminParamsApiModule.provide((Retrofit) (accountComponent.retrofitProvider.get()));

          case 10:
          return ExpressApiModule.provide((Retrofit) (accountComponent.retrofitProvider.get()));

          case 11:
          return QiniuApiModule.provide((Retrofit) (accountComponent.retrofitProvider.get()));

          case 12:
          return GoodsApiModule.provide((Retrofit) (accountComponent.retrofitProvider.get()));

          case 13:
          return SmsApiModule.provide((Retrofit) (accountComponent.retrofitProvider.get()));

          case 14:
          return ReceiptApiModule.provide((Retrofit) (accountComponent.retrofitProvider.get()));

          case 15:
          return WeatherApiModule.provide((Retrofit) (accountComponent.retrofitProvider.get()));

          case 16:
          return WithdrawApiModule.provide((Retrofit) (accountComponent.retrofitProvider.get()));

          // Only root binding that uses the modules: featureModule, plus what provideContext returns for
          // contextModule.
          case 17:
          // provideContext is called each time this case runs, but DoubleCheck lets the case run
          // only once per component.
          return DatabaseProvider.provide(accountComponent.featureModule, ApplicationContextModule_ProvideContextFactory.provideContext(accountComponent.contextModule));

          // Reached only for an id outside 0 to 17. Adding a binding means adding a provider
          // field, an assignment in initialize and a matching case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds the activity-retained child. It has no setters, so build() can be called immediately,
   * and each call yields a new retained component tied to the same root.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AccountComponentImpl accountComponent;

    private ActivityRetainedComponentBuilder(AccountComponentImpl accountComponent) {
      this.accountComponent = accountComponent;
    }

    @Override
    public AccountHelperBase build() {
      // A new retained component is built on every call, each with its own lifecycle provider.
      return new ActivityRetainedComponentImpl(accountComponent);
    }
  }

  /**
   * Middle scope. It keeps a root reference and a cached lifecycle object, and passes both
   * references to every activity component built from it.
   */
  private static final class ActivityRetainedComponentImpl extends AccountHelperBase {
    private final AccountComponentImpl accountComponent;

    /**
     * Self-reference passed to its SwitchingProvider and to each ActivityComponentBuilder.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private Provider lifecycleProvider;

    private ActivityRetainedComponentImpl(AccountComponentImpl accountComponent) {
      this.accountComponent = accountComponent;
      initialize();

    }

    /**
     * Wrapped by DoubleCheck.provider like the root bindings, so getActivityRetainedLifecycle() always goes through this one provider
     * object.
     */
    private void initialize() {
      // The lifecycle object is not created here. The first getActivityRetainedLifecycle() call
      // creates it, and later calls return the cached one.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider(accountComponent, activityRetainedComponentImpl, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Returns a fresh builder on every call. The caller must supply an activity before build()
      // succeeds.
      return new ActivityComponentBuilder(accountComponent, activityRetainedComponentImpl);
    }

    /**
     * The cast relies on case 0 returning a ActivityRetainedLifecycle. Any other type fails here with
     * ClassCastException.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    /**
     * Holds references to both parents, though case 0 reads neither of them. The id selects the
     * binding, just as in the root's SwitchingProvider.
     */
    private static final class SwitchingProvider implements Provider {
      private final AccountComponentImpl accountComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(AccountComponentImpl accountComponent,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.accountComponent = accountComponent;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          // The factory method takes no arguments, so the lifecycle depends on no other binding in
          // the graph.
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Reached only for an id other than 0, the single id assigned in initialize.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * activity(activity) must be called before build(). build() passes the activity to Preconditions.checkBuilderRequirement with
   * Activity.class before constructing the component.
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final AccountComponentImpl accountComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Null until activity(...) is called; build() rejects a null value here.
     */
    private Activity activity;

    private ActivityComponentBuilder(AccountComponentImpl accountComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.accountComponent = accountComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // Rejects null right away, so the failure points at the setter call; returning this allows
      // chaining into build().
      this.activity = (Activity) Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AccountMixinBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each build() makes a new activity component. Sibling activity components share the same
      // root and retained components.
      return new ActivityComponentImpl(accountComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Activity scope. It keeps no providers of its own and only hands out view-model keys and
   * builders that reach back to the root and retained components.
   */
  private static final class ActivityComponentImpl extends AccountMixinBase {
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final AccountComponentImpl accountComponent;

    private final ActivityComponentImpl activityImpl = this;

    private ActivityComponentImpl(AccountComponentImpl accountComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
      this.accountComponent = accountComponent;
      this.activityRetainedComponent = activityRetainedComponent;

    }

    /**
     * Pairs the key set from getViewModelKeys() with a fresh ViewModelComponentBuilder each call, so no
     * view-model builder is shared between calls.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(accountComponent, activityRetainedComponent));
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call returns an unconfigured builder. Both savedStateHandle and viewModelLifecycle
      // must be set before its build() succeeds.
      return new ViewModelComponentBuilder(accountComponent, activityRetainedComponent);
    }

    /**
     * Six keys are passed as separate arguments and fifteen more in a String array, 6 + 15 = 21.
     * That matches the 21 entries in ViewModelComponentImpl.getHiltViewModelMap(), and a new view model needs an
     * entry in both places.
     */
    @Override
    public Set<String> getViewModelKeys() {
      // ImmutableSet.of drops duplicate elements, so reaching 21 keys depends on every
      // KeyModule.provide() returning a distinct string. Element order follows argument order.
      return ImmutableSet.of(AGNewGiftSuggestViewModel_HiltModules.KeyModule.provide(), AGAppMarketViewModel_HiltModules.KeyModule.provide(), AGContactViewModel_HiltModules.KeyModule.provide(), AGCurrencyViewModel_HiltModules.KeyModule.provide(), AGDebugViewModel_HiltModules.KeyModule.provide(), AGExchangeVipModel_HiltModules.KeyModule.provide(),
          new String[]{AGExpressViewModel_HiltModules.KeyModule.provide(), AGFeedBackViewModel_HiltModules.KeyModule.provide(), AGGoodsViewModel_HiltModules.KeyModule.provide(), AGIntegralViewModel_HiltModules.KeyModule.provide(), AGLanguageViewModel_HiltModules.KeyModule.provide(), AGLoginViewModel_HiltModules.KeyModule.provide(), AGPermissionViewModel_HiltModules.KeyModule.provide(), AGReceiptViewModel_HiltModules.KeyModule.provide(),
          AGVIpViewModel_HiltModules.KeyModule.provide(), AGViewModel_HiltModules.KeyModule.provide(), AGVipTipsPopupWindowViewModel_HiltModules.KeyModule.provide(), AGWeatherViewModel_HiltModules.KeyModule.provide(), AGWithdrawHistoryViewModel_HiltModules.KeyModule.provide(), AGWithdrawViewModel_HiltModules.KeyModule.provide(), SharedAccountListViewModel_HiltModules.KeyModule.provide()});
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectMainBaseActivity(AGMainActivity agMainActivity) {
    }

    @Override
    public void injectAboutActivity(AGAboutActivity agAboutActivity) {
    }

    @Override
    public void injectContactActivity(AGContactActivity agContactActivity) {
    }

    @Override
    public void injectCurrencyActivity(AGCurrencyActivity agCurrencyActivity) {
    }

    @Override
    public void injectFeedBackActivity(AGFeedBackActivity agFeedBackActivity) {
    }

    @Override
    public void injectThemeComposeActivity(AGThemeComposeActivity agThemeComposeActivity) {
    }

    @Override
    public void injectWeatherActivity(AGWeatherActivity agWeatherActivity) {
    }

    @Override
    public void injectMarketActivity(AGMarketActivity agMarketActivity) {
    }

    @Override
    public void injectDebugActivity(AGDebugActivity agDebugActivity) {
    }

    @Override
    public void injectSplashActivity(AGNewSplashActivity agNewSplashActivity) {
    }

    @Override
    public void injectADSettingActivity(AGADSettingActivity agadSettingActivity) {
    }

    @Override
    public void injectOrderListActivity(AGOrderListActivity agOrderListActivity) {
    }

    @Override
    public void injectAddConsigneeActivity(AddConsigneeActivity addConsigneeActivity) {
    }

    @Override
    public void injectExchangeVipActivity(ExchangeVipActivity exchangeVipActivity) {
    }

    @Override
    public void injectIntegralActivity(IntegralActivity integralActivity) {
    }

    @Override
    public void injectWithdrawHistoryActivity(WithdrawHistoryActivity withdrawHistoryActivity) {
    }

    @Override
    public void injectWithdrawActivity(WithDrawActivity withDrawActivity) {
    }

    @Override
    public void injectNewGiftSuggestActivity(NewGiftSuggestActivity newGiftSuggestActivity) {
    }

    @Override
    public void injectGoodsDetailActivity(GoodsDetailActivity goodsDetailActivity) {
    }

    @Override
    public void injectShareGetVipActivity(AGShareGetVipActivity agShareGetVipActivity) {
    }

    @Override
    public void injectOrderDetailActivity(OrderDetailActivity orderDetailActivity) {
    }

    @Override
    public void injectGiftExchangeActivity(GiftExchangeActivity giftExchangeActivity) {
    }

    @Override
    public void injectLanguageComposeActivity(
        AGLanguageComposeActivity agLanguageComposeActivity) {
    }

    @Override
    public void injectIntegralDetailActivity(IntegralDetailActivity integralDetailActivity) {
    }

    @Override
    public void injectMoreFunctionActivity(AGMoreFunctionActivity agMoreFunctionActivity) {
    }

    @Override
    public void injectVipOpenActivity(VipOpenActivity vipOpenActivity) {
    }

    @Override
    public void injectWxPayEntryActivity(AGWXPayEntryActivity agwxPayEntryActivity) {
    }

    @Override
    public void injectReceiptListActivity(ReceiptListActivity receiptListActivity) {
    }

    @Override
    public void injectExpressActivity(ExpressActivity expressActivity) {
    }
  }

  /**
   * Both setters must be called before build(). Each value passes through Preconditions.checkNotNull when set, and
   * then to Preconditions.checkBuilderRequirement with its class in build().
   */
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final AccountComponentImpl accountComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Null until savedStateHandle(...) is called. build() checks it before constructing the
     * component.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Holds the ViewModelLifecycle value despite its name, and is required by build() in the same
     * way as the handle.
     */
    private ViewModelLifecycle savedStateHolder;

    private ViewModelComponentBuilder(AccountComponentImpl accountComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.accountComponent = accountComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      // A null handle fails immediately at this setter instead of at build().
      this.savedStateHandle = (SavedStateHandle) Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle savedStateHolder) {
      // Same null rule as the handle setter, and it also returns this for chaining.
      this.savedStateHolder = (ViewModelLifecycle) Preconditions.checkNotNull(savedStateHolder);
      return this;
    }

    @Override
    public AccountViewModelFactoryBase build() {
      // The handle is checked first, so if neither value was set, the reported missing requirement
      // is SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(savedStateHolder, ViewModelLifecycle.class);
      // Both checked values go to the constructor, which passes them on to initialize.
      return new ViewModelComponentImpl(accountComponent, activityRetainedComponent, savedStateHandle, savedStateHolder);
    }
  }

  /**
   * View-model scope. It has 21 providers, one per view model, each a SwitchingProvider with a
   * distinct id from 0 to 20, and getHiltViewModelMap exposes them by class name.
   */
  private static final class ViewModelComponentImpl extends AccountViewModelFactoryBase {
    private final AccountComponentImpl accountComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Self-reference given to each SwitchingProvider so its cases can call the private repository
     * helpers below.
     */
    private final ViewModelComponentImpl viewModelImpl = this;

    private Provider newGiftSuggestViewModelProvider;

    private Provider appMarketViewModelProvider;

    private Provider contactViewModelProvider;

    private Provider currencyViewModelProvider;

    private Provider debugViewModelProvider;

    private Provider exchangeVipModelProvider;

    private Provider expressViewModelProvider;

    private Provider feedBackViewModelProvider;

    private Provider goodsViewModelProvider;

    private Provider integralViewModelProvider;

    private Provider languageViewModelProvider;

    private Provider loginViewModelProvider;

    private Provider permissionViewModelProvider;

    private Provider receiptViewModelProvider;

    private Provider vipViewModelProvider;

    private Provider viewModelProvider;

    private Provider vipTipsPopupWindowViewModelProvider;

    private Provider weatherViewModelProvider;

    private Provider withdrawHistoryViewModelProvider;

    private Provider withdrawViewModelProvider;

    /**
     * Id 20. It is the only view-model provider whose case reads the root database provider.
     */
    private Provider sharedAccountListViewModelProvider;

    private ViewModelComponentImpl(AccountComponentImpl accountComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle savedStateHolderParam) {
      this.accountComponent = accountComponent;
      this.activityRetainedComponent = activityRetainedComponent;

      // Both parameters are handed to initialize, which assigns the 21 provider fields.
      initialize(savedStateHandleParam, savedStateHolderParam);

    }

    private SmsRepository smsRepository() {
      // Each helper builds a new repository around the root's cached API object. Repositories are
      // therefore never shared between view models, while the API instances underneath them are.
      return new SmsRepository((SmsApi) accountComponent.smsApiProvider.get());
    }

    private WechatQqRepository wechatQqRepository() {
      return new WechatQqRepository((WechatQqApi) accountComponent.wechatQqApiProvider.get());
    }

    private CurrencyRepository currencyRepository() {
      return new CurrencyRepository((CurrencyApi) accountComponent.currencyApiProvider.get());
    }

    private DebugRepository debugRepository() {
      return new DebugRepository(null);
    }

    private ExpressRepository expressRepository() {
      return new ExpressRepository((ExpressApi) accountComponent.expressApiProvider.get());
    }

    private QiniuRepository qiniuRepository() {
      return new QiniuRepository((QiniuApi) accountComponent.qiniuApiProvider.get());
    }

    private GoodsRepository goodsRepository() {
      return new GoodsRepository((GoodsApi) accountComponent.goodsApiProvider.get());
    }

    private IntegralRepository integralRepository() {
      // Called by cases 0, 5, 9, 16, 18 and 19. Each of those six view models gets its own
      // IntegralRepository over the single shared IntegralApi.
      return new IntegralRepository((IntegralApi) accountComponent.integralApiProvider.get());
    }

    private AppListRepository appListRepository() {
      return new AppListRepository((AppListApi) accountComponent.appListApiProvider.get());
    }

    private ReceiptRepository receiptRepository() {
      return new ReceiptRepository((ReceiptApi) accountComponent.receiptApiProvider.get());
    }

    private AdminParamsRepository adminParamsRepository() {
      // Used by cases 5 and 15, each call wrapping the same cached AdminParamsApi.
      return new AdminParamsRepository((AdminParamsApi) accountComponent.adminParamsApiProvider.get());
    }

    private VipRepository vipRepository() {
      // Used by cases 5 and 14; every call constructs a separate VipRepository.
      return new VipRepository((VipApi) accountComponent.vipApiProvider.get());
    }

    private WeatherRepository weatherRepository() {
      return new WeatherRepository((WeatherApi) accountComponent.weatherApiProvider.get());
    }

    private WithdrawRepository withdrawRepository() {
      // Used by cases 18 and 19, each paired with a fresh IntegralRepository.
      return new WithdrawRepository((WithdrawApi) accountComponent.withdrawApiProvider.get());
    }

    /**
     * These providers are assigned without DoubleCheck.provider. Every get() runs the switch again and
     * constructs a new view model with new repositories.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle savedStateHolderParam) {
      // The id must match the case that builds the view model under the same map key. For example,
      // key AGNewGiftSuggestViewModel maps to this provider, whose id 0 runs new
      // AGNewGiftSuggestViewModel(integralRepository()).
      this.newGiftSuggestViewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 0);
      this.appMarketViewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 1);
      this.contactViewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 2);
      this.currencyViewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 3);
      this.debugViewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 4);
      this.exchangeVipModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 5);
      this.expressViewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 6);
      this.feedBackViewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 7);
      this.goodsViewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 8);
      this.integralViewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 9);
      this.languageViewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 10);
      this.loginViewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 11);
      this.permissionViewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 12);
      this.receiptViewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 13);
      this.vipViewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 14);
      this.viewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 15);
      this.vipTipsPopupWindowViewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 16);
      this.weatherViewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 17);
      this.withdrawHistoryViewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 18);
      this.withdrawViewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 19);
      // Id 20 is the highest; it must stay in step with case 20 and the last map entry.
      this.sharedAccountListViewModelProvider = new SwitchingProvider(accountComponent, activityRetainedComponent, viewModelImpl, 20);
    }

    // View-model providers keyed by the view-model class name.
    @Override
    public Map getHiltViewModelMap() {
      // The 21 passed to builderWithExpectedSize equals the number of .put entries that follow, so keep them in step.
      // Keys are fully qualified class names spelled out by hand. SharedAccountListViewModel is
      // the only one outside com.norbelia.total.viewmodel.
      return ImmutableMap.builderWithExpectedSize(21).put("com.norbelia.total.viewmodel.AGNewGiftSuggestViewModel", newGiftSuggestViewModelProvider)
          .put("com.norbelia.total.viewmodel.AGAppMarketViewModel", appMarketViewModelProvider)
          .put("com.norbelia.total.viewmodel.AGContactViewModel", contactViewModelProvider)
          .put("com.norbelia.total.viewmodel.AGCurrencyViewModel", currencyViewModelProvider)
          .put("com.norbelia.total.viewmodel.AGDebugViewModel", debugViewModelProvider)
          .put("com.norbelia.total.viewmodel.AGExchangeVipModel", exchangeVipModelProvider)
          .put("com.norbelia.total.viewmodel.AGExpressViewModel", expressViewModelProvider)
          .put("com.norbelia.total.viewmodel.AGFeedBackViewModel", feedBackViewModelProvider)
          .put("com.norbelia.total.viewmodel.AGGoodsViewModel", goodsViewModelProvider)
          .put("com.norbelia.total.viewmodel.AGIntegralViewModel", integralViewModelProvider)
          .put("com.norbelia.total.viewmodel.AGLanguageViewModel", languageViewModelProvider)
          .put("com.norbelia.total.viewmodel.AGLoginViewModel", loginViewModelProvider)
          .put("com.norbelia.total.viewmodel.AGPermissionViewModel", permissionViewModelProvider)
          .put("com.norbelia.total.viewmodel.AGReceiptViewModel", receiptViewModelProvider)
          .put("com.norbelia.total.viewmodel.AGVIpViewModel", vipViewModelProvider)
          .put("com.norbelia.total.viewmodel.AGViewModel", viewModelProvider)
          .put("com.norbelia.total.viewmodel.AGVipTipsPopupWindowViewModel", vipTipsPopupWindowViewModelProvider)
          .put("com.norbelia.total.viewmodel.AGWeatherViewModel", weatherViewModelProvider)
          .put("com.norbelia.total.viewmodel.AGWithdrawHistoryViewModel", withdrawHistoryViewModelProvider)
          .put("com.norbelia.total.viewmodel.AGWithdrawViewModel", withdrawViewModelProvider)
          .put("com.norbelia.account.vm.SharedAccountListViewModel", sharedAccountListViewModelProvider).build();
    }

    /**
     * Holds all three component references so the cases can reach both the repository helpers and
     * the root providers.
     */
    private static final class SwitchingProvider implements Provider {
      private final AccountComponentImpl accountComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelComponentImpl viewModelImpl;

      private final int id;

      SwitchingProvider(AccountComponentImpl accountComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelImpl, int id) {
        this.accountComponent = accountComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelImpl = viewModelImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Dispatches on the id fixed in initialize. Constructor arguments come from
        // ViewModelComponentImpl's repository helpers, except in case 20.
        switch (id) {
          case 0: // com.norbelia.total.viewmodel.AGNewGiftSuggestViewModel
          return new AGNewGiftSuggestViewModel(viewModelImpl.integralRepository());

          case 1: // com.norbelia.total.viewmodel.AGAppMarketViewModel
          return new AGAppMarketViewModel(viewModelImpl.appListRepository());

          case 2: // com.norbelia.total.viewmodel.AGContactViewModel
          return new AGContactViewModel(viewModelImpl.wechatQqRepository());

          case 3: // com.norbelia.total.viewmodel.AGCurrencyViewModel
          return new AGCurrencyViewModel(viewModelImpl.currencyRepository());

          case 4: // com.norbelia.total.viewmodel.AGDebugViewModel
          return new AGDebugViewModel(viewModelImpl.debugRepository());

          case 5: // com.norbelia.total.viewmodel.AGExchangeVipModel
          // A single get() here creates three repositories, which in turn reads three root API
          // providers and may trigger creation of Retrofit on first use.
          return new AGExchangeVipModel(viewModelImpl.integralRepository(), viewModelImpl.vipRepository(), viewModelImpl.adminParamsRepository());

          case 6: // com.norbelia.total.viewmodel.AGExpressViewModel
          return new AGExpressViewModel(viewModelImpl.expressRepository());

          case 7: // com.norbelia.total.viewmodel.AGFeedBackViewModel
          return new AGFeedBackViewModel(viewModelImpl.qiniuRepository());

          case 8: // com.norbelia.total.viewmodel.AGGoodsViewModel
          return new AGGoodsViewModel(viewModelImpl.goodsRepository());

          case 9: // com.norbelia.total.viewmodel.AGIntegralViewModel
          return new AGIntegralViewModel(viewModelImpl.integralRepository());

          case 10: // com.norbelia.total.viewmodel.AGLanguageViewModel
          // Takes no constructor arguments, so building this view model touches no root provider.
          return new AGLanguageViewModel();

          case 11: // com.norbelia.total.viewmodel.AGLoginViewModel
          return new AGLoginViewModel(viewModelImpl.smsRepository());

          case 12: // com.norbelia.total.viewmodel.AGPermissionViewModel
          // Like case 10, it is built with no dependencies from the graph.
          return new AGPermissionViewModel();

          case 13: // com.norbelia.total.viewmodel.AGReceiptViewModel
          return new AGReceiptViewModel(viewModelImpl.receiptRepository());

          case 14: // com.norbelia.total.viewmodel.AGVIpViewModel
          return new AGVIpViewModel(viewModelImpl.vipRepository());

          case 15: // com.norbelia.total.viewmodel.AGViewModel
          return new AGViewModel(viewModelImpl.adminParamsRepository());

          case 16: // com.norbelia.total.viewmodel.AGVipTipsPopupWindowViewModel
          return new AGVipTipsPopupWindowViewModel(viewModelImpl.integralRepository());

          case 17: // com.norbelia.total.viewmodel.AGWeatherViewModel
          return new AGWeatherViewModel(viewModelImpl.weatherRepository());

          case 18: // com.norbelia.total.viewmodel.AGWithdrawHistoryViewModel
          // Builds two new repositories per call, over the shared IntegralApi and WithdrawApi.
          return new AGWithdrawHistoryViewModel(viewModelImpl.integralRepository(), viewModelImpl.withdrawRepository());

          case 19: // com.norbelia.total.viewmodel.AGWithdrawViewModel
          // Has the same dependencies as case 18, but each view model still receives its own
          // repository instances.
          return new AGWithdrawViewModel(viewModelImpl.integralRepository(), viewModelImpl.withdrawRepository());

          case 20: // com.norbelia.account.vm.SharedAccountListViewModel
          // Reads the root provider directly instead of going through a repository helper. Every
          // SharedAccountListViewModel under one root receives the same cached MyDataBase
          // instance.
          return new SharedAccountListViewModel((MyDataBase) accountComponent.myDataBaseProvider.get());

          // Reached only for an id outside 0 to 20. A new view model needs a field, an id in
          // initialize, a case here, a map entry and a key.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
