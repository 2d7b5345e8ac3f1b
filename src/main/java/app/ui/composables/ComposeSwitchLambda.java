/*
 * Stores two arguments and a set of changed flags, and on invoke runs again the one of twenty-five
 * composables that caseIndex picks. The composables are screens taking a view model and a
 * callback, entry rows taking an item and a callback, and a few containers. Each helper casts
 * firstArg and secondArg to the types its callee expects, so whoever builds the object must pair
 * caseIndex with matching objects. A mismatch surfaces as ClassCastException only at invoke time.
 * Every branch sets bit 0 of the captured flags, runs them through updateChangedFlags before the
 * call and returns Unit.
 */
package app.ui.composables;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.dorvatec.sattamatka.domain.model.JackpotMarket;
import com.dorvatec.sattamatka.ui.screens.auth.AuthViewModel;
import com.dorvatec.sattamatka.ui.screens.bid.BidComponents;
import com.dorvatec.sattamatka.ui.screens.bids.BidHistoryViewModel;
import com.dorvatec.sattamatka.ui.screens.chart.ChartViewModel;
import com.dorvatec.sattamatka.ui.screens.info.GameRateViewModel;
import com.dorvatec.sattamatka.ui.screens.info.TimeTableViewModel;
import com.dorvatec.sattamatka.ui.screens.jackpot.JackpotViewModel;
import com.dorvatec.sattamatka.ui.screens.lang.LanguageViewModel;
import com.dorvatec.sattamatka.ui.screens.notice.NoticeComponents;
import com.dorvatec.sattamatka.ui.screens.notice.NoticeViewModel;
import com.dorvatec.sattamatka.ui.screens.notify.NotificationViewModel;
import com.dorvatec.sattamatka.ui.screens.passbook.PassbookViewModel;
import com.dorvatec.sattamatka.ui.screens.referral.ReferralViewModel;
import com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel;
import com.dorvatec.sattamatka.ui.screens.wins.WinHistoryViewModel;

import kotlin.Unit;

import app.ui.auth.AuthComponents;
import app.ui.bids.BidHistoryComponents;
import app.ui.bids.BidHistoryEntry;
import app.ui.chart.ChartComponents;
import app.ui.components.ActionEntry;
import app.ui.components.ActionEntryComponents;
import app.ui.components.BidScreenState;
import app.ui.components.CommonComponents;
import app.ui.components.ListEntry;
import app.ui.components.ListEntryComponents;
import app.ui.components.MenuEntry;
import app.ui.components.SelectableEntry;
import app.ui.funds.WithdrawComponents;
import app.ui.funds.WithdrawTimingState;
import app.ui.info.GameRateComponents;
import app.ui.info.TimeTableComponents;
import app.ui.jackpot.JackpotMarketComponents;
import app.ui.language.LanguageComponents;
import app.ui.main.MainContent;
import app.ui.passbook.PassbookComponents;
import app.ui.passbook.PassbookEntry;
import app.ui.referral.ReferralComponents;
import app.ui.screens.ScreenComponents;
import app.ui.wins.WinHistoryComponents;

import starline.StarlineComponents;

