// Stand-in for the app's wallet backend on www.datasync.backend.example (the caller is the user its x-user-id
// header names): sending money between verified users (api/send-money), withdrawal requests to M-Pesa
// (api/withdraw), coins to Ksh (api/convert-coins-to-ksh), paying a private group's join fee from the wallet
// (api/pay-wallet; GroupsApi's join-group then takes the payment), the current user's profile (api/user), each user's
// transactions and withdrawals (api/transactions, api/withdrawals), the payment channel with the provider's Basic
// credentials, which the server keeps and hands to a known caller (api/get-channel), and the payment
// provider's callback on www.app-backend.example/callback.php, which credits a paid M-Pesa deposit
// ("deposit_user_<id>_...") or verifies the account that paid its fee ("verify_user_<id>"). Balances are kept as the
// app stores them: Ksh / 140. Refusals answer 200 with success false and the reason, the only form the app reads.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.Response.message;
import static standin.Response.obj;

public final class WalletApi implements Module {
    /** Ksh to one unit of the stored balance. */
    public static final double KSH_PER_UNIT = 140.0;
    public static final double MIN_WITHDRAWAL_KSH = 500.0;
    /** What a coin is worth when converted (verified accounts only). */
    public static final double KSH_PER_COIN = 0.4;
    private static final String HOST = "www.datasync.backend.example";

    /** The PayHero channel the app's STK pushes go through. */
    public static final String CHANNEL_ID = "1234";

    /** One withdrawal to M-Pesa, waiting to be paid out. */
    public static final class Withdrawal {
        public final int id;
        public final int userId;
        public final double amountKsh;
        public final String requestedAt = now();
        public String status = "pending";

        Withdrawal(int id, int userId, double amountKsh) {
            this.id = id;
            this.userId = userId;
            this.amountKsh = amountKsh;
        }
    }

    private final List<Withdrawal> withdrawals = new ArrayList<>();
    /** Each user's transactions (Ksh; money out is negative), as api/transactions lists them. */
    private final List<Map<String, Object>> transactions = new ArrayList<>();
    private final List<String> paidReferences = new ArrayList<>();
    /** Join fees paid from the wallet (user id, Ksh) that no join-group has taken yet. */
    private final List<double[]> feePayments = new ArrayList<>();
    private Backend backend;
    private Accounts accounts;

    @Override
    public void install(Backend backend) {
        this.backend = backend;
        this.accounts = backend.accounts();
        Rest rest = backend.rest();
        rest.route("POST", HOST + "/api/send-money", this::sendMoney);
        rest.route("POST", HOST + "/api/withdraw", this::withdraw);
        rest.route("POST", HOST + "/api/convert-coins-to-ksh", this::convertCoins);
        rest.route("POST", HOST + "/api/pay-wallet", this::payWallet);
        rest.route("GET", HOST + "/api/user", this::currentUser);
        rest.route("GET", HOST + "/api/get-channel", this::channel);
        rest.route("GET", HOST + "/api/transactions", this::transactionsOf);
        rest.route("GET", HOST + "/api/withdrawals", this::withdrawalsOf);
        rest.route("POST", "www.app-backend.example/callback.php", this::callback);
    }

    private Response channel(Request r) {
        if (caller(r) == null) return message(401, "Unknown user");
        return Response.json(200, obj("success", true, "channel_id", CHANNEL_ID, "payment_auth", PayHero.credentials()));
    }

