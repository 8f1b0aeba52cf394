/*
 * Runs the wallet screens against a server prepared by MineStandIn.wallet. The server keeps
 * amounts in fen (hundredths of a yuan), and the screens show them in yuan. Each test signs in a
 * fresh account, usually creates a wallet for it, and passes the resulting ICBCUserInfoModel to a
 * screen in the userInfo extra. It moves between screens by capturing the intent each tap starts
 * with next and building the target from it. Results are checked both on screen and in the store's
 * wallets, cards and orders rows, matched by medium_id or user_id.
 */
package com.briverex.hrbzwt.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.mine.MineStandIn;
import com.briverex.hrbzwt.mine.model.ICBCUserInfoModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;
import stubs.server.Store;

/** The bank e-wallet: balance, cards, opening with an SMS code, top-up, withdrawal, bill, closing. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @After
    public void tearDown() {
        MineStandIn.reset();
    }

    /**
     * Waits until the activity has started something, then takes that intent. peek leaves the
     * intent queued so the wait does not consume it, while get removes it so the next call to next
     * sees the following start.
     */
    private static Intent next(Activity a) {
        StandIn.await(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    /** Whether the wallet screen has its cards (its field "model") from the server, with their bank looked up. */
    private static boolean cardsLoaded(MyWalletActivity wallet) {
        try {
            java.lang.reflect.Field f = MyWalletActivity.class.getDeclaredField("model");
            f.setAccessible(true);
            java.util.List<com.briverex.hrbzwt.mine.model.BankcardModel.ListBean> cards =
                    ((com.briverex.hrbzwt.mine.model.BankcardModel) f.get(wallet)).getList();
            // Returns false while the list is null or empty or the first card has no bank name
            // yet, so a surrounding await keeps waiting. A missing field becomes an AssertionError
            // and fails the test immediately.
            return cards != null && !cards.isEmpty() && cards.get(0).getBank_name() != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void walletShowsTheBalanceAndTheCardsWithTheirBank() {
        MineStandIn.wallet();
        JsonObject account = MineStandIn.newAccount("13900000011");
        MineStandIn.signIn(account);
        // 12345 fen is the balance that must show below as 123.45.
        ICBCUserInfoModel info = MineStandIn.newWallet(account, 12345);
        Intent intent = new Intent().putExtra("userInfo", info);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, intent).setup().get();
        // Both the formatted balance and the loaded cards are awaited before any tap, so the
        // following taps act on a fully loaded screen.
        StandIn.await(() -> "123.45".equals(text(wallet, R.id.tv_money)) && cardsLoaded(wallet));
        // Tapping the eye replaces the amount with the fixed masked text.
        wallet.findViewById(R.id.img_eye).performClick();
        assertEquals("* * * *", text(wallet, R.id.tv_money));

        wallet.findViewById(R.id.rl_bank_card).performClick();
        BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class, next(wallet)).setup().get();
        ListView list = (ListView) cards.findViewById(R.id.lv_bank_card);
        // Exactly one card is expected, the one newWallet bound, and its row must show the bank
        // name that was looked up.
        StandIn.await(() -> list.getAdapter().getCount() == 1 && MineStandIn.layout(cards)
                && "中国工商银行".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_bank_name)).getText().toString()));

        cards.findViewById(R.id.iv_head_add).performClick();
        assertEquals("add", next(cards).getStringExtra("type"));
        // Calls the long-click listener directly on row 0, which opens a confirmation dialog. Its
        // positive button deletes the card.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> list.getAdapter().getCount() == 0);
        // The deleted card must also be gone from the server's cards, matched on the wallet's
        // medium_id.
        assertNull(StandIn.server().store.find("mine", "cards", c -> info.getInfo().getMedium_id().equals(Store.str(c, "medium_id"))));
    }

    @Test
    public void openAWalletWithACardAndAnSmsCode() {
        StandInServer s = MineStandIn.wallet();
        JsonObject account = MineStandIn.newAccount("13900000012");
        MineStandIn.signIn(account);
        Intent intent = new Intent().putExtra("realName", "李四").putExtra("phone", "13900000012")
                .putExtra("idCard", "230102199001011230").putExtra("type", "open");
        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class, intent).setup().get();
        ((EditText) bind.findViewById(R.id.cwset_bank_card)).setText("6217000000000000017");
        assertEquals("6217 0000 0000 0000 017", text(bind, R.id.cwset_bank_card));
        ((CheckBox) bind.findViewById(R.id.ck_Bank_agreement)).setChecked(true);
        bind.findViewById(R.id.bt_blue).performClick();

        OpenAccountActivity open = Robolectric.buildActivity(OpenAccountActivity.class, next(bind)).setup().get();
        open.findViewById(R.id.bt_blue).performClick();
        MessageVerificationCodeActivity sms = Robolectric.buildActivity(MessageVerificationCodeActivity.class, next(open)).setup().get();
        ((EditText) sms.findViewById(R.id.et_verification_code)).setText("000000x");
        sms.findViewById(R.id.bt_blue).performClick();
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) sms.findViewById(R.id.et_verification_code)).setText(MineStandIn.sentCode("13900000012", "wallet"));
        sms.findViewById(R.id.bt_blue).performClick();
        String uid = Store.str(account, "uid");
        // Success is observed only on the server. First a wallet row must exist for this uid. Then
        // the card row sharing its medium_id must hold the typed number without spaces, so the
        // grouping is for display only.
        StandIn.await(() -> s.store.find("mine", "wallets", w -> uid.equals(Store.str(w, "user_id"))) != null);
        String medium = Store.str(s.store.find("mine", "wallets", w -> uid.equals(Store.str(w, "user_id"))), "medium_id");
        assertEquals("6217000000000000017", Store.str(s.store.find("mine", "cards", c -> medium.equals(Store.str(c, "medium_id"))), "bind_medium"));
    }

    @Test
    public void topUpStaysUnpaidUntilTheBankPaysThenWithdrawChecksTheBalanceAndTheBillListsBoth() {
        StandInServer s = MineStandIn.wallet();
        JsonObject account = MineStandIn.newAccount("13900000013");
        MineStandIn.signIn(account);
        // Starting from a zero balance keeps the arithmetic below exact.
        ICBCUserInfoModel info = MineStandIn.newWallet(account, 0);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, new Intent().putExtra("userInfo", info)).setup().get();
        StandIn.await(() -> "0.00".equals(text(wallet, R.id.tv_money)) && cardsLoaded(wallet));
        wallet.findViewById(R.id.rl_top_up).performClick();
        RechargeActivity topUp = Robolectric.buildActivity(RechargeActivity.class, next(wallet)).setup().get();
        ((EditText) topUp.findViewById(R.id.et_money)).setText("10");
        topUp.findViewById(R.id.bt_blue).performClick();
        String medium = info.getInfo().getMedium_id();
        StandIn.await(() -> s.store.find("mine", "orders", o -> medium.equals(Store.str(o, "medium_id"))) != null);
        JsonObject order = s.store.find("mine", "orders", o -> medium.equals(Store.str(o, "medium_id")));
        JsonObject w = s.store.find("mine", "wallets", r -> medium.equals(Store.str(r, "medium_id")));
        // Lets 2.5 seconds of wall time pass while the order is unpaid. The top-up screen must
        // still be open and the balance still 0, so nothing is credited before payment.
        long end = System.currentTimeMillis() + 2500;
        StandIn.await(() -> System.currentTimeMillis() > end);
        assertFalse(topUp.isFinishing());
        assertEquals("0", Store.str(w, "balance"));
        // Once the order is marked paid, the screen finishes and the balance becomes 1000 fen.
        MineStandIn.markPaid(Store.str(order, "order_no"));
        StandIn.await(topUp::isFinishing);
        assertEquals("1000", Store.str(w, "balance"));

        wallet.findViewById(R.id.rl_withdraw_deposit).performClick();
        // The balance extra is added by hand to the captured intent; 10.00 yuan matches the
        // server's 1000 fen.
        Intent withdrawIntent = next(wallet).putExtra("balance", "10.00");
        WithdrawDepositActivity withdraw = Robolectric.buildActivity(WithdrawDepositActivity.class, withdrawIntent).setup().get();
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("4");
        // Withdrawing 4 yuan removes 400 fen: 1000 - 400 = 600.
        withdraw.findViewById(R.id.bt_blue).performClick();
        StandIn.await(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("600", Store.str(w, "balance"));
        // another signed-in user can't take money from this wallet
        JsonObject other = MineStandIn.newAccount("13900000015");
        MineStandIn.signIn(other);
        // This reuses the same intent, with the same wallet and balance extras, under the other
        // sign-in. The withdrawal must fail and leave the balance at 600.
        WithdrawDepositActivity theirs = Robolectric.buildActivity(WithdrawDepositActivity.class, withdrawIntent).setup().get();
        ((EditText) theirs.findViewById(R.id.et_money)).setText("1");
        theirs.findViewById(R.id.bt_blue).performClick();
        StandIn.await(() -> "提现失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("600", Store.str(w, "balance"));
        // Signs back in as the owner before the bill is opened.
        MineStandIn.signIn(account);

        wallet.findViewById(R.id.rl_my_bill).performClick();
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, next(wallet)).setup().get();
        ListView rows = (ListView) bill.findViewById(R.id.lv_bank_card);
        // Two rows are expected: the paid top-up and the withdrawal.
        StandIn.await(() -> rows.getAdapter().getCount() == 2);
    }

    @Test
    public void withdrawAndTopUpSendTheTypedAmountToTheFen() {
        StandInServer s = MineStandIn.wallet();
        JsonObject account = MineStandIn.newAccount("13900000016");
        MineStandIn.signIn(account);
        // 200000 fen must show as 2000.00.
        ICBCUserInfoModel info = MineStandIn.newWallet(account, 200000);
        String medium = info.getInfo().getMedium_id();
        JsonObject w = s.store.find("mine", "wallets", r -> medium.equals(Store.str(r, "medium_id")));
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, new Intent().putExtra("userInfo", info)).setup().get();
        StandIn.await(() -> "2000.00".equals(text(wallet, R.id.tv_money)) && cardsLoaded(wallet));

        wallet.findViewById(R.id.rl_withdraw_deposit).performClick();
        WithdrawDepositActivity withdraw = Robolectric.buildActivity(WithdrawDepositActivity.class, next(wallet).putExtra("balance", "2000.00")).setup().get();
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("1024.07");
        withdraw.findViewById(R.id.bt_blue).performClick();
        StandIn.await(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("97593", Store.str(w, "balance"));

        wallet.findViewById(R.id.rl_top_up).performClick();
        RechargeActivity topUp = Robolectric.buildActivity(RechargeActivity.class, next(wallet)).setup().get();
        ((EditText) topUp.findViewById(R.id.et_money)).setText("1000000.01");
        topUp.findViewById(R.id.bt_blue).performClick();
        // Filtering on paid being false picks the unpaid order this tap created.
        StandIn.await(() -> s.store.find("mine", "orders", o -> medium.equals(Store.str(o, "medium_id")) && !o.get("paid").getAsBoolean()) != null);
        JsonObject order = s.store.find("mine", "orders", o -> medium.equals(Store.str(o, "medium_id")) && !o.get("paid").getAsBoolean());
        assertEquals("100000001", Store.str(order, "amount"));
        // Marking the order paid lets the top-up screen finish, so the test ends with no top-up
        // left pending.
        MineStandIn.markPaid(Store.str(order, "order_no"));
        StandIn.await(topUp::isFinishing);
    }

    @Test
    public void closeTheAccountEndsTheWallet() {
        StandInServer s = MineStandIn.wallet();
        JsonObject account = MineStandIn.newAccount("13900000014");
        MineStandIn.signIn(account);
        ICBCUserInfoModel info = MineStandIn.newWallet(account, 0);
        AccountDetailsActivity details = Robolectric.buildActivity(AccountDetailsActivity.class, new Intent().putExtra("userInfo", info)).setup().get();
        // The phone number and ID card shown come from the account behind the userInfo extra.
        assertEquals("13900000014", text(details, R.id.tv_phone));
        assertEquals(Store.str(account, "id_card"), text(details, R.id.tv_id_card));
        // The cancellation first asks for confirmation. After the positive button, the screen must
        // finish with RESULT_OK and the wallet row must be gone from the server.
        details.findViewById(R.id.tv_account_cancellation).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(details::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(details).getResultCode());
        assertNull(s.store.find("mine", "wallets", r -> info.getInfo().getMedium_id().equals(Store.str(r, "medium_id"))));
    }
}