// Recompose callback that calls the composable chosen by caseIndex again with its captured arguments.
public final class ComposeSwitchLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Selects the branch. Values 0 to 23 are explicit cases, and the default takes 24 and anything
     * else, so an out-of-range value falls to the win-history branch and then needs the Function0
     * and WinHistoryViewModel that branch casts to.
     */
    public final int caseIndex;
    /**
     * Its type depends on caseIndex. For most screen branches it is the Function0 callback, for
     * the row and card branches it is the item, and for branches 2, 16 and 18 it is the view
     * model.
     */
    public final Object firstArg;
    /**
     * The counterpart of firstArg. It is the view model for most screens, the callback for rows
     * and cards, and for branch 20 an Android Context.
     */
    public final Object secondArg;
    /**
     * Read only by the helpers, which set bit 0 on it before updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * The parameter order differs from the field order: changedFlags comes first and caseIndex
     * second. Swapping the two ints still compiles but selects the wrong branch, for example (3,
     * 0, ...) runs ActionContainer instead of ActionEntryRow.
     */
    public ComposeSwitchLambda(int changedFlags, int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object firstObj, Object secondObj) {
        // Each case only delegates. Adding a composable means adding a helper and a case before
        // default, because default is already tied to invoke_24.
        switch (this.caseIndex) {
            case 0:
                return invoke_0(firstObj, secondObj);
            case 1:
                return invoke_1(firstObj, secondObj);
            case 2:
                return invoke_2(firstObj, secondObj);
            case 3:
                return invoke_3(firstObj, secondObj);
            case 4:
                return invoke_4(firstObj, secondObj);
            case 5:
                return invoke_5(firstObj, secondObj);
            case 6:
                return invoke_6(firstObj, secondObj);
            case 7:
                return invoke_7(firstObj, secondObj);
            case 8:
                return invoke_8(firstObj, secondObj);
            case 9:
                return invoke_9(firstObj, secondObj);
            case 10:
                return invoke_10(firstObj, secondObj);
            case 11:
                return invoke_11(firstObj, secondObj);
            case 12:
                return invoke_12(firstObj, secondObj);
            case 13:
                return invoke_13(firstObj, secondObj);
            case 14:
                return invoke_14(firstObj, secondObj);
            case 15:
                return invoke_15(firstObj, secondObj);
            case 16:
                return invoke_16(firstObj, secondObj);
            case 17:
                return invoke_17(firstObj, secondObj);
            case 18:
                return invoke_18(firstObj, secondObj);
            case 19:
                return invoke_19(firstObj, secondObj);
            case 20:
                return invoke_20(firstObj, secondObj);
            case 21:
                return invoke_21(firstObj, secondObj);
            case 22:
                return invoke_22(firstObj, secondObj);
            case 23:
                return invoke_23(firstObj, secondObj);
            default:
                return invoke_24(firstObj, secondObj);
        }
    }

    /**
     * Passes the Modifier and the captured ComposableLambda content through to ActionContainer, so
     * the container runs again with the same content object.
     */
    private Unit invoke_0(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        // The Integer cast throws ClassCastException if the second argument is anything else. The
        // same cast appears in most helpers below.
        flagsObj = (Integer) flagsObj;
        // Setting bit 0 before updateChangedFlags makes the callee run its body rather than skip
        // it. Every branch in this class builds its flags the same way.
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        FundsActionFactory.ActionContainer((Modifier) this.firstArg, (ComposableLambda) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_1(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        int flags = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Only this branch pairs a NavHostController with a SessionEvents object.
        MainContent.AppContent((androidx.navigation.NavHostController) this.firstArg, (session.SessionEvents) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_2(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // AuthScreen takes the view model first and the callback second, the reverse of most
        // screen branches here.
        AuthComponents.AuthScreen((AuthViewModel) this.firstArg, (kotlin.jvm.functions.Function0) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_3(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The entry-row branches take the item first and its callback second. invoke_6, invoke_8
        // and invoke_21 use a Function1 callback, and the rest use a Function0.
        ActionEntryComponents.ActionEntryRow((ActionEntry) this.firstArg, (kotlin.jvm.functions.Function0) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_4(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ListEntryComponents.ListEntryRow((ListEntry) this.firstArg, (kotlin.jvm.functions.Function0) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_5(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Same item-then-callback shape as the two rows above, with a MenuEntry as the item.
        CommonComponents.MenuEntryRow((MenuEntry) this.firstArg, (kotlin.jvm.functions.Function0) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_6(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // SelectableEntryRow's callback is a Function1, so the captured callback must accept one
        // argument. A Function0 here throws at the cast.
        CommonComponents.SelectableEntryRow((SelectableEntry) this.firstArg, (kotlin.jvm.functions.Function1) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_7(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Pairs the bid screen state with a Function0 callback, in the same item-first order as
        // the rows.
        BidComponents.BidSubmitFooter((BidScreenState) this.firstArg, (kotlin.jvm.functions.Function0) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_8(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Another row with a Function1 callback, taking a BidHistoryEntry as its item.
        BidHistoryComponents.BidHistoryEntryRow((BidHistoryEntry) this.firstArg, (kotlin.jvm.functions.Function1) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_9(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Screen branches 9, 10, 12, 13, 15, 17, 22, 23 and 24 share one shape: the Function0
        // callback first and the screen's view model second.
        BidHistoryComponents.BidHistoryScreen((kotlin.jvm.functions.Function0) this.firstArg, (BidHistoryViewModel) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_10(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ChartComponents.ChartScreen((kotlin.jvm.functions.Function0) this.firstArg, (ChartViewModel) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_11(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Casts firstArg to the withdraw timing state and secondArg to its Function0 callback.
        WithdrawComponents.WithdrawTimingCard((WithdrawTimingState) this.firstArg, (kotlin.jvm.functions.Function0) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_12(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        GameRateComponents.GameRateScreen((kotlin.jvm.functions.Function0) this.firstArg, (GameRateViewModel) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_13(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        TimeTableComponents.TimeTableScreen((kotlin.jvm.functions.Function0) this.firstArg, (TimeTableViewModel) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_14(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // A card in item-then-callback order, with a JackpotMarket as the item.
        JackpotMarketComponents.JackpotMarketCard((JackpotMarket) this.firstArg, (kotlin.jvm.functions.Function0) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_15(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ScreenComponents.JackpotScreen((kotlin.jvm.functions.Function0) this.firstArg, (JackpotViewModel) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_16(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Like AuthScreen and NotificationScreen, LanguageScreen takes its view model first.
        LanguageComponents.LanguageScreen((LanguageViewModel) this.firstArg, (kotlin.jvm.functions.Function0) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_17(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NoticeComponents.NoticeScreen((kotlin.jvm.functions.Function0) this.firstArg, (NoticeViewModel) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_18(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The view model comes first here as well, so secondArg must be the Function0.
        ScreenComponents.NotificationScreen((NotificationViewModel) this.firstArg, (kotlin.jvm.functions.Function0) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_19(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // PassbookScreen's first argument is a NavController, not the Function0 callback that the other
        // screens take first.
        PassbookComponents.PassbookScreen((androidx.navigation.NavController) this.firstArg, (PassbookViewModel) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_20(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The only branch that takes a String and an Android Context as its pair.
        PassbookComponents.MessageText((String) this.firstArg, (Context) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_21(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The Function1 callback comes second, as in the other Function1 rows (6 and 8).
        PassbookComponents.PassbookEntryRow((PassbookEntry) this.firstArg, (kotlin.jvm.functions.Function1) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_22(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ReferralComponents.ReferralScreen((kotlin.jvm.functions.Function0) this.firstArg, (ReferralViewModel) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_23(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        StarlineComponents.StarlineScreen((kotlin.jvm.functions.Function0) this.firstArg, (StarlineViewModel) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_24(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Reached for caseIndex 24 and for any value outside 0 to 23.
        WinHistoryComponents.WinHistoryScreen((kotlin.jvm.functions.Function0) this.firstArg, (WinHistoryViewModel) this.secondArg, composer, $$changed);
        return Unit.INSTANCE;
    }
}