    private Account caller(Request r) {
        String id = r.header("x-user-id");
        try {
            return id == null ? null : accounts.byId(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Response refuse(String why) {
        return Response.json(200, obj("success", false, "message", why));
    }

    private Response sendMoney(Request r) {
        JsonObject j = r.json();
        synchronized (accounts) {
            Account from = caller(r);
            if (from == null) return message(401, "Unauthorized");
            if (!j.has("receiver_id") || !j.has("amount")) return refuse("receiver_id and amount are required");
            Account to = accounts.byId(j.get("receiver_id").getAsInt());
            double ksh = j.get("amount").getAsDouble();
            if (to == null) return refuse("Recipient not found");
            if (to.id == from.id) return refuse("You cannot send money to yourself");
            if (!from.verified || !to.verified) return refuse("Only verified users can send and receive money");
            if (ksh <= 0) return refuse("Invalid amount");
            if (ksh > from.balance * KSH_PER_UNIT + 1e-6) return refuse("Insufficient balance");
            from.balance -= ksh / KSH_PER_UNIT;
            to.balance += ksh / KSH_PER_UNIT;
            record(from, -ksh, "Sent to " + to.fullname);
            record(to, ksh, "Received from " + from.fullname);
            return Response.json(200, obj("success", true, "message", "Money sent", "newSenderBalance", from.balance));
        }
    }

    private Response withdraw(Request r) {
        JsonObject j = r.json();
        synchronized (accounts) {
            Account a = caller(r);
            if (a == null) return message(401, "Unauthorized");
            double ksh = j.has("amount") ? j.get("amount").getAsDouble() : 0;
            if (ksh < MIN_WITHDRAWAL_KSH) return refuse("Minimum withdrawal is Ksh.500");
            if (accounts.verifiedReferrals(a.id) < 2) return refuse("You need at least 2 verified referrals to withdraw");
            if (ksh > a.balance * KSH_PER_UNIT + 1e-6) return refuse("Insufficient balance");
            a.balance -= ksh / KSH_PER_UNIT;
            synchronized (withdrawals) {
                withdrawals.add(new Withdrawal(withdrawals.size() + 1, a.id, ksh));
            }
            record(a, -ksh, "Withdrawal to M-Pesa");
            return Response.json(200, obj("success", true, "message", "Withdrawal requested"));
        }
    }

    private Response convertCoins(Request r) {
        JsonObject j = r.json();
        synchronized (accounts) {
            Account a = caller(r);
            if (a == null) return message(401, "Unauthorized");
            int coins = j.has("coins") ? j.get("coins").getAsInt() : 0;
            if (!a.verified) return refuse("Only verified users can convert coins");
            if (coins <= 0) return refuse("Invalid number of coins");
            if (coins > a.coins) return refuse("Not enough coins");
            a.coins -= coins;
            a.balance += coins * KSH_PER_COIN / KSH_PER_UNIT;
            record(a, coins * KSH_PER_COIN, "Converted " + coins + " coins");
            return Response.json(200, obj("success", true, "message", "Coins converted"));
        }
    }

    private Response payWallet(Request r) {
        JsonObject j = r.json();
        synchronized (accounts) {
            Account a = caller(r);
            if (a == null) return message(401, "Unauthorized");
            double ksh = j.has("amount") ? j.get("amount").getAsDouble() : 0;
            if (ksh <= 0) return refuse("Invalid amount");
            if (!charge(a, ksh, "Group join fee")) {
                return refuse(String.format(java.util.Locale.ROOT, "Insufficient wallet balance (Ksh.%.0f)", a.balance * KSH_PER_UNIT));
            }
            feePayments.add(new double[]{a.id, ksh});
            return Response.json(200, obj("success", true, "message", "Payment successful"));
        }
    }

    /** Takes the amount (Ksh) from the account's balance and records it; false, and nothing taken, when it is short. */
    boolean charge(Account a, double ksh, String description) {
        synchronized (accounts) {
            if (ksh > a.balance * KSH_PER_UNIT + 1e-6) return false;
            a.balance -= ksh / KSH_PER_UNIT;
            record(a, -ksh, description);
            return true;
        }
    }

    /** Uses up a join fee of at least the amount (Ksh) the user paid from the wallet; false when there is none. */
    boolean takeFeePayment(Account user, double ksh) {
        synchronized (accounts) {
            for (double[] p : feePayments) {
                if (p[0] == user.id && p[1] + 1e-6 >= ksh) return feePayments.remove(p);
            }
            return false;
        }
    }

    private Response currentUser(Request r) {
        Account a = caller(r);
        if (a == null) return message(401, "Unauthorized");
        Map<String, Object> profile = backend.module(AuthApi.class).profile(a);
        // The sync reads the ban flag as a boolean under this name; the login reads is_banned.
        profile.put("isBanned", a.banned);
        return Response.json(200, profile);
    }

    private void record(Account a, double ksh, String description) {
        synchronized (transactions) {
            transactions.add(obj("userId", a.id, "id", transactions.size() + 1, "amount", ksh, "status", "completed",
                    "description", description, "createdAt", now()));
        }
    }

    private Response transactionsOf(Request r) {
        Account a = caller(r);
        if (a == null) return message(401, "Unauthorized");
        List<Object> mine = new ArrayList<>();
        synchronized (transactions) {
            for (Map<String, Object> t : transactions) if (t.get("userId").equals(a.id)) mine.add(t);
        }
        return Response.json(200, obj("transactions", mine));
    }

    private Response withdrawalsOf(Request r) {
        Account a = caller(r);
        if (a == null) return message(401, "Unauthorized");
        List<Object> mine = new ArrayList<>();
        for (Withdrawal w : withdrawals()) {
            if (w.userId == a.id) mine.add(obj("id", w.id, "amount", w.amountKsh, "status", w.status, "requestedAt", w.requestedAt));
        }
        return Response.json(200, obj("withdrawals", mine));
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date());
    }

    /** The payment provider's result for an STK push (PayHero's callback body). */
    public Response callback(Request r) {
        JsonObject res = r.json().has("response") ? r.json().getAsJsonObject("response") : new JsonObject();
        String ref = res.has("ExternalReference") ? res.get("ExternalReference").getAsString() : "";
        boolean paid = res.has("ResultCode") && res.get("ResultCode").getAsInt() == 0;
        synchronized (accounts) {
            if (!paid || paidReferences.contains(ref)) return message(200, "Ignored");
            String[] parts = ref.split("_");
            Account a = parts.length >= 3 ? accounts.byId(Integer.parseInt(parts[2])) : null;
            if (a == null) return message(404, "Unknown reference");
            paidReferences.add(ref);
            if (ref.startsWith("deposit_user_")) {
                a.balance += res.get("Amount").getAsDouble() / KSH_PER_UNIT;
                record(a, res.get("Amount").getAsDouble(), "M-Pesa deposit");
            } else if (ref.startsWith("verify_user_")) {
                accounts.markVerified(a.id);
            }
            return message(200, "Callback processed");
        }
    }

    /** The withdrawals requested so far. */
    public List<Withdrawal> withdrawals() {
        synchronized (withdrawals) {
            return new ArrayList<>(withdrawals);
        }
    }
}
