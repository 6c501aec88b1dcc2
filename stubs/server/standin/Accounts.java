// Stand-in for the app's backend user store: the accounts, kept in memory. Users start unverified and
// unbanned; only a test's own call (markVerified, ban) changes that.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Accounts {
    private final Map<Integer, Account> byId = new LinkedHashMap<>();
    private int nextId = 1;

    /** Seeds an account (no referral). */
    public synchronized Account create(String fullname, String nickname, String email, String phone, String password) {
        Account a = new Account(nextId++);
        a.fullname = fullname;
        a.nickname = nickname;
        a.email = email;
        a.phone = phone;
        a.password = password;
        String prefix = nickname == null ? "" : nickname.replaceAll("[^A-Za-z0-9]", "");
        a.referralCode = (prefix.length() > 4 ? prefix.substring(0, 4) : prefix).toUpperCase(Locale.ROOT)
                + String.format(Locale.ROOT, "%04d", a.id);
        byId.put(a.id, a);
        return a;
    }

    /** Links a new account to the owner of referralCode (it counts among the verified referrals once verified). */
    public synchronized void refer(Account referrer, Account newAccount) {
        referrer.referrals.add(newAccount.id);
    }

    public synchronized Account byId(int id) {
        return byId.get(id);
    }

    public synchronized Account byEmail(String email) {
        for (Account a : byId.values()) {
            if (a.email != null && a.email.equalsIgnoreCase(email == null ? "" : email.trim())) return a;
        }
        return null;
    }

    public synchronized Account byPhone(String phone) {
        for (Account a : byId.values()) {
            if (a.phone != null && a.phone.equals(phone == null ? "" : phone.trim())) return a;
        }
        return null;
    }

    /** The account whose email or phone is username, as the login and forgot-password forms take it. */
    public synchronized Account byUsername(String username) {
        Account a = byEmail(username);
        return a != null ? a : byPhone(username);
    }

    public synchronized Account byReferralCode(String code) {
        for (Account a : byId.values()) {
            if (a.referralCode.equalsIgnoreCase(code == null ? "" : code.trim())) return a;
        }
        return null;
    }

    public synchronized List<Account> all() {
        return new ArrayList<>(byId.values());
    }

    /** The paid verification, done by a test's own call. */
    public synchronized void markVerified(int id) {
        byId.get(id).verified = true;
    }

    public synchronized void ban(int id, boolean banned) {
        byId.get(id).banned = banned;
    }

    /** Users who registered with the account's referral code and are verified. */
    public synchronized int verifiedReferrals(int id) {
        int n = 0;
        for (int r : byId.get(id).referrals) {
            if (byId.get(r).verified) n++;
        }
        return n;
    }
}
