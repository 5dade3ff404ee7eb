/*
 * Builds the dependency graph the Hilt runtime walks at run time: the application's singleton
 * component creates activity-retained components, those create activity components, and those
 * create view model components. Every lower component keeps a reference to the singleton itself,
 * so all of them read the same providers. The ones wrapped in DoubleCheck create their object on
 * the first get() and return that object afterwards. View models are looked up by class name: the
 * activity component reports which classes Hilt may create. The view model component maps each of
 * those names to a provider that builds a new instance from the singleton repositories and the
 * application context.
 */
package com.jalralia.bkpraj.rajasthanrevenue;

import android.app.Activity;
import android.content.Context;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import com.jalralia.bkpraj.rajasthanrevenue.data.firebase.FirebaseService;
import com.jalralia.bkpraj.rajasthanrevenue.data.local.AppDatabase;
import com.jalralia.bkpraj.rajasthanrevenue.data.local.dao.WorkDao;
import com.jalralia.bkpraj.rajasthanrevenue.data.repository.DainikDiaryRepository;
import com.jalralia.bkpraj.rajasthanrevenue.data.repository.DainikDiaryRepository_Factory;
import com.jalralia.bkpraj.rajasthanrevenue.data.repository.FirebaseRepository;
import com.jalralia.bkpraj.rajasthanrevenue.di.AppModule;
import com.jalralia.bkpraj.rajasthanrevenue.di.AppModule_ProvideDocumentRepositoryFactory;
import com.jalralia.bkpraj.rajasthanrevenue.di.DatabaseModule;
import com.jalralia.bkpraj.rajasthanrevenue.di.DatabaseModule_ProvideWorkDaoFactory;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary.DainikDiaryViewModel;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary.DainikDiaryViewModel_Factory;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary.DainikDiaryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard.DashboardActivity;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard.DashboardActivity_GeneratedInjector;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard.DashboardViewModel;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard.DashboardViewModel_HiltModules;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.helpCenter.HelpCenterViewModel;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.helpCenter.HelpCenterViewModel_Factory;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.helpCenter.HelpCenterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.launcher.LauncherActivity;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.launcher.LauncherActivity_GeneratedInjector;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.launcher.LauncherViewModel;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.launcher.LauncherViewModel_Factory;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.launcher.LauncherViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.pdfViewer.PdfViewerActivity;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.pdfViewer.PdfViewerActivity_GeneratedInjector;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.signIn.SignInActivity;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.signIn.SignInActivity_GeneratedInjector;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.signIn.SignInViewModel;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.signIn.SignInViewModel_Factory;
import com.jalralia.bkpraj.rajasthanrevenue.presentation.signIn.SignInViewModel_HiltModules;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

/**
 * Hand-written equivalent of Hilt's generated component tree (Singleton -> ActivityRetained ->
 * Activity -> ViewModel), reduced to what the Hilt runtime looks up through EntryPoints.get.
 * App_HiltComponents is not needed: without the processor it would only carry annotations.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * Never instantiated; the graph is reached only through builder().
   */
  private DaggerApp_HiltComponents_SingletonC() {}

  /**
   * Each call starts a separate graph: two built components would hold separate DoubleCheck caches
   * and therefore separate FirebaseService, database and repository instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module that needs an instance; AppModule and DatabaseModule are Kotlin
   * objects reached through INSTANCE or their static factories.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {}

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws at once on null, so a null module is reported here rather than at
      // build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public SingletonComponent build() {
      // Throws IllegalStateException if applicationContextModule() was never called; otherwise
      // returns a new singleton component.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /** HiltViewModelMap / KeySet keys: @LazyClassKey maps are keyed by binary class name. */
  private static final class LazyClassKeyProvider {
    /**
     * Each string is a key in both maps of this file; a view model listed in getViewModelKeys but
     * missing from getHiltViewModelMap would have no provider to build it.
     */
    static final String DashboardViewModel = DashboardViewModel.class.getName();
    static final String DainikDiaryViewModel = DainikDiaryViewModel.class.getName();
    static final String HelpCenterViewModel = HelpCenterViewModel.class.getName();
    static final String LauncherViewModel = LauncherViewModel.class.getName();
    static final String SignInViewModel = SignInViewModel.class.getName();
  }

  /**
   * Root of the graph: it creates the shared providers once in its constructor, hands itself to
   * every lower component, and is the entry point through which Hilt asks for a retained-component
   * builder.
   */
  private static final class SingletonCImpl
      implements SingletonComponent,
          GeneratedComponent,
          HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    /**
     * Supplies the application context given to ApplicationContextModule; read by the database
     * provider and by the Dashboard and DainikDiary view models.
     */
    final Provider<Context> applicationContextProvider;
    /**
     * One FirebaseRepository per graph, shared by the Dashboard, HelpCenter, Launcher and SignIn
     * view models.
     */
    final Provider<FirebaseRepository> provideDocumentRepositoryProvider;
    /**
     * One DainikDiaryRepository per graph, used only by DainikDiaryViewModel.
     */
    final Provider<DainikDiaryRepository> dainikDiaryRepositoryProvider;

    /**
     * Providers are assigned in dependency order, FirebaseService before FirebaseRepository and
     * database before DAO before diary repository, because each factory takes a provider built
     * above it; no object is created until a provider's get() is first called.
     */
    SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.applicationContextProvider =
          ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
      // AppModule and DatabaseModule have no generated factories for these two, so their
      // @Singleton methods are called directly, once each.
      Provider<FirebaseService> firebaseServiceProvider =
          DoubleCheck.provider(AppModule.INSTANCE::provideFirebaseService);
      // The lambda reads the context only on the first get(), so the Room database object is built
      // when the diary repository first needs its DAO, and DoubleCheck returns that same object
      // afterwards.
      Provider<AppDatabase> appDatabaseProvider = DoubleCheck.provider(
          () -> DatabaseModule.INSTANCE.provideDatabase(applicationContextProvider.get()));
      this.provideDocumentRepositoryProvider =
          DoubleCheck.provider(AppModule_ProvideDocumentRepositoryFactory.create(firebaseServiceProvider));
      // Unscoped: every get() calls provideWorkDao again, but the singleton diary repository asks
      // for it only once, and the DAO always comes from the one cached database.
      Provider<WorkDao> provideWorkDaoProvider =
          DatabaseModule_ProvideWorkDaoFactory.create(appDatabaseProvider);
      this.dainikDiaryRepositoryProvider =
          DoubleCheck.provider(DainikDiaryRepository_Factory.create(provideWorkDaoProvider));
    }

    /**
     * Each call returns a fresh builder and each build() a new retained component, all sharing
     * this singleton's providers.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder() {
        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder h) {
          Preconditions.checkNotNull(h); // only needed by @ActivityRetainedSavedState bindings
          return this;
        }

        @Override
        public ActivityRetainedComponent build() {
          return new ActivityRetainedCImpl(SingletonCImpl.this);
        }
      };
    }
  }

  /**
   * Lives for one activity across configuration changes; holds the retained lifecycle and the
   * singleton link, and gives out activity component builders.
   */
  private static final class ActivityRetainedCImpl
      implements ActivityRetainedComponent,
          GeneratedComponent,
          ActivityComponentManager.ActivityComponentBuilderEntryPoint,
          HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    final SingletonCImpl singletonCImpl;
    // @ActivityRetainedScoped; must be the library's RetainedLifecycleImpl (it is cast on onCleared).
    private final ActivityRetainedLifecycle activityRetainedLifecycle =
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
            .provideActivityRetainedLifecycle();

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycle;
    }

    /**
     * build() requires activity() to have been called, yet the activity is not passed on: the new
     * activity component receives only the singleton, since no binding here needs the activity.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder() {
        private Activity activity;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          this.activity = Preconditions.checkNotNull(activity);
          return this;
        }

        @Override
        public ActivityComponent build() {
          Preconditions.checkBuilderRequirement(activity, Activity.class);
          return new ActivityCImpl(singletonCImpl);
        }
      };
    }
  }

  /**
   * Acts as members injector for the four entry-point activities and as the source of view model
   * keys and view-model component builders for Hilt's default view model factory.
   */
  private static final class ActivityCImpl
      implements ActivityComponent,
          GeneratedComponent,
          DefaultViewModelFactories.ActivityEntryPoint,
          HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
          LauncherActivity_GeneratedInjector,
          PdfViewerActivity_GeneratedInjector,
          DashboardActivity_GeneratedInjector,
          SignInActivity_GeneratedInjector {
    private final SingletonCImpl singletonCImpl;

    ActivityCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Pairs the set of view model classes with a component builder, so the factory can tell Hilt
     * view models apart and build a view model component when one of them is requested.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          getViewModelKeys(), getViewModelComponentBuilder());
    }

    /**
     * Builds a new five-entry map on each call; each Boolean comes from that view model's key
     * module, and LazyClassKeyMap lets lookups by Class go through the class-name strings above.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.of(
          MapBuilder.<String, Boolean>newMapBuilder(5)
              .put(LazyClassKeyProvider.DainikDiaryViewModel, DainikDiaryViewModel_HiltModules_KeyModule_ProvideFactory.provide())
              .put(LazyClassKeyProvider.DashboardViewModel, DashboardViewModel_HiltModules.KeyModule.provide())
              .put(LazyClassKeyProvider.HelpCenterViewModel, HelpCenterViewModel_HiltModules_KeyModule_ProvideFactory.provide())
              .put(LazyClassKeyProvider.LauncherViewModel, LauncherViewModel_HiltModules_KeyModule_ProvideFactory.provide())
              .put(LazyClassKeyProvider.SignInViewModel, SignInViewModel_HiltModules.KeyModule.provide())
              .build());
    }

    /**
     * Both setters check for null and then discard their argument; build() returns a component
     * that knows only the singleton.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelComponentBuilder() {
        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
          Preconditions.checkNotNull(handle); // no view model here injects SavedStateHandle
          return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
          Preconditions.checkNotNull(lifecycle);
          return this;
        }

        @Override
        public ViewModelComponent build() {
          return new ViewModelCImpl(singletonCImpl);
        }
      };
    }

    // No @AndroidEntryPoint activity has @Inject fields, so members injection is empty.
    @Override
    public void injectLauncherActivity(LauncherActivity launcherActivity) {}

    @Override
    public void injectPdfViewerActivity(PdfViewerActivity unsafeCasted) {}

    @Override
    public void injectDashboardActivity(DashboardActivity dashboardActivity) {}

    @Override
    public void injectSignInActivity(SignInActivity unsafeCasted) {}
  }

  /**
   * Component built for view model creation; its maps turn a requested class into a provider fed
   * from the singleton's shared objects.
   */
  private static final class ViewModelCImpl
      implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    private final SingletonCImpl singletonCImpl;

    ViewModelCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Every provider here builds a new view model on each get(), while its arguments are the
     * cached singletons: getting DashboardViewModel twice yields two instances sharing one
     * FirebaseRepository and one context.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      SingletonCImpl s = singletonCImpl;
      // DashboardViewModel_Factory is not committed: a plain Provider is the minimal equivalent.
      Provider<DashboardViewModel> dashboardViewModelProvider =
          () -> new DashboardViewModel(s.provideDocumentRepositoryProvider.get(), s.applicationContextProvider.get());
      // Uses the same five keys as getViewModelKeys, so every class marked there finds its
      // provider here.
      return LazyClassKeyMap.of(
          MapBuilder.<String, Provider<ViewModel>>newMapBuilder(5)
              .put(LazyClassKeyProvider.DainikDiaryViewModel, vm(DainikDiaryViewModel_Factory.create(s.dainikDiaryRepositoryProvider, s.applicationContextProvider)))
              .put(LazyClassKeyProvider.DashboardViewModel, vm(dashboardViewModelProvider))
              .put(LazyClassKeyProvider.HelpCenterViewModel, vm(HelpCenterViewModel_Factory.create(s.provideDocumentRepositoryProvider)))
              .put(LazyClassKeyProvider.LauncherViewModel, vm(LauncherViewModel_Factory.create(s.provideDocumentRepositoryProvider)))
              .put(LazyClassKeyProvider.SignInViewModel, vm(SignInViewModel_Factory.create(s.provideDocumentRepositoryProvider)))
              .build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap(); // must not be null: HiltViewModelFactory calls get() on it
    }

    /**
     * The cast only changes the generic type; the same provider object is returned, so get() still
     * builds the specific view model.
     */
    @SuppressWarnings("unchecked")
    private static Provider<ViewModel> vm(Provider<? extends ViewModel> provider) {
      return (Provider<ViewModel>) provider;
    }
  }
}
